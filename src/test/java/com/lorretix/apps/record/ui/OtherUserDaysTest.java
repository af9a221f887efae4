/*
 * Drives the other-user days screen under Robolectric. Each test logs in a fresh user and creates
 * a second user whose uploads fill the days grid. It then opens OtherUserRecordListActivity with
 * that user's encodeId under the extra other_encode_id. The tests read the activity's fields
 * directly (gridView, recordList, items, loading, pageNo), so those fields must stay visible to
 * this package. Ten grid children is the shared sign that the first page of days has loaded. Later
 * steps either open the album through nextStarted or start the next load by hand.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** J37: another user's days list; a day opens its album with their photos. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherUserDaysTest extends AppTestBase {
	/**
	 * One upload yields one day with one photo, and its album must list exactly that photo.
	 */
	@Test
	public void tappingTheirDayOpensItsAlbum() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		String photo = upload(other, "at the zoo");

		OtherUserRecordListActivity days = start(OtherUserRecordListActivity.class,
				new Intent(app(), OtherUserRecordListActivity.class).putExtra("other_encode_id", other.encodeId));
		// The first page shows ten day tiles even when only one day has a photo, so this count
		// marks the load as done, not the number of uploads.
		waitFor(() -> days.gridView.getChildCount() == 10);
		// recordList entries are maps with string values; index 0 is the day of the single upload,
		// so imgcount must be "1".
		assertEquals("1", days.recordList.get(0).get("imgcount"));
		// The click goes to the tile's iv_thumb view; the intent it starts is then handed to
		// start() to build the album.
		days.gridView.getChildAt(0).findViewById(R.id.iv_thumb).performClick();

		RecordAlbumActivity album = start(RecordAlbumActivity.class, nextStarted(days));
		waitFor(() -> album.mediaList != null);
		assertEquals(1, album.mediaList.size());
		// The album is matched by the photo id that upload returned for the other user.
		assertEquals(photo, album.mediaList.get(0).photoId);
	}

	@Test
	public void scrollingTheirAlbumToTheEndShowsTheNextPage() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		for (int i = 0; i < 26; i++) // a page holds 25
			upload(other, "photo " + i);

		OtherUserRecordListActivity days = start(OtherUserRecordListActivity.class,
				new Intent(app(), OtherUserRecordListActivity.class).putExtra("other_encode_id", other.encodeId));
		waitFor(() -> days.gridView.getChildCount() == 10);
		days.gridView.getChildAt(0).findViewById(R.id.iv_thumb).performClick();
		RecordAlbumActivity album = start(RecordAlbumActivity.class, nextStarted(days));
		// With 26 uploads, the first page stops at 25, which leaves exactly one photo for page 2.
		waitFor(() -> album.photoGrid.getAdapter() != null && album.photoGrid.getAdapter().getCount() == 25);

		// what AlbumScrollListener does when the list rests at its end
		album.loading = true;
		// loadPhotos reads pageNo, so it is raised to the next page before the call. The wait
		// below relies on loading going back to false once that page arrives.
		album.pageNo = album.pageNo + 1;
		album.loadPhotos();
		// 26 is the 25 from page one plus the one left over; the grid's adapter count must follow
		// the list.
		waitFor(() -> !album.loading && album.mediaList.size() == 26);
		assertEquals(26, album.photoGrid.getAdapter().getCount());
	}

	@Test
	public void aDayShowsItsDateWithSlashes() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		upload(other, "at the zoo");

		OtherUserRecordListActivity days = start(OtherUserRecordListActivity.class,
				new Intent(app(), OtherUserRecordListActivity.class).putExtra("other_encode_id", other.encodeId));
		waitFor(() -> days.gridView.getChildCount() == 10);
		// imgdate is a string of epoch seconds; multiplying by 1000 gives the milliseconds the
		// formatter expects, and yyyy/MM/dd is the slash form the geshiyue view must show.
		String date = new SimpleDateFormat("yyyy/MM/dd").format(Long.parseLong((String) days.recordList.get(0).get("imgdate")) * 1000);
		assertEquals(date, ((TextView) days.gridView.getChildAt(0).findViewById(R.id.geshiyue)).getText().toString());
	}

	@Test
	public void scrollingToTheEndLoadsTheDayJustBeforeTheOldestShown() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		// Upload times are seconds, counted back from now in whole days of 86400 s.
		long now = System.currentTimeMillis() / 1000;
		// Days 0 and 9 fall within the first ten tiles; days 10, 11 and 14 lie beyond them, so the
		// next load must begin at day 10.
		for (int daysAgo : new int[] {0, 9, 10, 11, 14})
			upload(other, "day " + daysAgo, String.valueOf(now - daysAgo * 86400L));

		OtherUserRecordListActivity days = start(OtherUserRecordListActivity.class,
				new Intent(app(), OtherUserRecordListActivity.class).putExtra("other_encode_id", other.encodeId));
		waitFor(() -> days.gridView.getChildCount() == 10);
		// Index 9 is nine days ago, the oldest tile of the first page, and it holds one photo.
		assertEquals("1", days.recordList.get(9).get("imgcount"));
		// The end of the grid is reached here by sending this broadcast action to the activity,
		// which starts loading further days.
		days.sendBroadcast(new Intent("other.gone_title_tab_one"));

		// Waits until entries past the first ten exist and the loading flag has dropped.
		waitFor(() -> days.recordList.size() > 10 && !days.loading);
		Map tenDaysAgo = days.recordList.get(10);
		// The eleventh entry must be exactly one day (86400 s) older than the tenth: day 9 is
		// followed by day 10, not by whichever later day has a photo.
		assertEquals(Long.parseLong((String) days.recordList.get(9).get("imgdate")) - 86400,
				Long.parseLong((String) tenDaysAgo.get("imgdate")));
		assertEquals("1", tenDaysAgo.get("imgcount"));
	}

	/**
	 * Checks that a recycled tile and the items list agree on which holder belongs to a day.
	 */
	@Test
	public void aScrolledTileIsFoundAtItsDaysPlace() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		upload(other, "at the zoo");

		OtherUserRecordListActivity days = start(OtherUserRecordListActivity.class,
				new Intent(app(), OtherUserRecordListActivity.class).putExtra("other_encode_id", other.encodeId));
		waitFor(() -> days.gridView.getChildCount() == 10);
		// Below, position 0's view is passed back as the convertView for position 1. items is
		// offset by two, so the holder for position 1 lives at index 3. assertSame needs that very
		// object as the tile's tag, not merely an equal one.
		ListAdapter adapter = days.gridView.getAdapter();
		// the first day's tile scrolled away and reused for the second
		View tile = adapter.getView(1, adapter.getView(0, null, days.gridView), days.gridView);
		// where UploadClickListener and RecordHandler look up the second day's tile
		assertSame(tile.getTag(), days.items.get(1 + 2));
	}
}
