package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J32: the hot screen lists the most liked photos and the most commented ones; a photo opens. */
public class FindHotTest extends AppTestBase {
	@Test
	public void listsMostLikedAndMostCommentedPhotos() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		for (int i = 0; i < 16; i++)
			upload(other, "plain " + i);
		String talked = upload(other, "talked about");
		String liked = upload(other, "liked");
		PhotoApi.getInstance().loveIt(me.loginString, liked, "1");
		PhotoApi.getInstance().postComment(me.loginString, "so cute", talked, null);

		FindHotActivity a = start(FindHotActivity.class);
		waitFor(() -> a.hotItems.size() == 8 && a.commentItems.size() == 8);
		assertEquals(liked, a.hotItems.get(0).photoId);
		assertEquals(talked, a.commentItems.get(0).photoId);
		a.hotGrid.performItemClick(null, 0, 0);
		Intent next = nextStarted(a);
		assertEquals(RecordSinglePhoto.class.getName(), next.getComponent().getClassName());
		assertEquals(liked, next.getStringExtra("photo_id"));
		// "more" twice on each list: the other 10 of 18 photos, then none, and no photo twice
		for (int i = 0; i < 2; i++) {
			a.moreHotButton.performClick();
			a.moreCommentButton.performClick();
			waitFor(() -> a.moreHotButton.getVisibility() == View.VISIBLE && a.moreCommentButton.getVisibility() == View.VISIBLE);
		}
		assertEquals(18, a.hotItems.size());
		assertEquals(18, a.commentItems.size());
	}
}
