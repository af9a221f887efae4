/*
 * Item click listener whose onItemClick body is empty, so adapter items it is set on do nothing
 * when tapped.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final RecordThemeNextPageActivity activity;

    EmptyItemClickListener(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
