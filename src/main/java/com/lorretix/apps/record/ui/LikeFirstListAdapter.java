/*
 * Binds FindLikeActivity.hotItems to like_item2 rows that show an author name and a thumbnail,
 * reusing rows through a LikeItemViewHolder kept in the view tag. The thumbnail comes from the
 * activity's drawableLoader. A non-null return is shown at once; otherwise
 * LikeFirstListImageCallback sets it later by matching the hashed-URL tag inside hotGrid.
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

class LikeFirstListAdapter extends BaseAdapter {
    LikeFirstListAdapter(FindLikeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads hotItems live, and LikeListHandler appends pages to it before notifying the
        // activity's hotAdapter.
        return this.activity.hotItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.hotItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordPhoto photo = this.activity.hotItems.get(position);
        LikeItemViewHolder holder = null;
        // The first use of a row inflates like_item2 and creates its holder. Recycled rows reuse
        // the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(this.activity.getBaseContext(), R.layout.like_item2, null);
            holder = new LikeItemViewHolder(this.activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (LikeItemViewHolder) convertView.getTag();
        }

        TextView nameView = holder.getTitleView();
        nameView.setText(photo.authorName);
        ImageView photoView = holder.getPhotoView();
        // the tag lets the load callback find this view once the image arrives
        photoView.setTag(HashUtil.hash(photo.smallUrl));
        Drawable drawable = this.activity.drawableLoader.loadDrawable(photo.smallUrl, this.activity, true, new LikeFirstListImageCallback(this));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
        }

        return convertView;
    }


    final FindLikeActivity activity;
}
