/*
 * Turns accelerometer readings into shake events for FindFriendActivity. The constructor registers
 * the detector with the sensor service at game rate. Each accepted sample is compared with the
 * previous x, y and z. A change that is large enough for the time elapsed calls the ShakeListener
 * set through setShakeListener.
 */
package com.lorretix.apps.record.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ShakeDetector implements SensorEventListener {
	final FindFriendActivity activity;
	private Context context;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastTime;
	private ShakeListener shakeListener; 
	
	public ShakeDetector(FindFriendActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		registerSensor();
	}
	
	public void registerSensor() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	    // With no sensor service or no accelerometer, nothing is registered here.
	    if (sensorManager != null) {
	    	accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    }
	    if (accelerometer != null) {
	    	sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	    }
	}
	
	public void setShakeListener(ShakeListener listener) {
		shakeListener = listener;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// lastTime and the last x, y and z start at 0, so the first event has a huge diffTime and
		// yields a small speed.
		long currentTime = System.currentTimeMillis();
		long diffTime = currentTime - lastTime;
		// Samples at most every 70 ms; a scaled change of 3000 or more counts as a shake
		if (diffTime >= 70) {
			lastTime = currentTime;
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			float deltaX = x - lastX;
			float deltaY = y - lastY;
			float deltaZ = z - lastZ;
			lastX = x;
			lastY = y;
			lastZ = z;
			// Example: a change of (3, 4, 0) has length 5, and over 100 ms that is 5 / 100 * 10000
			// = 500, so no shake. Length 25 over 80 ms gives 3125, which is a shake.
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;
			if (speed >= 3000) {
				// setShakeListener must have been called before a shake is detected, since onShake
				// is called without a null check.
				shakeListener.onShake();
			}
		}
	}
}
