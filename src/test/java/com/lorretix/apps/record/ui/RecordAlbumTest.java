/*
 * Checks a day's album screen against photos uploaded through the API. It looks at the tile titles
 * in the grid, the list mode opened from the camera icon with its comment text, and the take-photo
 * intent from the first tile. It also checks an album opened directly by intent before the days
 * grid has run. openTodaysAlbum is shared with other tests and walks the same taps a user makes
 * from the record tab.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.RecordSyncResult;
import com.lorretix.apps.record.model.UserInfo;
import com.lorretix.apps.record.util.PhotoUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: a day's album, in grid and list views, and taking a photo from it. */
public class RecordAlbumTest extends AppTestBase {
	/**
	 * Reads the text of the title view; used both for fresh tiles and for views handed back as
	 * convertView.
	 */
	private static String title(View item) {
		return ((TextView) item.findViewById(R.id.title)).getText().toString();
	}

	/** Opens today's album from the first tile of the days grid, as a tap does. */
	static RecordAlbumActivity openTodaysAlbum() {
		// The record tab hosts the days list as its current child activity, so the list is reached
		// through the local activity manager rather than started on its own.
		RecordListActivity l = (RecordListActivity) start(RecordActivity.class).getLocalActivityManager().getCurrentActivity();
		// The days grid holds ten tiles even for a user with only today's photos, so a count of 10
		// marks the adapter as filled.
		waitFor(() -> l.dayGrid.getAdapter() != null && l.dayGrid.getAdapter().getCount() == 10);
		l.dayGrid.getAdapter().getView(0, null, l.dayGrid).findViewById(R.id.record_list_item_photo).performClick();
		RecordAlbumActivity a = start(RecordAlbumActivity.class, nextStarted(l));
		waitFor(() -> a.photoGrid.getAdapter() != null);
		return a;
	}

	@Test
	public void aReusedTileOfAPhotoWithoutDescriptionShowsNone() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		upload(me, "");
		upload(me, "two");
		RecordAlbumActivity a = openTodaysAlbum();
		ListAdapter grid = a.photoGrid.getAdapter();
		// Position 1 is the newest photo, "two". Its view is passed back as convertView for
		// position 2, so the photo with an empty description must overwrite the old title rather
		// than leave "two" showing.
		View tile = grid.getView(1, null, a.photoGrid);
		assertEquals("two", title(tile));
		assertEquals("", title(grid.getView(2, tile, a.photoGrid)));
	}

	@Test
	public void todaysAlbumShowsPhotosAndTakesOne() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		upload(me, "one");
		String two = upload(me, "two");
		PhotoApi.getInstance().postComment(newUser("1704067200").loginString, "so cute", two, null);
		RecordAlbumActivity a = openTodaysAlbum();
		String day = a.getIntent().getStringExtra("imgtimemills");
		ListAdapter grid = a.photoGrid.getAdapter();
		// Two uploads give three cells: position 0 is the cell that starts the camera, then the
		// photos follow newest first.
		assertEquals(3, grid.getCount());
		assertEquals("two", title(grid.getView(1, null, a.photoGrid)));
		assertEquals("one", title(grid.getView(2, null, a.photoGrid)));

		a.findViewById(R.id.iv_camera).performClick();
		assertEquals(View.VISIBLE, a.photoListView.getVisibility());
		// The list mode has no camera cell, so it holds only the two photos, and row 0 is the
		// newest, the one that got the comment.
		assertEquals(2, a.photoListView.getAdapter().getCount());
		View listed = a.photoListView.getAdapter().getView(0, null, a.photoListView);
		assertEquals("so cute", ((TextView) listed.findViewById(R.id.TextViewRecordAlbumItemMonthThumbCountLabel)).getText().toString());
		// the day's update reply carries the comments as well
		RecordSyncResult sync = (RecordSyncResult) PhotoApi.getInstance().getDayUpdateDetail(day, "0", me.loginString).data;
		assertTrue(sync.updateList.stream().anyMatch(p -> ((RecordPhoto) p).commentList.size() == 1));

		// The first grid cell starts the take screen, and the album's day key travels with it as
		// album_timestamp.
		grid.getView(0, null, a.photoGrid).findViewById(R.id.thumbimg).performClick();
		Intent take = nextStarted(a);
		assertEquals(PhotoTakeActivity.class.getName(), take.getComponent().getClassName());
		assertEquals(day, take.getStringExtra("album_timestamp"));
	}

	@Test
	public void ownAlbumNotYetStoredLocallyIsFetched() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		upload(me, "one");
		// opened straight away, before the days grid has stored the day
		RecordAlbumActivity a = start(RecordAlbumActivity.class, new Intent(app(), RecordAlbumActivity.class)
				.putExtra("imgtimemills", PhotoUtils.todayTimestamp()).putExtra("userecodeid", me.encodeId));
		waitFor(() -> a.photoGrid.getAdapter() != null);
		// Again the camera cell plus one photo gives two cells, which shows the album fetched the
		// day from the backend itself.
		assertEquals(2, a.photoGrid.getAdapter().getCount());
		assertEquals("one", title(a.photoGrid.getAdapter().getView(1, null, a.photoGrid)));
	}
}
