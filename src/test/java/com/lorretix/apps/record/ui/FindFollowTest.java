package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31: followed people's photos in the grid, and what they liked or commented on in the list. */
public class FindFollowTest extends AppTestBase {
	@Test
	public void showsFollowedPhotosAndTheirLikesAndComments() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo friend = newUser(null);
		UserInfo other = newUser(null);
		for (int i = 0; i < 16; i++)
			upload(friend, "older " + i);
		String photo = upload(friend, "friend photo");
		String liked = upload(other, "liked one");
		PhotoApi.getInstance().loveIt(friend.loginString, liked, "1");
		PhotoApi.getInstance().postComment(friend.loginString, "nice", liked, null);
		RecordApi.getInstance().attentionUser(me.loginString, friend.encodeId, "1");

		// the list asks for what happened before the second the screen opens
		long second = System.currentTimeMillis() / 1000;
		waitFor(() -> System.currentTimeMillis() / 1000 > second);
		FindFollowGridActivity a = start(FindFollowGridActivity.class);
		waitFor(() -> a.gridItems.size() == 8 && a.listItems.size() == 2);
		String shown = texts(a);
		assertTrue(shown, shown.contains(friend.userName + "\n"));
		assertTrue(shown, shown.contains(friend.userName + "喜欢了这些照片"));
		assertTrue(shown, shown.contains(friend.userName + "评论了这些照片"));
		a.gridView.performItemClick(null, 0, 0);
		Intent next = nextStarted(a);
		assertEquals(RecordSinglePhoto.class.getName(), next.getComponent().getClassName());
		assertEquals(photo, next.getStringExtra("photo_id"));
		// "more" twice: 9 more photos of 17, then none, and no photo twice
		for (int i = 0; i < 2; i++) {
			a.gridMoreButton.performClick();
			waitFor(() -> a.gridMoreButton.getVisibility() == View.VISIBLE);
		}
		assertEquals(17, a.gridItems.size());
	}
}
