/*
 * Opens RecordSinglePhoto for the photo id of the item at the position captured when the cell was
 * bound.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class LovelvPhotoClickListener implements View.OnClickListener {
    final LovelvPhotoAdapter adapter;
    private final int position;

    LovelvPhotoClickListener( LovelvPhotoAdapter adapter, int position ) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("photo_id",
                (String) ((Map) adapter.items.get(position)).get("lovephoto_id"));
        intent.setClass(adapter.activity, RecordSinglePhoto.class);
        // Started through the parent activity with request code 600, so the result goes to the
        // parent; getParent() returns null unless the activity is embedded in another.
        adapter.activity.getParent().startActivityForResult(intent,
                600);
    }
}
