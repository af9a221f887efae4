/*
 * Supplies the photo grid with cells built from the activity's gridItems list, one RecordPhoto per
 * position. Each cell shows the author name and a small image. The image view is tagged with a
 * hash of the photo URL and the image is requested from the activity's dataHelper. The image is
 * set right away when the call returns one; otherwise FindFollowImageCallback sets it later.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordPhoto;

class FindFollowPhotoGridAdapter extends BaseAdapter {
    FindFollowPhotoGridAdapter(FindFollowGridActivity activity) {
        this.activity = activity;
    }

    final FindFollowGridActivity activity;

    @Override
    public int getCount() {
        return activity.gridItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.gridItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a given id refers to whatever item currently sits at
        // that position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordPhoto photo = this.activity.gridItems.get(position);

        ViewHolder holder;
        if (convertView == null) {
            // A new cell is inflated only when there is no recycled view; its holder is stored as
            // the view's tag so later binds can skip the view searches.
            convertView = View.inflate(activity.getBaseContext(), R.layout.record_followed_grid_item2, null);
            holder = new ViewHolder(this.activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.getTextView().setText(photo.authorName);
        ImageView imageView = holder.getImageView();
        // The tag has to be set before loadDrawable, because a load that finishes later finds this
        // view through the same hashed value.
        imageView.setTag(HashUtil.hash(photo.smallUrl));
        Drawable drawable = activity.dataHelper.loadDrawable(photo.smallUrl, this.activity, true, new FindFollowImageCallback(this));
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
        return convertView;
    }
}
