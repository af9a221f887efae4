/*
 * Lays its children in a row, one layout width apart, and shows one at a time. Horizontal drags go
 * to onTouchEvent, which moves the content with the finger; snapTo then animates with the Scroller
 * to the chosen page, and computeScroll applies each frame.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/** Full-width pages side by side; a horizontal swipe moves to the next or previous page. */
public class MyScrollLayout extends ViewGroup {

	private final Scroller scroller;
	private final int touchSlop;
	private int current;
	private float downX;
	private float lastX;
	private OnViewChangeListener listener;

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnViewChangeListener(OnViewChangeListener l) {
		listener = l;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		// Every child gets exactly the layout's own size.
		measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * w, 0, (i + 1) * w, b - t);
		}
		// Only on a size change, so the current page stays in view at the new width.
		if (changed)
			scrollTo(current * w, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN)
			downX = lastX = e.getX();
		// Taps stay with the children; a move farther than the touch slop from the down point
		// takes over the gesture.
		return e.getAction() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float x = e.getX();
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - x), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float moved = downX - x;
			int w = getWidth();
			// A release past a quarter of the width turns the page. A width of 480 gives 120, so a
			// 150 px leftward drag goes to current + 1.
			snapTo(moved > w / 4 ? current + 1 : moved < -w / 4 ? current - 1 : current);
		}
		lastX = x;
		return true;
	}

	private void snapTo(int page) {
		// Clamped to the existing children, so a drag past either end snaps back; the listener
		// hears only real page changes.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 300);
		invalidate();
		if (page != current && listener != null)
			listener.onViewChange(page);
		current = page;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
