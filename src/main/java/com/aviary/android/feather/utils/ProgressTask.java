/*
 * Runs a job on a worker thread while a progress dialog follows the host's lifecycle: shown on
 * start, hidden on stop, dismissed after the job or when the host finishes.
 */
package com.aviary.android.feather.utils;

import android.app.ProgressDialog;
import android.os.Handler;

import com.aviary.android.feather.LifecycleActivity;
import com.aviary.android.feather.LifecycleAdapter;

class ProgressTask extends LifecycleAdapter implements Runnable {
	final LifecycleActivity host;
	final ProgressDialog dialog;

	private final Runnable task;
	private final Runnable dismissTask = new DismissTask( this );
	private final Handler handler;

	public ProgressTask( LifecycleActivity host, Runnable task, ProgressDialog dialog, Handler handler ) {
		this.host = host;
		this.dialog = dialog;
		this.task = task;
		this.host.addLifecycleListener( this );
		this.handler = handler;
	}

	@Override
	public void onFinish( LifecycleActivity rack ) {
		// Dismisses right away and cancels any pending posted dismissal so it does not run twice.
		dismissTask.run();
		handler.removeCallbacks( dismissTask );
	}

	@Override
	public void onStart( LifecycleActivity host ) {
		dialog.show();
	}

	@Override
	public void onStop( LifecycleActivity host ) {
		dialog.hide();
	}

	@Override
	public void run() {
		try {
			task.run();
		} finally {
			// Posted in finally, so the dialog is torn down even when the task throws.
			handler.post( dismissTask );
		}
	}
}
