package com.lorretix.apps.record.service;

import android.app.Application;

import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.db.RecordDatabase;

/**
 * The app's Application: hands screens the shared account client and the local database.
 */
public class LorretixApplication extends Application {
	private RecordDatabase database;

	public RecordApi getRecordManager() {
		return RecordApi.getInstance();
	}

	public synchronized RecordDatabase getDatabase() {
		if (database == null)
			database = new RecordDatabase(this);
		return database;
	}
}
