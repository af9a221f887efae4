/*
 * Tests the themes tab, a series' list of themes and a theme's own page, with photos joined to
 * themes by uploading straight through the API. Tiles are found by searching the grid's item maps
 * for a title and clicked with performItemClick. The series or theme page is then started from the
 * intent that click queued. The last three tests swap in a new DrawableLoader, then pass a cell
 * position, its image url and a second position to the shared assertLateImageSkipsReboundCell.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.PrivacyLevel;
import com.lorretix.apps.record.model.UserInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J24: the themes tab lists joined themes and series; a series lists its themes; a theme shows its photos; cancel. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesTest extends AppTestBase {
	/**
	 * Uploads a new open image under the topic and returns the photo id from the upload_result
	 * object; a nonzero code fails with the backend's text as the message.
	 */
	static String joinTheme(UserInfo u, String topic) throws Exception {
		ResultHolder r = PhotoApi.getInstance().uploadPhoto(PrivacyLevel.OPEN, 0, 0, topic, "",
				newImage().getPath(), null, 1, 0, 0, 0, 0, 0, 0, u.loginString, null, null);
		assertEquals(r.text, 0, r.code);
		return ((JSONObject) r.data).getJSONObject("upload_result").getString("photo_id");
	}

	/**
	 * Scans the grid's items, each a map, for the first whose key holds the value, and throws an
	 * AssertionError naming the value when none does.
	 */
	private static int position(GridView grid, String key, String value) {
		for (int i = 0; i < grid.getCount(); i++)
			if (value.equals(((Map) grid.getItemAtPosition(i)).get(key)))
				return i;
		throw new AssertionError(value + " not in the grid");
	}

	/**
	 * Passes the laid-out child at the same index, so position must be among the visible children;
	 * position and id are both set to the position.
	 */
	private static void click(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void themesTabOpensSeriesAndThemeWithMyAndOtherMothersPhotos() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String mine = joinTheme(me, "早上起床");
		String others = joinTheme(newUser("1704067200"), "早上起床");
		String topic = "Picnic " + System.nanoTime();
		joinTheme(me, topic);

		RecordThemeActivity tab = start(RecordThemeActivity.class);
		// A fresh user's tab holds one tile, so joining a theme of the 宝宝的一天 series and one custom
		// topic brings it to three.
		waitFor(() -> tab.gridView.getChildCount() == 3);
		assertTrue(texts(tab).contains("宝宝的一天"));
		assertTrue(texts(tab).contains(topic));
		click(tab.gridView, position(tab.gridView, "themetheme_series_title", "宝宝的一天"));

		RecordThemeSeriesActivity series = start(RecordThemeSeriesActivity.class, nextStarted(tab));
		waitFor(() -> series.gridView.getChildCount() == 4);
		assertTrue(texts(series).contains("早上起床"));
		// The theme's index in seriesList is looked up by title rather than assumed, and the child
		// at that index is clicked.
		int morning = series.seriesList.indexOf(series.seriesList.stream()
				.filter(m -> "早上起床".equals(m.get("themeseries_photo_title"))).findFirst().get());
		series.gridView.getChildAt(morning).findViewById(R.id.detail_img).performClick();

		RecordThemeNextPageActivity theme = start(RecordThemeNextPageActivity.class, nextStarted(series));
		waitFor(() -> theme.adapter != null);
		// The page keeps the user's own photo in photoList and other users' photos in themeList;
		// here there is one of each.
		assertEquals(mine, ((Map) theme.photoList.get(0)).get("detailphoto_id"));
		assertEquals(1, theme.themeList.size());
		assertEquals(others, ((Map) theme.themeList.get(0)).get("otherphoto_id"));

		// A theme in the same series that this user never joined must show the empty message.
		int lunch = series.seriesList.indexOf(series.seriesList.stream()
				.filter(m -> "吃饭时间".equals(m.get("themeseries_photo_title"))).findFirst().get());
		series.gridView.getChildAt(lunch).findViewById(R.id.detail_img).performClick();
		RecordThemeNextPageActivity empty = start(RecordThemeNextPageActivity.class, nextStarted(series));
		waitFor(() -> texts(empty).contains("这个主题你还没有上传照片"));
	}

	@Test
	public void cancellingAThemeRemovesItOnTheBackend() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String topic = "Picnic " + System.nanoTime();
		joinTheme(me, topic);
		RecordThemeActivity tab = start(RecordThemeActivity.class);
		waitFor(() -> tab.gridView.getChildCount() == 2);
		click(tab.gridView, position(tab.gridView, "themetheme_title", topic));

		RecordThemeNextPageActivity theme = start(RecordThemeNextPageActivity.class, nextStarted(tab));
		waitFor(() -> theme.adapter != null);
		// Clicking the cover asks for confirmation; the positive button cancels the theme and
		// closes the page, after which the backend's join list is empty.
		theme.coverView.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(theme::isFinishing);
		assertEquals(0, ((List) PhotoApi.getInstance().getJoinList(me.loginString, me.encodeId, "0", "20").data).size());
	}

	@Test
	public void fiveOtherMothersPhotosTakeTwoGridRows() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String topic = "Picnic " + System.nanoTime();
		joinTheme(me, topic);
		for (int i = 0; i < 5; i++)
			joinTheme(newUser("1704067200"), topic);
		RecordThemeActivity tab = start(RecordThemeActivity.class);
		waitFor(() -> tab.gridView.getChildCount() == 2);
		click(tab.gridView, position(tab.gridView, "themetheme_title", topic));

		RecordThemeNextPageActivity theme = start(RecordThemeNextPageActivity.class, nextStarted(tab));
		waitFor(() -> theme.adapter != null);
		assertEquals(5, theme.themeList.size());
		// Five other photos fill two grid rows, so the grid's height is set to twice 130.
		assertEquals(2 * 130, theme.gridView.getLayoutParams().height);
	}

	@Test
	public void aLateImageLeavesAScrolledCellAlone() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String topic = "Picnic " + System.nanoTime();
		joinTheme(me, topic);
		for (int i = 0; i < 2; i++)
			joinTheme(newUser("1704067200"), topic);
		RecordThemeActivity tab = start(RecordThemeActivity.class);
		waitFor(() -> tab.gridView.getChildCount() == 2);
		click(tab.gridView, position(tab.gridView, "themetheme_title", topic));

		RecordThemeNextPageActivity theme = start(RecordThemeNextPageActivity.class, nextStarted(tab));
		waitFor(() -> theme.adapter != null && theme.gridView.getChildCount() == 2);
		theme.dataLoader = new DrawableLoader();
		// Position 0 and its small-image url are checked against position 1, so the theme needs at
		// least two other photos, which the loop above supplies.
		assertLateImageSkipsReboundCell(theme.adapter, theme.gridView, R.id.mom_record_theme_image,
				0, (String) ((Map) theme.themeList.get(0)).get("othersmallurl"), 1);
	}

	@Test
	public void aLateThemeCoverLeavesAScrolledCellAlone() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		for (int i = 0; i < 2; i++)
			joinTheme(me, "Picnic " + System.nanoTime());
		RecordThemeActivity tab = start(RecordThemeActivity.class);
		// The tab's own tile plus the two topics give three tiles; tile 1's cover url is checked
		// against tile 2.
		waitFor(() -> tab.gridView.getChildCount() == 3);
		tab.helper = new DrawableLoader();
		assertLateImageSkipsReboundCell(tab.gridView.getAdapter(), tab.gridView, R.id.album_cover,
				1, (String) ((Map) tab.gridView.getItemAtPosition(1)).get("themesmall_url"), 2);
	}

	@Test
	public void aLateSeriesPhotoLeavesAScrolledCellAlone() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		joinTheme(me, "春天"); // the other tests use the series 宝宝的一天
		joinTheme(me, "夏天");
		RecordThemeActivity tab = start(RecordThemeActivity.class);
		// The series tile is awaited by its text rather than by a child count.
		waitFor(() -> texts(tab).contains("四季"));
		click(tab.gridView, position(tab.gridView, "themetheme_series_title", "四季"));

		RecordThemeSeriesActivity series = start(RecordThemeSeriesActivity.class, nextStarted(tab));
		waitFor(() -> series.gridView.getChildCount() == 4);
		// Both theme positions are looked up by title, since their order in seriesList is not
		// assumed.
		int spring = series.seriesList.indexOf(series.seriesList.stream()
				.filter(m -> "春天".equals(m.get("themeseries_photo_title"))).findFirst().get());
		int summer = series.seriesList.indexOf(series.seriesList.stream()
				.filter(m -> "夏天".equals(m.get("themeseries_photo_title"))).findFirst().get());
		series.dataLoader = new DrawableLoader();
		assertLateImageSkipsReboundCell(series.gridView.getAdapter(), series.gridView, R.id.detail_img,
				spring, (String) series.seriesList.get(spring).get("themeseries_photo_smallurl"), summer);
	}
}
