/*
 * Opens RecordSinglePhoto for the tapped entry of hotItems, passing its photoId as the "photo_id"
 * extra.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorretix.apps.record.model.RecordPhoto;

class LikeFirstListClickListener implements AdapterView.OnItemClickListener {
    LikeFirstListClickListener(FindLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into hotItems, the list LikeFirstListAdapter
        // binds, so clicks line up only while the view has no header items.
        RecordPhoto item = this.activity.hotItems.get(position);

        Intent intent = new Intent(this.activity, RecordSinglePhoto.class);
        intent.putExtra("photo_id", item.photoId);
        this.activity.startActivity(intent);
    }

    final FindLikeActivity activity;
}
