/*
 * Reorders the album grid after a drag drops an item, by moving that item's map from one adapter
 * position to another.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.ui.widget.DropListener;

import java.util.Map;

class AlbumItemMoveListener implements DropListener {
	final RecordAlbumActivity activity;

	AlbumItemMoveListener(RecordAlbumActivity activity) {
		this.activity = activity;
	}

	/*
	 * 拖动改变ITEM顺序
	 */
	@Override
	public void onItemMoved(int from, int to) {
		// The remove shifts later positions down by one, so to is read in the shortened list; e.g.
		// moving 1 to 3 in [A,B,C,D] gives [A,C,D] and then [A,C,D,B].
		Map<String, Object> item = (Map<String, Object>) activity.listAdapter
				.getItem(from);
		activity.listAdapter.remove(item);
		activity.listAdapter.insert(item, to);
	}
}
