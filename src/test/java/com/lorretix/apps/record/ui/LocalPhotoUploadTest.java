/*
 * Checks that a photo kept only in the local database is uploaded when its day's check icon is
 * tapped. Both tests place one uploaded photo and one local row on yesterday, open the record
 * screen's day grid and wait for its 10 tiles. They then click yesterday's check icon and poll the
 * backend until that day lists 2 photos. The second test first passes today's tile to getView as
 * the view to reuse, so the progress bar has to appear on the tile now bound to yesterday.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.api.PhotoDao;
import com.lorretix.apps.record.db.RecordDatabase;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;

import java.util.Calendar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J12: a photo kept locally on a day is uploaded from the day's check icon. */
public class LocalPhotoUploadTest extends AppTestBase {
	@Test
	public void checkIconUploadsLocalPhotos() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		Calendar c = Calendar.getInstance();
		// Moves to yesterday at 00:00:01 local time. Dividing the milliseconds by 1000 gives the
		// seconds string used by the upload and by the local row's title and creation timestamp.
		c.add(Calendar.DATE, -1);
		c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 1); c.set(Calendar.MILLISECOND, 0);
		String yesterday = String.valueOf(c.getTimeInMillis() / 1000);
		upload(me, "today");
		upload(me, "yesterday", yesterday);
		RecordPhoto local = new RecordPhoto();
		local.pageTitle = local.createTimestamp = yesterday;
		local.localPath = newImage().getPath();
		// The row is stored under this login's encodeId, so the record screen of this user lists
		// it on yesterday's tile.
		new PhotoDao(new RecordDatabase(app())).insertPhoto(local, me.encodeId, 0);

		RecordActivity a = start(RecordActivity.class);
		RecordListActivity l = (RecordListActivity) a.getLocalActivityManager().getCurrentActivity();
		GridView grid = l.dayGrid;
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
		// Tile 1 is yesterday. Its record_list_item_date view must read 2, and tile 0 must hide
		// its check icon while tile 1 shows it.
		View day = grid.getAdapter().getView(1, null, grid);
		assertEquals("2", ((TextView) day.findViewById(R.id.record_list_item_date)).getText().toString());
		assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.record_list_item_check).getVisibility());
		View check = day.findViewById(R.id.record_list_item_check);
		assertEquals(View.VISIBLE, check.getVisibility());

		check.performClick();
		// Success is read from the backend: yesterday's list counts 2 once the local photo has
		// joined the uploaded one.
		waitFor(() -> ((ResultHolder) PhotoApi.getInstance().getOneDayPhotoList(me.encodeId, me.loginString, yesterday, 0, 20)).count == 2);
	}

	@Test
	public void aRecycledTileShowsTheProgressOfTheDayItNowShows() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 1); c.set(Calendar.MILLISECOND, 0);
		String yesterday = String.valueOf(c.getTimeInMillis() / 1000);
		upload(me, "yesterday", yesterday);
		RecordPhoto local = new RecordPhoto();
		local.pageTitle = local.createTimestamp = yesterday;
		local.localPath = newImage().getPath();
		new PhotoDao(new RecordDatabase(app())).insertPhoto(local, me.encodeId, 0);

		RecordActivity a = start(RecordActivity.class);
		GridView grid = ((RecordListActivity) a.getLocalActivityManager().getCurrentActivity()).dayGrid;
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
		// today's tile scrolled away and reused for yesterday
		View day = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
		day.findViewById(R.id.record_list_item_check).performClick();
		// Checked right after the click, while the upload is still running.
		assertEquals(View.VISIBLE, day.findViewById(R.id.record_list_item_progressbar).getVisibility());
		waitFor(() -> ((ResultHolder) PhotoApi.getInstance().getOneDayPhotoList(me.encodeId, me.loginString, yesterday, 0, 20)).count == 2);
	}
}
