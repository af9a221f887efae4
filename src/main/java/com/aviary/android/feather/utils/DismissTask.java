/*
 * Unregisters the progress task and dismisses its dialog only while the dialog still has a window.
 */
package com.aviary.android.feather.utils;

class DismissTask implements Runnable {
	
	final ProgressTask owner;
	
	DismissTask( ProgressTask owner ) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.host.removeLifecycleListener( owner );
		if ( owner.dialog.getWindow() != null ) {
			owner.dialog.dismiss();
		}
	}
}
