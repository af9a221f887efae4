/*
 * Makes a child view for every adapter item and lays the children out left to right, shifted by a
 * scroll offset. A touch is read as one of four gestures. A horizontal move of more than 10 px
 * scrolls. A tap with no scroll selects the item and fires the item click. A long press calls the
 * long-click listener. A vertical move past half the drag tolerance asks the drag listener to
 * start a drag. When either of those two listeners returns true, the gesture is treated as a drag
 * until the next touch down, and no tap or scroll follows.
 */
package com.aviary.android.feather.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

/** A horizontal strip of all the adapter's items: drag to scroll, tap to select, long press or drag out to pick up. */
public class Gallery extends ItemsAdapterView<Adapter> {
	private Adapter adapter;
	/**
	 * A selected value of -1 means nothing is selected. The offset is the horizontal scroll in
	 * pixels. While dragTolerance is Integer.MAX_VALUE, a vertical move cannot reach half of it,
	 * so drag-out never starts.
	 */
	private int selected = -1, offset, dragTolerance = Integer.MAX_VALUE;
	private boolean dragScrollEnabled, scrolled, dragged;
	private float downX, downY, lastX;
	private OnItemDragListener dragListener;
	/**
	 * Any change to the adapter's data rebuilds all the children.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};
	/**
	 * Runs 500 ms after touch down unless a move, the touch up or a cancel removes it. Its result
	 * sets dragged.
	 */
	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			int pos = pointToPosition( (int) downX );
			if ( pos >= 0 && getOnItemLongClickListener() != null ) {
				dragged = getOnItemLongClickListener().onItemLongClick( Gallery.this, getChildAt( pos ), pos, adapter.getItemId( pos ) );
			}
		}
	};

	public Gallery( Context context ) {
		super( context );
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter( Adapter adapter ) {
		if ( this.adapter != null ) this.adapter.unregisterDataSetObserver( observer );
		this.adapter = adapter;
		if ( adapter != null ) adapter.registerDataSetObserver( observer );
		offset = 0;
		fill();
	}

	private void fill() {
		removeAllViewsInLayout();
		for ( int i = 0; adapter != null && i < adapter.getCount(); i++ ) {
			// A new view is made for each position, with no old view passed in for reuse.
			View child = adapter.getView( i, null, this );
			LayoutParams lp = child.getLayoutParams();
			// Children without layout params get wrap-content width and full height. onLayout
			// turns that width into a square.
			addViewInLayout( child, i, lp != null ? lp : new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT ), true );
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b ) {
		// x starts at the left padding minus the scroll offset. Each child is as tall as the
		// content height.
		int x = getPaddingLeft() - offset, h = b - t - getPaddingTop() - getPaddingBottom();
		for ( int i = 0; i < getChildCount(); i++ ) {
			View child = getChildAt( i );
			// A positive width in the params is used as is. Any other width gives a square cell:
			// with a content height of 80, a WRAP_CONTENT child is 80 px wide.
			int w = child.getLayoutParams().width > 0 ? child.getLayoutParams().width : h;
			child.measure( MeasureSpec.makeMeasureSpec( w, MeasureSpec.EXACTLY ), MeasureSpec.makeMeasureSpec( h, MeasureSpec.EXACTLY ) );
			child.layout( x, getPaddingTop(), x + w, getPaddingTop() + h );
			// The selected state is applied again on every layout, so setSelection only needs to
			// request a layout.
			child.setSelected( i == selected );
			x += w;
		}
	}

	@Override
	public View getSelectedView() {
		return selected < 0 ? null : getChildAt( selected );
	}

	@Override
	public int getSelectedItemPosition() {
		return selected;
	}

	@Override
	public void setSelection( int position ) {
		selected = position;
		requestLayout();
	}

	/** Selects the item, reporting the scroll to it as the user's would be. */
	public void selectItem( int position ) {
		View view = getChildAt( position );
		long id = adapter.getItemId( position );
		// The start of the scroll reports the old selection. onScroll and onScrollFinished then
		// report the new one.
		if ( scrollListener != null ) scrollListener.onScrollStarted( this, getSelectedView(), selected, id );
		setSelection( position );
		if ( scrollListener != null ) {
			scrollListener.onScroll( this, view, position, id );
			scrollListener.onScrollFinished( this, view, position, id );
		}
	}

	public int pointToPosition( int x ) {
		for ( int i = 0; i < getChildCount(); i++ ) {
			View c = getChildAt( i );
			// Child bounds are relative to this view, so x is a view coordinate. A point in the
			// padding or past the last child gives -1.
			if ( x >= c.getLeft() && x < c.getRight() ) return i;
		}
		return -1;
	}

	public void setDragTolerance( int value ) {
		dragTolerance = value;
	}

	public void setDragScrollEnabled( boolean value ) {
		dragScrollEnabled = value;
	}

	public void setOnItemDragListener( OnItemDragListener listener ) {
		dragListener = listener;
	}

	@Override
	public boolean onTouchEvent( MotionEvent e ) {
		switch ( e.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = e.getX();
				downY = e.getY();
				scrolled = dragged = false;
				// The long press is scheduled only when the view is long-clickable.
				if ( isLongClickable() ) postDelayed( longPress, 500 );
				return true;
			case MotionEvent.ACTION_MOVE:
				if ( dragged ) return true;
				// Horizontal movement of more than 10 px from the touch-down point turns the
				// gesture into a scroll and cancels the long press.
				if ( Math.abs( e.getX() - downX ) > 10 ) {
					removeCallbacks( longPress );
					scrolled = true;
					// The largest offset is the right edge of the content, before any scroll,
					// minus the view width. If the last child ends at 600 px unscrolled and the
					// view is 300 px wide, the offset can go up to 300. It is 0 when there are no
					// children or the content fits.
					int max = getChildCount() == 0 ? 0 : Math.max( 0, getChildAt( getChildCount() - 1 ).getRight() + offset - getWidth() );
					// Moving the finger left raises the offset, so the content follows the finger.
					// The value is clamped to [0, max].
					offset = Math.max( 0, Math.min( max, offset + (int) ( lastX - e.getX() ) ) );
					requestLayout();
				} else if ( dragListener != null && dragScrollEnabled && Math.abs( e.getY() - downY ) > dragTolerance / 2 ) {
					removeCallbacks( longPress );
					int pos = pointToPosition( (int) downX );
					if ( pos >= 0 ) dragged = dragListener.onItemStartDrag( this, getChildAt( pos ), pos, adapter.getItemId( pos ) );
				}
				lastX = e.getX();
				return true;
			case MotionEvent.ACTION_UP:
				removeCallbacks( longPress );
				int pos = pointToPosition( (int) e.getX() );
				// A tap counts only when the gesture neither scrolled nor dragged and it ends over
				// an item.
				if ( !scrolled && !dragged && pos >= 0 ) {
					selectItem( pos );
					performItemClick( getChildAt( pos ), pos, adapter.getItemId( pos ) );
				}
				return true;
			default:
				// Cancel and any other action drop the pending long press.
				removeCallbacks( longPress );
				return true;
		}
	}
}
