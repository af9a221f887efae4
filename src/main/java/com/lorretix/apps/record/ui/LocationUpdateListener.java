package com.lorretix.apps.record.ui;

import android.location.Location;
import android.location.LocationListener;

// Keeps the post screen's coordinates at the latest fix the location provider reports.
class LocationUpdateListener implements LocationListener {
	final PhotoPostActivity activity;

	LocationUpdateListener(PhotoPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location loc) {
		activity.latitude = loc.getLatitude();
		activity.longitude = loc.getLongitude();
	}
}
