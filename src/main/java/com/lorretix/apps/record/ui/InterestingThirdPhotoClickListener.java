/*
 * Click listener that InterestingAdapter sets on an album row's third photo slot. A click passes
 * the album and that photo, both captured at bind time, to the activity's openThemeDetail.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

import com.lorretix.apps.record.model.RecordAlbum;
import com.lorretix.apps.record.model.RecordPhotoItem;

class InterestingThirdPhotoClickListener implements View.OnClickListener {
    InterestingThirdPhotoClickListener(InterestingAdapter adapter, RecordAlbum item, RecordPhotoItem photo) {
        this.adapter = adapter;
        this.item = item;
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.openThemeDetail(item, photo);
    }

    final InterestingAdapter adapter;
    private final RecordAlbum item;
    private final RecordPhotoItem photo;
}
