/*
 * Caches the photo and author-name views of one like row. Both like list adapters share it, so
 * like_item1 and like_item2 must each define R.id.photo and R.id.author_name. Each getter looks
 * its view up once and reuses it afterwards.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class LikeItemViewHolder {
    public LikeItemViewHolder(FindLikeActivity activity, View view) {
        this.activity = activity;
        this.itemView = view;
    }

    public ImageView getPhotoView() {
        if (this.photoView == null)
            this.photoView = (ImageView) this.itemView.findViewById(R.id.photo);
        return this.photoView;
    }

    public TextView getTitleView() {
        if (this.titleView == null)
            this.titleView = (TextView) this.itemView.findViewById(R.id.author_name);
        return this.titleView;
    }

    final FindLikeActivity activity;

    private View itemView;

    private ImageView photoView;

    private TextView titleView;
}
