/*
 * Applies a date chosen in a DatePickerDialog to the baby info edit screen, storing it in
 * activity.birthday as Unix seconds and showing it in birthdayText through the activity's
 * dateFormat.
 */
package com.lorretix.apps.record.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class BabyBirthdaySetListener implements DatePickerDialog.OnDateSetListener {

    final BabyInfoEditActivity activity;

    BabyBirthdaySetListener(BabyInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        Calendar c3 = Calendar.getInstance();
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; month is zero-based as the
        // picker gives it, and the time of day stays the current one.
        c3.set(1, year);
        c3.set(2, month);
        c3.set(5, day);
        // Milliseconds divided by 1000 give seconds, e.g. 1500000000123 becomes "1500000000".
        activity.birthday = String.valueOf(c3.getTimeInMillis() / 1000L);
        String date = activity.dateFormat.format(c3.getTime());
        activity.birthdayText.setText(date);
    }
}
