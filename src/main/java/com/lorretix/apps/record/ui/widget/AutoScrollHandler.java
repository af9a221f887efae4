/*
 * Drives auto-scroll during a drag in DragGridView: startScrolling posts a delayed message, and
 * each handled message moves the drag image, refreshes the drop target, scrolls the grid by 20
 * pixels and reposts itself while scrolling stays true. owner must be set, which setDropListener
 * does, before any message arrives.
 */
package com.lorretix.apps.record.ui.widget;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {

    private static final int MSG_SCROLL_DOWN = 111;
    private static final int SCROLL_DELAY = 100;
    private static final int SCROLL_INC = 20;
	
    boolean scrollDown;
    boolean scrolling;
    DragGridView owner;


    public void stopScrolling() {
        scrolling = false;
        removeMessages(MSG_SCROLL_DOWN);
    }

    public void startScrolling(boolean scrollDown) {
        this.scrollDown = scrollDown;
        scrolling = true;
        sendEmptyMessageDelayed(MSG_SCROLL_DOWN, SCROLL_DELAY);
    }
    
    
    public void scrollStep(){
    	owner.moveDragView(owner.lastX, owner.lastY);
    	int position = owner.getDropPosition(owner.lastX, owner.lastY);
    	// Only a real child hit that differs from the current target triggers a relayout.
    	if( (position >=0) && (position != owner.dropPosition) ){
    		owner.dropPosition = position;
    		owner.updateItemVisibility();
    	}
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(scrollDown){
        	scrollStep();
        	owner.smoothScrollBy(SCROLL_INC, 200);
        }else{
        	scrollStep();
        	owner.smoothScrollBy(-SCROLL_INC, 200);
        }
        if (scrolling) {
            sendEmptyMessageDelayed(MSG_SCROLL_DOWN, SCROLL_DELAY);
        }
    }
}
