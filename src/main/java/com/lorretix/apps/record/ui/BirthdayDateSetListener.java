/*
 * Handles the birthday date picker: it builds a Calendar from the picked date, stores it on
 * BabyInfoActivity as a string of whole seconds since the epoch, and shows the same date in
 * birthdayText using the supplied format.
 */
package com.lorretix.apps.record.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final BabyInfoActivity activity;
	private final SimpleDateFormat format;

	BirthdayDateSetListener(BabyInfoActivity activity, SimpleDateFormat format) {
		this.activity = activity;
		this.format = format;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// getInstance starts from the current moment, so the time of day at picking is kept; only
		// year, month and day are replaced.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// Integer division drops the milliseconds: 1700000000999 ms becomes "1700000000".
		activity.birthday = String.valueOf(calendar.getTimeInMillis() / 1000);
		activity.birthdayText.setText(format.format(calendar.getTime()));
	}
}
