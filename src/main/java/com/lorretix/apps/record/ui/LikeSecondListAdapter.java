/*
 * Binds FindLikeActivity.commentItems to like_item1 rows that show an author name and a thumbnail,
 * reusing rows through a LikeItemViewHolder kept in the view tag. The thumbnail comes from the
 * activity's drawableLoader. A non-null return is shown at once; otherwise
 * LikeSecondListImageCallback sets it later by matching the hashed-URL tag inside commentGrid.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordPhoto;

class LikeSecondListAdapter extends BaseAdapter {
    LikeSecondListAdapter(FindLikeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads commentItems live, and LikeListHandler appends pages to it before notifying the
        // activity's commentAdapter.
        return this.activity.commentItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.commentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordPhoto photo = this.activity.commentItems.get(position);
        LikeItemViewHolder holder = null;
        // The first use of a row inflates like_item1 and creates its holder. Recycled rows reuse
        // the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(this.activity.getBaseContext(), R.layout.like_item1, null);
            holder = new LikeItemViewHolder(this.activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (LikeItemViewHolder) convertView.getTag();
        }

        TextView nameView = holder.getTitleView();
        nameView.setText(photo.authorName);
        ImageView photoView = holder.getPhotoView();
        // The tag is set before loading so the callback can find this view. Rebinding overwrites
        // it, so a late result for the previous photo misses this view.
        photoView.setTag(HashUtil.hash(photo.smallUrl));
        Drawable drawable = this.activity.drawableLoader.loadDrawable(photo.smallUrl, this.activity, true,
                new LikeSecondListImageCallback(this));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
        }

        return convertView;
    }


    final FindLikeActivity activity;
}
