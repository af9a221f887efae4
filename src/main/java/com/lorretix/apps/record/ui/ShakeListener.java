/*
 * A single-method callback whose implementers supply what runs in onShake.
 */
package com.lorretix.apps.record.ui;

public interface ShakeListener {
	public void onShake();
}
