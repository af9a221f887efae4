/*
 * List adapter over the publish screen's themeItems, read live on every call, so replacing that
 * list and calling notifyDataSetChanged shows the new rows.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class ThemeListAdapter extends BaseAdapter {
	final RecordPublishnewTheme theme;
	private Activity context;
	

	public ThemeListAdapter(RecordPublishnewTheme theme,Activity context) {
		this.theme = theme;
		this.context = context;
		
	}

	@Override
	public int getCount() {
		return theme.themeItems.size();
	}

	@Override
	public Object getItem(int i) {
		return theme.themeItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		// Recycled rows are reused, so each call must overwrite the title text.
		if (convertView == null){
			convertView = theme.getLayoutInflater().inflate(R.layout.new_braid_childview,null);
		}
		if(theme.themeItems != null){
			if(theme.themeItems.size() > 0){
				TextView title = (TextView) convertView.findViewById(R.id.theme_checkbox_text);
				// Row 0 shows only its title; later rows append the join count, e.g. title "Sea"
				// with count "12" shows "Sea(12人参与)".
				if(i == 0){
					title.setText((String) theme.themeItems.get(i).get("photothemetitle"));
				}else{
					title.setText((String) theme.themeItems.get(i).get("photothemetitle") + "(" + (String) theme.themeItems.get(i).get("photothemejoincount") + "人参与)");
				}
			}
		}
		return convertView;
	}
}
