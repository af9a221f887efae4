/*
 * Seeds the guess-you-like screen. Another user uploads 19 photos; the logged-in user and a peer
 * both like one of them, and the peer also likes a second, so that second photo is the one to
 * guess. Both lists must open with 8 items headed by the guessed photo. A grid tap must start the
 * single-photo screen with the tapped item's id, and paging with the more buttons must end at 18
 * items per list.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J33: guess-you-like shows two lists of others' photos I have not liked yet; a photo opens. */
public class FindLikeTest extends AppTestBase {
	@Test
	public void guessesPhotosLikedByPeopleWithMyTaste() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		UserInfo peer = newUser(null);
		String mine = upload(other, "already liked");
		String guessed = upload(other, "liked by a peer");
		// 17 plain photos plus the two above make 19 uploads; leaving out the one already liked
		// gives the 18 each list ends with.
		for (int i = 0; i < 17; i++)
			upload(other, "plain " + i);
		PhotoApi.getInstance().loveIt(me.loginString, mine, "1");
		PhotoApi.getInstance().loveIt(peer.loginString, mine, "1");
		PhotoApi.getInstance().loveIt(peer.loginString, guessed, "1");

		FindLikeActivity a = start(FindLikeActivity.class);
		// Each list's first page is expected to hold 8 photos.
		waitFor(() -> a.hotItems.size() == 8 && a.commentItems.size() == 8);
		assertEquals(guessed, a.hotItems.get(0).photoId);
		assertEquals(guessed, a.commentItems.get(0).photoId);
		// Position 1 rather than 0 shows that the tapped item's own id is passed on, not just the
		// head of the list.
		a.commentGrid.performItemClick(null, 1, 1);
		Intent next = nextStarted(a);
		assertEquals(RecordSinglePhoto.class.getName(), next.getComponent().getClassName());
		assertEquals(a.commentItems.get(1).photoId, next.getStringExtra("photo_id"));
		// "more" twice on each list: the other 10 of 18 photos, then none, and no photo twice
		for (int i = 0; i < 2; i++) {
			a.moreHotButton.performClick();
			a.moreCommentButton.performClick();
			// Both more buttons must be visible again, the sign that both pages came back, before
			// the next round starts.
			waitFor(() -> a.moreHotButton.getVisibility() == View.VISIBLE && a.moreCommentButton.getVisibility() == View.VISIBLE);
		}
		assertEquals(18, a.hotItems.size());
		assertEquals(18, a.commentItems.size());
	}
}
