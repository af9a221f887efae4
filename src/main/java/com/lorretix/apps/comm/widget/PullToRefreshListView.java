/*
 * Stacks a hidden header text above an inner ListView and watches vertical drags. A downward drag
 * that starts with the list at its top is taken from the list, and the header follows the finger.
 * A release past the threshold calls the listener and blocks further pulls until
 * onRefreshComplete.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

/** A ListView whose pull-down past a threshold calls the OnRefreshListener until onRefreshComplete. */
public class PullToRefreshListView extends LinearLayout {

	private final ListView listView;
	private final TextView header;
	private OnRefreshListener listener;
	private boolean refreshing;
	private float downY;
	private final int threshold;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 density-independent pixels converted to pixels, e.g. 120 at density 2.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listView = new ListView(context);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		listener = l;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	private boolean atTop() {
		// An empty list counts as at the top; otherwise the first row must be fully shown.
		return listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN)
			downY = e.getY();
		// Takes over after a quarter of the threshold, 30 px at density 2, so small moves still
		// scroll the list.
		return e.getAction() == MotionEvent.ACTION_MOVE && !refreshing && atTop() && e.getY() - downY > threshold / 4;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float pulled = e.getY() - downY;
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			header.setVisibility(VISIBLE);
			// The padding grows at half the pull distance, so the header lags behind the finger.
			header.setPadding(0, (int) Math.max(0, pulled / 2), 0, 0);
			header.setText(pulled > threshold ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			header.setPadding(0, 0, 0, 0);
			// A cancel never refreshes, even past the threshold.
			if (pulled > threshold && listener != null && e.getAction() == MotionEvent.ACTION_UP) {
				refreshing = true;
				header.setText(R.string.pull_to_refresh_refreshing_label);
				listener.onRefresh();
			} else {
				header.setVisibility(GONE);
			}
		}
		return true;
	}
}
