/*
 * Called when an item starts being dragged; returning true claims the gesture.
 */
package com.aviary.android.feather.widget;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemDragListener {
	boolean onItemStartDrag( AdapterView parent, View view, int position, long id );
}
