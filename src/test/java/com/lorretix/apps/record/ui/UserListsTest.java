/*
 * Robolectric tests that drive the liked-by, followed and fans list screens against the backend
 * named by the record.api.url system property. Each test seeds likes or follows through PhotoApi
 * and RecordApi, starts the activity with an Intent extra, and polls the inner ListView with
 * waitFor. Failures are forced by swapping that property for a broken URL and restoring it in a
 * finally block, so later requests reach the backend again. Adapter counts include a loading
 * footer while more pages remain, so one full page of 20 reads as 21.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordUser;
import com.lorretix.apps.record.model.UserInfo;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 who liked a photo, J20 followed list, J21 fans list: pages from the backend, follow toggles change it. */
public class UserListsTest extends AppTestBase {

	/**
	 * Unwraps the pull-to-refresh widget with the given id to the ListView it wraps. The tests
	 * read adapter counts, children and footers from that inner list.
	 */
	private static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/**
	 * Builds the launch Intent for the list activity. It carries a single String extra, such as
	 * the photo id or the user encode id that the screen lists.
	 */
	private static Intent intent(Class<?> cls, String key, String value) {
		return new Intent(app(), cls).putExtra(key, value);
	}

	@SuppressWarnings("unchecked")
	private static boolean follows(UserInfo who, UserInfo whom) {
		// Checks backend state rather than the screen. It asks RecordApi for who's followed list,
		// calling getAttentionList with 1 as its last argument, and looks for whom's encodeId
		// among the rows' userEncodeId values. The unchecked cast assumes data holds RecordUser
		// rows.
		List<RecordUser> l = (List<RecordUser>) RecordApi.getInstance().getAttentionList(who.loginString, who.encodeId, 1).data;
		return l.stream().anyMatch(x -> whom.encodeId.equals(x.userEncodeId));
	}

	/** Selects the last row (footers can't be selected), which scrolls the list to its end. */
	private static void scrollToEnd(ListView list) {
		// Example: with 40 rows loaded and one footer, the adapter count is 41, so this selects 41
		// - 1 - 1 = 39, the last data row.
		list.setSelection(list.getAdapter().getCount() - 1 - list.getFooterViewsCount());
	}

