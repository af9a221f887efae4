/*
 * Opens the single-photo screen for a tapped grid cell, passing that photo's photoId as the
 * photo_id extra.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorretix.apps.record.model.RecordPhoto;

class FindFollowItemClickListener implements AdapterView.OnItemClickListener {
    final FindFollowGridActivity activity;

    FindFollowItemClickListener(FindFollowGridActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes gridItems directly, so the adapter's item order must match that
        // list.
        RecordPhoto photo = (RecordPhoto) this.activity.gridItems.get(i);
        Intent intent = new Intent(this.activity, RecordSinglePhoto.class);
        intent.putExtra("photo_id", photo.photoId);
        this.activity.startActivity(intent);
    }
}
