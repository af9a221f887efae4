/*
 * Exercises the days grid that the record tab shows as its current child activity. A day with
 * photos shows its count and opens the album for that day. Today and an empty past day each start
 * a way to add a photo. Destroying the grid's activity must leave no receiver registered for
 * either of its two broadcast actions.
 */
package com.lorretix.apps.record.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordDaySummary;
import com.lorretix.apps.record.model.UserInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J11: the days grid of the record tab. */
public class RecordDaysTest extends AppTestBase {
	/**
	 * The days list is not started directly; it is the current child of the record tab's local
	 * activity manager.
	 */
	private static RecordListActivity daysOf(RecordActivity a) {
		return (RecordListActivity) a.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void dayWithPhotosOpensItsAlbum() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		upload(me, "one");
		upload(me, "two");
		// The backend's daily list is read first so that the day key the album intent must carry
		// is known; index 0 is the day holding both uploads.
		@SuppressWarnings("unchecked")
		String day = ((List<RecordDaySummary>) PhotoApi.getInstance().getDailyList(me.encodeId, me.loginString, "0", "0").data).get(0).day;

		RecordListActivity l = daysOf(start(RecordActivity.class));
		waitFor(() -> l.dayGrid.getAdapter() != null && l.dayGrid.getAdapter().getCount() == 10);
		View item = l.dayGrid.getAdapter().getView(0, null, l.dayGrid);
		// The label with this id shows the day's photo count, here 2 from the two uploads.
		assertEquals("2", ((TextView) item.findViewById(R.id.record_list_item_date)).getText().toString());

		item.findViewById(R.id.record_list_item_photo).performClick();
		Intent album = nextStarted(l);
		assertEquals(RecordAlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(day, album.getStringExtra("imgtimemills"));
	}

	@Test
	public void todayAndEmptyPastDaysShowAndTakeAPhoto() throws Exception {
		logIn(newUser("1704067200"));
		RecordActivity main = start(RecordActivity.class);
		RecordListActivity l = daysOf(main);
		waitFor(() -> l.dayGrid.getAdapter() != null && l.dayGrid.getAdapter().getCount() == 10);
		View today = l.dayGrid.getAdapter().getView(0, null, l.dayGrid);
		View yesterday = l.dayGrid.getAdapter().getView(1, null, l.dayGrid);
		// A past day without photos shows 0.
		assertEquals("0", ((TextView) yesterday.findViewById(R.id.record_list_item_date)).getText().toString());

		today.findViewById(R.id.record_list_item_photo).performClick();
		// Today's tile starts the camera screen directly, while the empty past day's tile goes
		// through a chooser.
		assertEquals(PhotoTakeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		yesterday.findViewById(R.id.record_list_item_photo).performClick();
		assertEquals(Intent.ACTION_CHOOSER, nextStarted(main).getAction());
	}

	@Test
	public void closingTheDaysTabUnregistersItsReceiver() throws Exception {
		logIn(newUser("1704067200"));
		// buildActivity runs the whole create-to-destroy lifecycle; afterwards the shadow
		// application is asked, for each action, whether any receiver still matches it.
		Robolectric.buildActivity(RecordListActivity.class).setup().pause().stop().destroy();
		for (String action : new String[] { "com.gone_title_tab_one", "receiver_record_activity_refresh" })
			assertEquals(action, 0, shadowOf((Application) app()).getReceiversForIntent(new Intent(action)).size());
	}
}
