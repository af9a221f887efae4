/*
 * Checks the search screen, which reads photos from the local database. Each test therefore first
 * syncs the backend's days, and each day's photos, into that database through RecordManager. The
 * expandable list has one group per year, each with an all row and a row per month. The tests
 * click a month row and the keyword search and read the result screen's texts. They also check the
 * per-month and per-year counts, and that photos years apart each get a year group.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.RecordManager;
import com.lorretix.apps.record.model.RecordDaySummary;
import com.lorretix.apps.record.model.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J22: the search screen finds the photos held in the local database by month and by keyword. */
// real image decoding: a row may read a cache file that a download thread is still writing
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordSearchTest extends AppTestBase {

	/**
	 * Asserts the intent targets the result screen, starts it, and waits until every adapter item
	 * has a laid-out child, so texts reads all rows.
	 */
	private static RecordSearchResultPhotoListActivity results(Intent intent) {
		assertEquals(RecordSearchResultPhotoListActivity.class.getName(), intent.getComponent().getClassName());
		RecordSearchResultPhotoListActivity r = start(RecordSearchResultPhotoListActivity.class, intent);
		GridView grid = r.findViewById(R.id.good_grid);
		waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
		return r;
	}

	@Test
	public void findsLocalPhotosByMonthAndKeyword() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		upload(me, "birthday cake");
		// fill the local database as the days grid and the album do
		long now = System.currentTimeMillis() / 1000;
		RecordManager m = RecordManager.getInstance(app());
		// Days from ten days back up to now are synced, then the newest day's photos are fetched
		// into the database.
		ArrayList days = m.syncAndQueryPhotos(me.encodeId, me.loginString, String.valueOf(now - 86400 * 10), String.valueOf(now));
		m.syncAndGetPhotos(((RecordDaySummary) days.get(0)).day, me.loginString, me.encodeId, 0, 100);

		RecordSearchActivity a = start(RecordSearchActivity.class);
		ExpandableListView list = a.getExpandableListView();
		list.expandGroup(0);
		// Child 0 is the all row and the months follow from December down, so the current month
		// sits at 13 minus its number. In March that is child 10, clicked at flat position 11
		// because the expanded group header takes position 0.
		int child = 13 - (Calendar.getInstance().get(Calendar.MONTH) + 1);
		list.performItemClick(null, 1 + child, 0);
		RecordSearchResultPhotoListActivity byMonth = results(nextStarted(a));
		assertTrue(texts(byMonth).contains("birthday cake"));

		((EditText) a.findViewById(R.id.search_body)).setText("cake");
		// The keyword is only part of the stored description, so the search must match substrings.
		a.findViewById(R.id.search_text_view).performClick();
		RecordSearchResultPhotoListActivity byWord = results(nextStarted(a));
		assertTrue(texts(byWord).contains("birthday cake"));
	}

	@Test
	public void eachMonthAndYearCountsItsOwnDays() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		// noon of 30 November and of 31 December 2023: November, December and the year each count theirs
		Calendar c = Calendar.getInstance();
		for (int[] day : new int[][] { { Calendar.NOVEMBER, 30 }, { Calendar.DECEMBER, 31 } }) {
			c.set(2023, day[0], day[1], 12, 0, 0);
			// The third argument passes the chosen photo time in seconds.
			upload(me, "", String.valueOf(c.getTimeInMillis() / 1000));
		}
		RecordManager m = RecordManager.getInstance(app());
		for (Object day : m.syncAndQueryPhotos(me.encodeId, me.loginString, "1698796800", "1704067200")) // 2023-11-01 to 2024-01-01
			m.syncAndGetPhotos(((RecordDaySummary) day).day, me.loginString, me.encodeId, 0, 100);

		RecordSearchActivity a = start(RecordSearchActivity.class);
		a.getExpandableListView().expandGroup(0);
		// Idling the main looper lets the expanded rows be built before texts reads them.
		ShadowLooper.idleMainLooper();
		String shown = texts(a);
		// Each month row counts only its own photo and the all row counts both; the assert message
		// carries the shown text on failure.
		assertTrue(shown, shown.contains("全部(2张)") && shown.contains("2023年12月(1张)") && shown.contains("2023年11月(1张)"));
	}

	@Test
	public void photosMoreThanTwelveYearsApartAllGetTheirYear() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		// noon of 15 June 2010 and of 15 June 2023: fourteen years
		RecordManager m = RecordManager.getInstance(app());
		Calendar c = Calendar.getInstance();
		for (int year : new int[] { 2010, 2023 }) {
			c.set(year, Calendar.JUNE, 15, 12, 0, 0);
			long ts = c.getTimeInMillis() / 1000;
			upload(me, "", String.valueOf(ts));
			// Each photo's day is synced alone, with a window of one day either side, so the years
			// between stay empty.
			for (Object day : m.syncAndQueryPhotos(me.encodeId, me.loginString, String.valueOf(ts - 86400), String.valueOf(ts + 86400)))
				m.syncAndGetPhotos(((RecordDaySummary) day).day, me.loginString, me.encodeId, 0, 100);
		}

		RecordSearchActivity a = start(RecordSearchActivity.class);
		// Fourteen year groups, from the older year through the newer one inclusive; the last
		// group is the newer year, and its all row counts its one photo.
		assertEquals(14, a.groupList.size());
		assertEquals("2023年", a.groupList.get(13).get("group"));
		assertEquals("全部(1张)", a.childList.get(13).get(0).get("child"));
	}
}
