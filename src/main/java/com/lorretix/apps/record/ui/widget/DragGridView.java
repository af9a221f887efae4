/*
 * Grid view that lets the user drag an item to a new position once a DropListener is set. A press
 * on a child snapshots it into a floating image window; moves then track the image, pick the child
 * under the image's centre as the drop target and hand edge scrolling to AutoScrollHandler, which
 * calls back into moveDragView, getDropPosition and updateItemVisibility. On release the window is
 * removed, the listener gets the start and drop positions, and the children are relaid out. lastX,
 * lastY and dropPosition are shared with the handler.
 */
package com.lorretix.apps.record.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

public class DragGridView extends GridView {
	
	private WindowManager windowManager;
	private WindowManager.LayoutParams dragParams;
	private ImageView dragView;
	private View dragItem;
	private int dragBackground;
	/**
	 * Its owner field is set only in setDropListener, the same call that enables dragging.
	 */
	private AutoScrollHandler scrollHandler = new AutoScrollHandler();
	private DropListener dropListener;
	private Bitmap dragBitmap;
	/**
	 * Offset of the touch point within the dragged child, so the image keeps its grip point under
	 * the finger.
	 */
	private int touchOffsetY;
	private int touchOffsetX;
	int dropPosition;
	private int startPosition;
	/**
	 * Difference between screen and view coordinates, used to place the window image in screen
	 * space.
	 */
	private int rawOffsetY;
	private int rawOffsetX;
	
	private int halfHeight;
	private int halfWidth;
	
