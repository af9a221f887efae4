/*
 * Keeps a list of LifecycleAdapter listeners and calls each one after the platform's own onStart,
 * onStop and onDestroy, passing itself as host. onDestroy is reported as onFinish.
 */
package com.aviary.android.feather;

import android.app.Activity;

import java.util.ArrayList;

/** An activity that tells its listeners when it starts, stops and is destroyed. */
public class LifecycleActivity extends Activity {
	private final ArrayList<LifecycleAdapter> listeners = new ArrayList<LifecycleAdapter>();

	public void addLifecycleListener( LifecycleAdapter listener ) {
		listeners.add( listener );
	}

	public void removeLifecycleListener( LifecycleAdapter listener ) {
		listeners.remove( listener );
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Iterates over a copy, so a listener can add or remove listeners during its callback
		// without a ConcurrentModificationException.
		for ( LifecycleAdapter l : new ArrayList<LifecycleAdapter>( listeners ) ) l.onStart( this );
	}

	@Override
	protected void onStop() {
		super.onStop();
		for ( LifecycleAdapter l : new ArrayList<LifecycleAdapter>( listeners ) ) l.onStop( this );
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for ( LifecycleAdapter l : new ArrayList<LifecycleAdapter>( listeners ) ) l.onFinish( this );
	}
}
