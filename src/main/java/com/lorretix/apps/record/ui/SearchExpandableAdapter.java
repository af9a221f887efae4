/*
 * Expandable list adapter over two lists on the search activity: groupList rows carry their title
 * under "group", and childList holds, per group, a list of maps whose "child" entry is the row
 * text. Counts and items are read live from those lists, so the activity must fill them before the
 * list asks for rows. Each group and child view is inflated fresh on every call rather than taken
 * from convertView.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class SearchExpandableAdapter extends BaseExpandableListAdapter {
	final RecordSearchActivity searchActivity;
	Activity context;

	public SearchExpandableAdapter(RecordSearchActivity searchActivity,
			Activity context) {
		this.searchActivity = searchActivity;
		this.context = context;
	}

	/**
	 * The text is the "child" value of childList[group][child]; if that map is empty the loop body
	 * never runs and the layout's default text stays.
	 */
	public View getChildItemView(int groupPosition, int childPosition) {
		View v = searchActivity.getLayoutInflater().inflate(
				R.layout.record_search_result_item_layout, null);
		TextView tv = (TextView) v
				.findViewById(R.id.record_search_result_item_textview);
		for (int i = 0; i < searchActivity.childList.get(groupPosition).get(
				childPosition).size(); i++) {
			tv.setText((String) searchActivity.childList.get(groupPosition)
					.get(childPosition).get("child"));
		}
		return v;
	}

	public View getGroupItemView(String title, int groupPosition,
			boolean isExpanded) {
		View groupView = searchActivity.getLayoutInflater().inflate(
				R.layout.record_search_result_group_layout, null);
		TextView tv = (TextView) groupView
				.findViewById(R.id.record_search_result_group_title);
		// The title text is groupList[groupPosition]'s "group" value, set on each pass; an empty
		// groupList skips the loop.
		for (int i = 0; i < searchActivity.groupList.size(); i++) {
			tv.setText((String) searchActivity.groupList.get(groupPosition).get(
					"group"));
		}
		// Collapsed groups get the arrow_pic image; expanded groups keep whatever image the layout
		// declares.
		if (!isExpanded) {
			ImageView iv = (ImageView) groupView
					.findViewById(R.id.record_search_result_image_arrow);
			iv.setImageDrawable(searchActivity.getResources().getDrawable(
					R.drawable.arrow_pic));
		}
		return groupView;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return searchActivity.childList.get(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public int getChildrenCount(int groupPosition) {
		return searchActivity.childList.get(groupPosition).size();
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return getChildItemView(groupPosition, childPosition);
	}

	public Object getGroup(int groupPosition) {
		return searchActivity.groupList.get(groupPosition);
	}

	public int getGroupCount() {
		return searchActivity.groupList.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return getGroupItemView((String) searchActivity.groupList.get(groupPosition).get(
				"group"), groupPosition, isExpanded);
	}

	/**
	 * Ids are plain positions, so calling them stable holds only while groupList and childList
	 * keep their order.
	 */
	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
