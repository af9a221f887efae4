/*
 * Binds a list of string maps, one per theme, to grid rows inflated from
 * other_user_record_theme_item. getView reuses a row's ThemeViewHolder through the row's tag. It
 * then chooses series or single-theme display from themetheme_series_id and starts a thumbnail
 * load through the activity's helper. The thumbnail's own tag holds the hash of its URL, and
 * ThemeImageLoadCallback checks that tag before it sets a late image.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class OtherUserRecordThemeAdapter extends BaseAdapter {
	final OtherUserRecordThemeActivity activity;
	LayoutInflater mInflater;
	/**
	 * Each element is cast to a Map whose values are Strings under keys such as themetheme_title,
	 * and getCount calls size on it directly.
	 */
	private List mData;

	public OtherUserRecordThemeAdapter(
			OtherUserRecordThemeActivity paramOtherUserRecordThemeActivity,
			Context paramContext, List paramList) {
		this.activity = paramOtherUserRecordThemeActivity;
		this.mInflater = LayoutInflater.from(paramContext);
		this.mData = paramList;
	}

	public int getCount() {
		return this.mData.size();
	}

	public Object getItem(int paramInt) {
		return this.mData.get(paramInt);
	}

	/**
	 * The position doubles as the id, so ids do not stay with an item when the list changes.
	 */
	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ThemeViewHolder holder;
		// Only a fresh row inflates and looks up its four children. A recycled row takes them back
		// from its tag, so setTag must stay paired with these lookups.
		if (paramView == null) {
			holder = new ThemeViewHolder(this);
			paramView = this.mInflater.inflate(
					R.layout.other_user_record_theme_item, null);
			holder.thumbnail = ((ImageView) paramView
					.findViewById(R.id.thumbnail));
			holder.titleView = ((TextView) paramView
					.findViewById(R.id.otherUserRecordTitle));
			holder.seriesIcon = ((ImageView) paramView
					.findViewById(R.id.seriesImageView));
			holder.likeCountView = ((TextView) paramView
					.findViewById(R.id.otherLikeCount));
			paramView.setTag(holder);
		} else {
			holder = (ThemeViewHolder) paramView.getTag();
		}
		if (this.mData == null)
			return paramView;
		if (this.mData.size() <= 0) {
			return paramView;
		}
		int theme_series_id = 0;
		// A null or empty id counts as 0. Any other value must be a decimal integer, or parseInt
		// throws.
		if (((Map) this.mData.get(paramInt)).get("themetheme_series_id") == null || ((String)((Map) this.mData.get(paramInt)).get("themetheme_series_id")).equals("")) {
			theme_series_id = 0;
		} else {
			theme_series_id = Integer.parseInt((String)((Map) this.mData.get(paramInt)).get("themetheme_series_id")); 
		}
		// Series rows show the icon, the series title and the join progress: a join count of "3"
		// and a series count of "10" give "3/10". Plain themes hide the icon and clear the count
		// text, which a recycled row would otherwise keep.
		if (theme_series_id > 0) {
			holder.seriesIcon.setVisibility(View.VISIBLE);
			holder.titleView.setText((CharSequence) ((Map) this.mData
					.get(paramInt)).get("themetheme_series_title"));
			String es = (String) ((Map) this.mData.get(paramInt)).get("themetheme_series_join_count") + "/" + ((Map) this.mData
			.get(paramInt)).get("themetheme_series_count");
			holder.likeCountView.setText(es);
		} else if (theme_series_id == 0) {
			holder.seriesIcon.setVisibility(View.GONE);
			holder.likeCountView.setText("");
			holder.titleView.setText((CharSequence) ((Map) this.mData
					.get(paramInt)).get("themetheme_title"));
		}
		ImageView thumbnail = holder.thumbnail;
		if (((Map) this.mData.get(paramInt)).get("themesmall_url") != null
				&& !"".equals(((Map) this.mData.get(paramInt))
						.get("themesmall_url"))) {
			String thumbnailUrl = (String) ((Map) this.mData.get(paramInt))
					.get("themesmall_url");
			// A non-null drawable is shown at once. Otherwise only the callback can set the image
			// later, while the view still carries the URL's hash as tag.
			thumbnail.setImageResource(R.drawable.theme_series_defaultimg);
			// ThemeImageLoadCallback compares the key it receives with this tag, so a row reused
			// for another URL drops the earlier load's result.
			thumbnail.setTag(HashUtil.hash(thumbnailUrl));
			Drawable drawable = activity.helper.loadDrawable(thumbnailUrl,
					activity, true, new ThemeImageLoadCallback(this, thumbnail));
			if (drawable != null)
				thumbnail.setImageDrawable(drawable);
		} else {
			thumbnail.setImageResource(R.drawable.theme_series_defaultimg);
		}
		return paramView;
	}
}