	/**
	 * Port 0 lets the OS choose a free port, and try-with-resources closes the socket before
	 * returning. The URL therefore points at a port with nothing listening, so requests fail when
	 * they connect. This differs from the malformed URL used in retryAfterAThrowingPage.
	 */
	private static String closedUrl() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return "http://127.0.0.1:" + s.getLocalPort() + "/api/api.php";
		}
	}

	/** Page 2 fails with a request that throws (the URL is no valid URI); the footer retry must fetch page 2 again. */
	private static void retryAfterAThrowingPage(ListView list, int retryId) {
		// 20 rows plus the footer means page 1 is in and a further page is expected.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20 + 1);
		String url = System.getProperty("record.api.url");
		// The broken URL is in place only while the scroll asks for page 2.
		System.setProperty("record.api.url", url + " x");
		try {
			scrollToEnd(list);
			// The footer count of 1 together with the retry view shows that page 2 has failed. The
			// finally block then restores the URL before the retry click, so the retry can
			// succeed.
			waitFor(() -> list.getFooterViewsCount() == 1 && list.findViewById(retryId) != null);
		} finally {
			System.setProperty("record.api.url", url);
		}
		list.findViewById(retryId).performClick();
		// With 41 items behind the list, a successful retry of page 2 gives 40 rows, and the
		// footer stays for the remaining one.
		waitFor(() -> list.getAdapter().getCount() == 40 + 1);
	}

	/**
	 * Logs in a fresh user and has n other fresh users follow them by calling attentionUser with
	 * the "1" flag. The screens then find that many fans.
	 */
	private static UserInfo withFans(int n) {
		UserInfo me = logIn(newUser("1704067200"));
		for (int i = 0; i < n; i++)
			RecordApi.getInstance().attentionUser(newUser("1704067200").loginString, me.encodeId, "1");
		return me;
	}

	@Test
	public void likersListRetryAfterAThrowingPageAsksForThatPageAgain() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String photoId = upload(me, "bath");
		// 41 likers means pages of 20, 20 and 1, so a third page still exists after the retry.
		for (int i = 0; i < 41; i++)
			PhotoApi.getInstance().loveIt(newUser("1704067200").loginString, photoId, "1");
		LikedListActivity a = start(LikedListActivity.class, intent(LikedListActivity.class, "photo_id", photoId));
		retryAfterAThrowingPage(list(a, R.id.list_view), R.id.re_btnReload);
	}

	@Test
	public void likersListKeepsItsRowsWhenARefreshFails() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String photoId = upload(me, "bath");
		PhotoApi.getInstance().loveIt(newUser("1704067200").loginString, photoId, "1");
		PhotoApi.getInstance().loveIt(newUser("1704067200").loginString, photoId, "1");
		LikedListActivity a = start(LikedListActivity.class, intent(LikedListActivity.class, "photo_id", photoId));
		ListView list = list(a, R.id.list_view);
		// Two likers fit on one page, so no footer is added and the count is exactly 2.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

		String url = System.getProperty("record.api.url");
		System.setProperty("record.api.url", closedUrl());
		try {
			// The refresh goes to the closed port, and the single toast signals that it failed.
			// The assertion then requires the two rows that were already loaded to survive the
			// failure.
			a.likedSource.refresh(System.currentTimeMillis());
			waitFor(() -> ShadowToast.shownToastCount() == 1);
		} finally {
			System.setProperty("record.api.url", url);
		}
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void followedListRetryAfterAThrowingPageAsksForThatPageAgain() {
		UserInfo me = logIn(newUser("1704067200"));
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < 41; i++)
			ids.append(i == 0 ? "" : ",").append(newUser("1704067200").encodeId);
		// All 41 users are followed in one call, with their encode ids joined by commas.
		RecordApi.getInstance().attentionUser(me.loginString, ids.toString(), "1");
		FollowedListActivity a = start(FollowedListActivity.class, intent(FollowedListActivity.class, "user_encode_id", me.encodeId));
		retryAfterAThrowingPage(list(a, R.id.list_view), R.id.re_btnReload);
	}

	@Test
	public void fansListRetryAfterAThrowingPageAsksForThatPageAgain() {
		UserInfo me = withFans(41);
		FansListActivity a = start(FansListActivity.class, intent(FansListActivity.class, "user_encode_id", me.encodeId));
		// The fans screen uses its own list id and retry button id.
		retryAfterAThrowingPage(list(a, R.id.listView), R.id.nodeteinfobt);
	}

	@Test
	public void fansListPagesOnWithoutRepeatsAfterAFailedRefresh() throws Exception {
		UserInfo me = withFans(41);
		FansListActivity a = start(FansListActivity.class, intent(FansListActivity.class, "user_encode_id", me.encodeId));
		ListView list = list(a, R.id.listView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20 + 1);
		scrollToEnd(list);
		waitFor(() -> list.getAdapter().getCount() == 40 + 1);

		String url = System.getProperty("record.api.url");
		System.setProperty("record.api.url", closedUrl());
		try {
			// Refreshing while the two loaded pages are shown fails against the closed port. The
			// rows and the footer must stay at 40 + 1.
			a.fansLoader.refresh(System.currentTimeMillis());
			waitFor(() -> ShadowToast.shownToastCount() == 1);
		} finally {
			System.setProperty("record.api.url", url);
		}
		assertEquals(40 + 1, list.getAdapter().getCount());
		scrollToEnd(list);
		// After the failed refresh, the next page must add only the single remaining fan. That
		// gives 41 rows with no footer, so a page that was repeated or skipped would show up as a
		// different count.
		waitFor(() -> list.getFooterViewsCount() == 0);
		assertEquals(41, list.getAdapter().getCount());
	}

	@Test
	public void likersListedAndOpenTheirProfile() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo first = newUser("1704067200"), last = newUser("1704067200");
		String photoId = upload(me, "bath");
		PhotoApi.getInstance().loveIt(first.loginString, photoId, "1");
		PhotoApi.getInstance().loveIt(last.loginString, photoId, "1");

		LikedListActivity a = start(LikedListActivity.class, intent(LikedListActivity.class, "photo_id", photoId));
		ListView list = list(a, R.id.list_view);
		// The test waits for child views as well as the adapter count, because the text check and
		// the item click need rows that are laid out.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
		assertTrue(texts(a).contains("Mum("));

		// Position 0 is expected to be the liker who liked most recently. That is last, so the
		// profile Intent must carry last's encode id.
		shadowOf(list).performItemClick(0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OtherUserRecordInfomationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(last.encodeId, next.getStringExtra("user_encode_id"));
	}

	@Test
	public void followedListUnfollowsAndFollowsAgain() {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo friend = newUser("1704067200");
		RecordApi.getInstance().attentionUser(me.loginString, friend.encodeId, "1");

		FollowedListActivity a = start(FollowedListActivity.class, intent(FollowedListActivity.class, "user_encode_id", me.encodeId));
		ListView list = list(a, R.id.list_view);
		waitFor(() -> list.getChildCount() == 1);
		View row = list.getChildAt(0);
		// Each row holds an unfollow button and a follow button. The test expects them to swap
		// visibility as the follow state changes.
		View unfollow = row.findViewById(R.id.delete_button), follow = row.findViewById(R.id.edit_button);
		assertEquals(View.VISIBLE, unfollow.getVisibility());

		unfollow.performClick();
		waitFor(() -> follow.getVisibility() == View.VISIBLE);
		// Checks through the backend that the unfollow was actually sent, beyond the button swap
		// on screen.
		assertFalse(follows(me, friend));

		follow.performClick();
		waitFor(() -> unfollow.getVisibility() == View.VISIBLE);
		assertTrue(follows(me, friend));
	}

	@Test
	public void fansListFollowsBack() {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo fan = newUser("1704067200");
		RecordApi.getInstance().attentionUser(fan.loginString, me.encodeId, "1");

		FansListActivity a = start(FansListActivity.class, intent(FansListActivity.class, "user_encode_id", me.encodeId));
		ListView list = list(a, R.id.listView);
		waitFor(() -> list.getChildCount() == 1);
		View row = list.getChildAt(0);
		// In a fans row, edit_button follows the fan back, and upload_button becomes visible once
		// the follow succeeds.
		View followBack = row.findViewById(R.id.edit_button), unfollow = row.findViewById(R.id.upload_button);
		assertEquals(View.VISIBLE, followBack.getVisibility());

		followBack.performClick();
		waitFor(() -> unfollow.getVisibility() == View.VISIBLE);
		assertTrue(follows(me, fan));
	}
}
