package com.lorretix.apps.record.ui;

import android.location.Location;
import android.location.LocationManager;

// Waits up to 10 s for the network provider's first fix and gives it to the post screen.
class NetworkLocationTask extends Thread {
	final PhotoPostActivity activity;

	NetworkLocationTask(PhotoPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LocationManager lm = (LocationManager) activity.getSystemService("location");
		try {
			for (int i = 0; i < 20; i++) {
				Location loc = lm.getLastKnownLocation("network");
				if (loc != null) {
					activity.latitude = loc.getLatitude();
					activity.longitude = loc.getLongitude();
					return;
				}
				Thread.sleep(500L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
