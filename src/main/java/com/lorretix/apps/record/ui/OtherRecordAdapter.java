/*
 * Feeds the grid of other users' records from the activity's themeList, whose maps
 * ThemeDataLoadTask fills with other-prefixed keys. Each row shows the author name and a
 * thumbnail: first a placeholder, then a cached drawable or a later load through
 * OtherRecordImageCallback. Tapping the thumbnail opens that record via OtherRecordClickListener.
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

import java.util.Map;

class OtherRecordAdapter extends BaseAdapter {
    final RecordThemeNextPageActivity activity;

    public OtherRecordAdapter(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // themeList must be non-null while this adapter is attached; RecordThemeNextPageHandler
        // sets it on the grid only when the list is non-empty.
        return this.activity.themeList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.themeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is, so every field below is reset for the new position.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.comment_photo, null);
        }
        ImageView theme = (ImageView) convertView.findViewById(R.id.mom_record_theme_image);
        TextView authorName = (TextView) convertView.findViewById(R.id.mom_record_author_name);
        if (!(this.activity.themeList == null || this.activity.themeList.size() <= 0)) {
            authorName.setText((CharSequence) ((Map) this.activity.themeList.get(position)).get("otherauthor_name"));
            // A cached image is set at once. A later load is delivered to this ImageView through
            // OtherRecordImageCallback while the view still carries the URL's hash as tag.
            theme.setImageResource(R.drawable.photo_item_placeholder);
            theme.setTag(HashUtil.hash((String) ((Map) this.activity.themeList.get(position)).get("othersmallurl")));
            Drawable smallImage = this.activity.dataLoader.loadDrawable((String) ((Map) this.activity.themeList.get(position)).get("othersmallurl"), this.activity, true, new OtherRecordImageCallback(this, theme));
            if (smallImage != null) {
                theme.setImageDrawable(smallImage);
            }
        }
        // A new listener is bound on each call, so a recycled view carries the current position.
        theme.setOnClickListener(new OtherRecordClickListener(this, position));
        return convertView;
    }
}
