/*
 * Opens the screens that show another user's collections: loved photos, themes and firsts. Each
 * screen is started by tab with that user's encodeId in the other_encode_id extra. Data is seeded
 * through the backend and the helpers of ThemesTest and FirstsTest, after which each grid must
 * load and open the right item. Further tests check that tapping my own related record in another
 * user's first makes it the shown photo, and that each of four grids ignores a late image for a
 * cell rebound to another position.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;

import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J38: another user's loved photos, themes and firsts list and open. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherUserCollectionsTest extends AppTestBase {
	/**
	 * The first-detail screen is not started this way; the later tests give it first_id, photo_id
	 * and user_encode_id.
	 */
	private static Intent tab(Class<?> cls, UserInfo other) {
		return new Intent(app(), cls).putExtra("other_encode_id", other.encodeId);
	}

	@Test
	public void theirLovedPhotosThemesAndFirstsOpen() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		String liked = upload(newUser("1704067200"), "swing");
		// The other user likes a photo from a third user, so the photo belongs among other's loved
		// photos and not the logged-in user's.
		ResultHolder r = PhotoApi.getInstance().loveIt(other.loginString, liked, "1");
		assertEquals(r.text, 0, r.code);
		String topic = "Picnic " + System.nanoTime();
		String themed = ThemesTest.joinTheme(other, topic);
		// Index 3 keeps this first apart from the firsts whose photo counts FirstsTest checks.
		String firstId = FirstsTest.firsts(other).get(3).firstId;
		String firstPhoto = FirstsTest.uploadForFirst(other, firstId);

		OtherUserRecordLovelvActivity loved = start(OtherUserRecordLovelvActivity.class, tab(OtherUserRecordLovelvActivity.class, other));
		waitFor(() -> loved.gridView.getChildCount() == 1);
		loved.gridView.getChildAt(0).findViewById(R.id.love_item_image).performClick();
		// Clicking the image must start a screen carrying the liked photo's id.
		assertEquals(liked, nextStarted(loved).getStringExtra("photo_id"));

		OtherUserRecordThemeActivity themes = start(OtherUserRecordThemeActivity.class, tab(OtherUserRecordThemeActivity.class, other));
		waitFor(() -> themes.gridView.getChildCount() == 1);
		// The first child is passed as the clicked view, at position 0 with id 0.
		themes.gridView.performItemClick(themes.gridView.getChildAt(0), 0, 0);
		RecordThemeNextPageActivity theme = start(RecordThemeNextPageActivity.class, nextStarted(themes));
		waitFor(() -> theme.adapter != null);
		// The theme page's first photo is the one posted when other joined the theme.
		assertEquals(themed, ((Map) theme.photoList.get(0)).get("detailphoto_id"));
		ThemesTest.joinTheme(other, "早上起床"); // one of the four themes of a series
		OtherUserRecordThemeActivity withSeries = start(OtherUserRecordThemeActivity.class, tab(OtherUserRecordThemeActivity.class, other));
		waitFor(() -> withSeries.gridView.getChildCount() == 2);
		// Joining one theme of the series adds a second cell whose text shows progress 1/4.
		assertTrue(texts(withSeries).contains("1/4"));

		OtherUserFirstListActivity firsts = start(OtherUserFirstListActivity.class, tab(OtherUserFirstListActivity.class, other));
		// Waits for the adapter and 8 laid-out cells, so child 3, the first that got a photo, can
		// be clicked.
		waitFor(() -> firsts.adapter != null && firsts.gridView.getChildCount() == 8);
		firsts.gridView.getChildAt(3).findViewById(R.id.listitem_image).performClick();
		OtherUserFirstListItemActivity first = start(OtherUserFirstListItemActivity.class, nextStarted(firsts));
		waitFor(() -> first.firstMaps != null);
		// The detail screen shows the photo other uploaded for that first.
		assertEquals(firstPhoto, first.photoId);
	}

	@Test
	public void tappingMyRelatedRecordShowsIt() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		String firstId = FirstsTest.firsts(other).get(3).firstId;
		String theirs = FirstsTest.uploadForFirst(other, firstId);
		// Both users post to the same first, so my photo is listed as a related record on other's
		// first.
		String mine = FirstsTest.uploadForFirst(me, firstId);

		OtherUserFirstListItemActivity first = start(OtherUserFirstListItemActivity.class,
				new Intent(app(), OtherUserFirstListItemActivity.class).putExtra("first_id", firstId)
						.putExtra("photo_id", theirs).putExtra("user_encode_id", other.encodeId));
		waitFor(() -> first.firstMaps != null && first.photoGrid.getAdapter() != null);
		// Before the tap, the main photo is the one named in the photo_id extra.
		assertEquals(theirs, first.firstMaps.get(0).get("firstphotoid"));
		int row = 0;
		// Searches the related rows for my photo instead of assuming their order. If it is absent,
		// the index runs past the list and get throws.
		while (!mine.equals(first.photoMaps.get(row).get("photoid")))
			row++;
		// The row is built straight from the adapter for that position, so the click does not
		// depend on the row being on screen.
		first.photoGrid.getAdapter().getView(row, null, first.photoGrid)
				.findViewById(R.id.first_detail_related_record_item_image).performClick();
		// Success is the detail switching its main photo to mine.
		waitFor(() -> mine.equals(first.firstMaps.get(0).get("firstphotoid")));
	}

	@Test
	public void aLateFirstPhotoLeavesAScrolledCellAlone() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		for (int i = 0; i < 2; i++)
			FirstsTest.uploadForFirst(other, FirstsTest.firsts(other).get(i).firstId);

		OtherUserFirstListActivity firsts = start(OtherUserFirstListActivity.class, tab(OtherUserFirstListActivity.class, other));
		waitFor(() -> firsts.adapter != null && firsts.gridView.getChildCount() > 1);
		// The loader is swapped for a new DrawableLoader; cell 0 with its firstsmall_url is then
		// checked against a rebind to position 1.
		firsts.netHelper = new DrawableLoader();
		assertLateImageSkipsReboundCell(firsts.gridView.getAdapter(), firsts.gridView, R.id.listitem_image,
				0, firsts.items.get(0).get("firstsmall_url"), 1);
	}

	@Test
	public void aLateRelatedPhotoLeavesAScrolledCellAlone() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		String firstId = FirstsTest.firsts(other).get(4).firstId; // not the first the other tests use
		String theirs = FirstsTest.uploadForFirst(other, firstId);
		// Two more users post to the same first, so the related grid has at least two cells.
		for (int i = 0; i < 2; i++)
			FirstsTest.uploadForFirst(newUser("1704067200"), firstId);

		OtherUserFirstListItemActivity first = start(OtherUserFirstListItemActivity.class,
				new Intent(app(), OtherUserFirstListItemActivity.class).putExtra("first_id", firstId)
						.putExtra("photo_id", theirs).putExtra("user_encode_id", other.encodeId));
		waitFor(() -> first.photoGrid.getAdapter() != null && first.photoGrid.getChildCount() > 1);
		// After the loader swap, cell 0 with its smalurl image is checked against a rebind to
		// position 1.
		first.dataHelper = new DrawableLoader();
		assertLateImageSkipsReboundCell(first.photoGrid.getAdapter(), first.photoGrid,
				R.id.first_detail_related_record_item_image, 0, first.photoMaps.get(0).get("smalurl"), 1);
	}

	@Test
	public void aLateLovedPhotoLeavesAScrolledCellAlone() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		for (int i = 0; i < 2; i++)
			assertEquals(0, PhotoApi.getInstance().loveIt(other.loginString, upload(newUser("1704067200"), "photo " + i), "1").code);

		OtherUserRecordLovelvActivity loved = start(OtherUserRecordLovelvActivity.class, tab(OtherUserRecordLovelvActivity.class, other));
		waitFor(() -> loved.gridView.getChildCount() == 2);
		loved.helper = new DrawableLoader();
		assertLateImageSkipsReboundCell(loved.gridView.getAdapter(), loved.gridView, R.id.love_item_image,
				0, (String) ((Map) loved.gridView.getItemAtPosition(0)).get("lovesmall_url"), 1);
	}

	@Test
	public void aLateThemeCoverLeavesAScrolledCellAlone() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		for (int i = 0; i < 2; i++)
			ThemesTest.joinTheme(other, "Picnic " + System.nanoTime());

		OtherUserRecordThemeActivity themes = start(OtherUserRecordThemeActivity.class, tab(OtherUserRecordThemeActivity.class, other));
		waitFor(() -> themes.gridView.getChildCount() == 2);
		// After the loader swap, cell 0 with its themesmall_url cover is checked against a rebind
		// to position 1.
		themes.helper = new DrawableLoader();
		assertLateImageSkipsReboundCell(themes.gridView.getAdapter(), themes.gridView, R.id.thumbnail,
				0, (String) ((Map) themes.gridView.getItemAtPosition(0)).get("themesmall_url"), 1);
	}
}
