/*
 * Drives the new-theme flow end to end. A theme-tab tile opens the publish screen, and typing part
 * of a title lists matching themes with their participant counts. Picking one opens that theme's
 * page. The photo shot on the take screen is then handed back to the publish screen and confirmed
 * under a fresh topic. Finally the backend's join list is read back to check that exactly one
 * photo carries the topic and that it is the photo id the take screen returned.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: publishing a new theme shows similar titles while typing and uploads the photo with the new topic. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishThemeTest extends AppTestBase {
	@Test
	public void typingShowsSimilarThemesAndPublishingUploadsWithTheTopic() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		RecordThemeActivity tab = start(RecordThemeActivity.class);
		// A freshly created user has joined nothing, so the tab grid holds a single tile, and
		// clicking position 0 opens the publish screen.
		waitFor(() -> tab.gridView.getChildCount() == 1);
		tab.gridView.performItemClick(tab.gridView.getChildAt(0), 0, 0);
		RecordPublishnewTheme publish = start(RecordPublishnewTheme.class, nextStarted(tab));

		publish.nameInput.setText("起床");
		waitFor(() -> texts(publish).contains("早上起床(0人参与)"));
		publish.listView.performItemClick(null, 1, 1);
		RecordThemeNextPageActivity theme = start(RecordThemeNextPageActivity.class, nextStarted(publish));
		waitFor(() -> texts(theme).contains("这个主题你还没有上传照片"));

		publish.imageView.performClick();
		Intent takeIntent = nextStarted(publish);
		PhotoThemeTakeActivity take = start(PhotoThemeTakeActivity.class, takeIntent);
		FirstsTest.shootAndEdit(take);
		// Robolectric does not deliver activity results by itself, so the take screen's result
		// code and intent are fed back to the publish screen by hand.
		shadowOf(publish).receiveResult(takeIntent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
		// nanoTime keeps the topic unique, so the text search on the tab cannot match a theme left
		// behind by another test.
		String topic = "Picnic " + System.nanoTime();
		publish.nameInput.setText(topic);
		publish.confirmView.performClick();
		waitFor(publish::isFinishing);
		waitFor(() -> texts(tab).contains(topic));

		List<RecordPhoto> joined = (List<RecordPhoto>) PhotoApi.getInstance().getJoinList(me.loginString, me.encodeId, "0", "20").data;
		assertEquals(1, joined.size());
		assertEquals(topic, joined.get(0).themeTitle);
		// the theme is set on the photo the take screen uploaded, not on a second upload
		assertEquals(shadowOf(take).getResultIntent().getStringExtra("photo_id"), joined.get(0).photoId);
	}
}