	private int lowerBound;	
	private int upperBound;	
	private int dragZoneTop;
	int lastX;
	int lastY;
	private int savedItemHeight;
	private int savedItemWidth;
	private int itemHeight;
	private int itemWidth;
	private int listHeight;
	private Rect hitRect = new Rect();

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event){
		// Without a listener, dragging is off and events go to GridView untouched.
		if(dropListener != null){
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				int x = (int) event.getX();
				int y = (int) event.getY();
				int position = pointToPosition(x, y);
				if(position != INVALID_POSITION){
					View child = getChildAt(position - getFirstVisiblePosition());
					// Grip offsets: a touch at y 130 on a child whose top is 100 gives
					// touchOffsetY 30.
					touchOffsetY = y - child.getTop();
					touchOffsetX = x - child.getLeft();
					
					rawOffsetY = (int) event.getRawY() - y;
					rawOffsetX = (int) event.getRawX() - x;
					dragItem = getChildAt(position - getFirstVisiblePosition());
					
					Rect bounds = hitRect;
					bounds.left = dragItem.getLeft();
					bounds.right = dragItem.getRight();
					bounds.top = dragItem.getTop();
					bounds.bottom = dragItem.getBottom();
					halfHeight = (bounds.bottom - bounds.top) / 2;
					halfWidth = (bounds.right - bounds.left) / 2;
					itemHeight = bounds.bottom - bounds.top;
					itemWidth = bounds.right - bounds.left;			
					savedItemHeight = itemHeight;
					savedItemWidth = itemWidth;
					// Only a touch strictly inside the child's horizontal span starts a drag;
					// otherwise dragView is cleared so onTouchEvent falls back to GridView.
					if((bounds.left < x) && ( x < bounds.right)){
						// The snapshot taken from the child's drawing cache becomes the floating
						// image; removeDragView recycles it.
						child.setDrawingCacheEnabled(true);
						Bitmap bitmap = Bitmap.createBitmap(child.getDrawingCache());
						createDragView(bitmap, x, y);
						dropPosition = position;
						startPosition = dropPosition;				
						listHeight = getHeight();
												
						int offset = dragZoneTop; 
						upperBound = Math.min(y - offset, listHeight / 3);
						lowerBound = Math.max(y + offset, listHeight * 2/3);
						// Returning false leaves the down event with GridView; the drag then
						// proceeds in onTouchEvent because dragView is now set.
						return false;
					}
					else{
						dragView = null;
					}
				}
			}
		}
		return super.onInterceptTouchEvent(event);
	}
	
	/**
	 * Resizes every attached child to the pressed item's height and hides the dragged child,
	 * leaving a gap where it came from.
	 */
	final void updateItemVisibility(){
		int dropOffset = dropPosition - getFirstVisiblePosition();
		if(dropPosition > startPosition){
			dropOffset += 1;
		}
		View startChild = getChildAt(startPosition - getFirstVisiblePosition() );
		int index = 0;
		while(true){
			View child = getChildAt(index);
			if(child == null){
				break;
			}
			int height = itemHeight;
			// startChild is null once the start position leaves the attached children, and then
			// the dragged child is shown again.
			int visibility = (child.equals(dragItem) && startChild != null) ? View.INVISIBLE : View.VISIBLE;
			ViewGroup.LayoutParams params = child.getLayoutParams();
			params.height = height;
			child.setLayoutParams(params);
			child.setVisibility(visibility);
			index++;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		int position;
		// dragView is non-null only between a drag-starting down event and release, so other
		// gestures reach GridView.
		if((dropListener != null) && (dragView != null)){
			int action = event.getAction();
			switch(action){
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Rect r = hitRect;
				dragView.getDrawingRect(r);
				// The floating image and its bitmap are released first; the listener then gets the
				// move only if the drop target is a valid adapter position.
				removeDragView();
				if(dropListener != null && dropPosition >= 0 && dropPosition < getCount()){
					dropListener.onItemMoved(startPosition, dropPosition);
				}
				if(scrollHandler.scrolling){
					scrollHandler.stopScrolling();
				}
				// Restores every child's height and visibility after the drag.
				relayoutChildren(false);
				break;
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int x = (int) event.getX();
				int y = (int) event.getY();
				lastX = x;
				lastY = y;
				int offset = y - touchOffsetY;
				// Auto-scrolls up when the dragged item's top passes above the grid, and down when
				// its bottom passes below the grid. For example, listHeight 500, offset 450 and
				// itemHeight 100 give 550, which scrolls down. A direction change restarts the handler.
				if(offset < 0){
					if (!scrollHandler.scrolling) {
                        scrollHandler.startScrolling(false);
                    } else if (scrollHandler.scrollDown) {
                        scrollHandler.stopScrolling();
                        scrollHandler.startScrolling(false);
                    }
				}
				else if(offset + itemHeight > listHeight){
					if (!scrollHandler.scrolling) {
                        scrollHandler.startScrolling(true);
                    } else if (!scrollHandler.scrollDown) {
                        scrollHandler.stopScrolling();
                        scrollHandler.startScrolling(true);
                    }
				}
				else{
					if(scrollHandler.scrolling){
						scrollHandler.stopScrolling();
					}
				}
				moveDragView(x, y);
				position = getDropPosition(x, y);
				// action 0 is ACTION_DOWN, so a down always refreshes the layout; moves refresh it
				// only when the target changes.
				if( (position >= 0) && (action == 0 || position != dropPosition)){
					dropPosition = position;
					updateItemVisibility();
				}
				break;
			default:
				break;
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Uses the centre of the dragged image rather than the finger: a finger at y 130 with grip 30
	 * and half height 50 checks y 150.
	 */
	final int getDropPosition(int x, int y){
		int dropY = y - touchOffsetY + halfHeight;
		int dropX = x - touchOffsetX + halfWidth;
		return findPositionAt(dropX, dropY);
	}
	
	/**
	 * Places a non-focusable, non-touchable translucent window at the child's screen position so
	 * touches keep reaching the grid; any earlier image is removed first.
	 */
	private void createDragView(Bitmap bitmap, int x, int y){
		removeDragView();
		dragParams = new WindowManager.LayoutParams();
		dragParams.gravity = Gravity.TOP | Gravity.LEFT;
		dragParams.x = x - touchOffsetX + rawOffsetX;
		dragParams.y = y - touchOffsetY + rawOffsetY;
		dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE 
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE 
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.windowAnimations = 0;
		Context mContext = getContext();
		ImageView imageView = new ImageView(mContext);
		imageView.setBackgroundColor(dragBackground);
		imageView.setImageBitmap(bitmap);
		dragBitmap = bitmap;
		windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(imageView, dragParams);
		dragView = imageView;
	}
	
	private void removeDragView(){
		if(dragView != null){
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(dragView);
			dragView.setImageDrawable(null);
			dragView = null;
		}
		if(dragBitmap != null){
			dragBitmap.recycle();
			dragBitmap = null;
		}
	}
	
	/**
	 * Needs createDragView to have run, since it updates the window added there.
	 */
	final void moveDragView(int x, int y){
		
		dragParams.alpha = 1f ;
		dragParams.y = y - touchOffsetY + rawOffsetY ;
		dragParams.x = x - touchOffsetX + rawOffsetX;
		windowManager.updateViewLayout(dragView, dragParams);
	}
	
	/**
	 * Resets every attached child to itemHeight and visible, forces a layout, and repeats until no
	 * child exists at the index reached after layout, then logs every adapter item. With
	 * postLayout true the adapter is set again first.
	 */
	private void relayoutChildren(boolean postLayout){
		int index = 0;
		int count = 0;
		while(true){
			View child = getChildAt(index);
			count+=2;
			if(child != null){
				ViewGroup.LayoutParams params = child.getLayoutParams();
				params.height = itemHeight;
				child.setLayoutParams(params);
				child.setVisibility(View.VISIBLE);
				index++;
			} else {
				if(postLayout){
					int position = getFirstVisiblePosition();
					child = getChildAt(0);
					int top = child.getTop();
					setAdapter( getAdapter() );
				}
				layoutChildren();
				child = getChildAt(index);
				if(child == null){
					index = 0;
					while(index < getAdapter().getCount()){
						Log.i("jiaohuan", "" + getAdapter().getItem(index));
						index++;	
					}
					break;
				}			
			}
		}
	}
	
	/**
	 * Searches attached children from last to first and returns the adapter position of the first
	 * whose hit rectangle holds the point, or -1 if none does.
	 */
	private int findPositionAt(int x, int y){
		Rect r = hitRect;
		int position = -1;
		int index = getChildCount() - 1;
		while(index >= 0){
			View child = getChildAt(index);
			child.getHitRect(r);
			if(r.contains(x,y)){
				position = index + getFirstVisiblePosition();
				break;
			} else {
				index--;
			}
		} 
		return position;
	}
	
	/**
	 * Setting a listener turns dragging on and gives the scroll handler its owner.
	 */
	public void setDropListener(DropListener listener){
		dropListener = listener;
		scrollHandler.owner = this;
	}
	
	protected DragGridView(){
		super(null);
	}
	
	public DragGridView(Context context){
		super(context);
	}
	
	public DragGridView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
}
