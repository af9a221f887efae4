/*
 * Renders the theme grid from a list of string-keyed maps built by ThemeDataLoader, or from a
 * single marker map when there is no data. Each cell's views are cached in a RecordThemeViewHolder
 * stored in the view's tag. A cell shows one of three looks: a "new theme" label for the marker at
 * position 0, a series title with a join/total count when the series id is positive, or a plain
 * theme title otherwise. Thumbnails load asynchronously through the activity's helper, and
 * ThemeImageCallback matches each result against the URL tag.
 */
package com.lorretix.apps.record.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;

import java.util.List;
import java.util.Map;

class RecordThemeGridAdapter extends BaseAdapter {

	final RecordThemeActivity activity;

	LayoutInflater inflater;
	/**
	 * Raw list of Map entries. Every access below casts to Map and casts values to String, so the
	 * entries must hold String values under the "theme..." keys.
	 */
	private List items;

	public RecordThemeGridAdapter(RecordThemeActivity activity, Context context, List items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordThemeViewHolder holder;
		// The first creation inflates the layout and looks up the four views once; recycled views
		// reuse the holder from their tag.
		if (convertView == null) {
			holder = new RecordThemeViewHolder(this);
			convertView = this.inflater.inflate(R.layout.record_theme_gl_item2, null);
			holder.thumbnail = ((ImageView) convertView.findViewById(R.id.album_cover));
			holder.titleView = ((TextView) convertView.findViewById(R.id.album_name));
			holder.seriesIcon = ((ImageView) convertView.findViewById(R.id.theme_series_icon));
			holder.countView = ((TextView) convertView.findViewById(R.id.album_count));
			convertView.setTag(holder);
		} else {
			holder = (RecordThemeViewHolder) convertView.getTag();
		}

		if ((this.items != null) && (this.items.size() > 0)) {
			// The label is set only for the marker entry ("newpublishtheme" equal to "1") at
			// position 0. Other entries at position 0 skip both this branch and the plain-title
			// branch below.
			if ((((Map) this.items.get(position)).get("newpublishtheme") != null) && 
					(((String) ((Map) this.items.get(position)).get("newpublishtheme")).equals("1")) && 
					(position == 0)) {
				holder.titleView.setText("发布新主题");
				holder.countView.setText("");
			}

			int themeSeriesId = 0;
			// A missing or empty series id leaves themeSeriesId at 0. A non-numeric string makes
			// parseInt throw NumberFormatException.
			if ((((Map) this.items.get(position)).get("themetheme_series_id") != null) && 
					(!((String) ((Map) this.items.get(position)).get("themetheme_series_id")).equals("")))
				themeSeriesId = Integer.parseInt((String) ((Map) this.items.get(position)).get("themetheme_series_id"));
			
			// The icon is hidden first and then shown only for series cells, so a recycled cell
			// does not keep an icon from an earlier series entry.
			holder.seriesIcon.setVisibility(View.GONE);
			if (themeSeriesId > 0) {
				holder.seriesIcon.setVisibility(View.VISIBLE);
				holder.titleView.setText((CharSequence) ((Map) this.items.get(position)).get("themetheme_series_title"));
				// The count text is "join/total"; for example, join count "3" and series count
				// "10" give "3/10".
				holder.countView.setText(new StringBuilder(
					String.valueOf((String) ((Map) this.items.get(position)).get("themetheme_series_join_count"))).append("/").append(
					(String) ((Map) this.items.get(position)).get("themetheme_series_count")).toString());
			} else if ((themeSeriesId == 0) && (position != 0)) {
				holder.titleView.setText((CharSequence) ((Map) this.items.get(position)).get("themetheme_title"));
				holder.countView.setText("");
			}
			// The placeholder, tag and load happen only when a small URL is present and not empty.
			if ((((Map) this.items.get(position)).get("themesmall_url") != null) && 
					(!"".equals(((Map) this.items.get(position)).get("themesmall_url")))) {
				// The ImageView is captured so the async result lands on the view that made the
				// request, while it still carries the URL's hash as tag.
				final ImageView imageView = holder.thumbnail;
				imageView.setImageResource(R.drawable.theme_series_defaultimg);
				// The tag is the hash of the URL. ThemeImageCallback applies a result only when
				// its URL argument equals this tag, so a recycled cell ignores results requested
				// for an earlier entry.
				imageView.setTag(HashUtil.hash((String) ((Map) this.items.get(position)).get("themesmall_url")));
				Drawable drawable = this.activity.helper.loadDrawable(
					(String) ((Map) this.items.get(position)).get("themesmall_url"), this.activity, true, new ThemeImageCallback(this, imageView));
				if (drawable != null) {
					imageView.setImageDrawable(drawable);
				}
			}
		}
		return convertView;
	}
}
