package com.aviary.android.feather;

/** Receives a LifecycleActivity's start, stop and finish. */
public class LifecycleAdapter {
	public void onStart( LifecycleActivity host ) {}

	public void onStop( LifecycleActivity host ) {}

	public void onFinish( LifecycleActivity host ) {}
}
