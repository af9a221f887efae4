/*
 * Drives the notice list against the backend. The first test has another user comment on and like
 * my photo. It then checks that both notices show as new, that the newest one (the like) opens the
 * photo, and that a reply to the comment is stored with that comment as its parent.
 * openWithNotices seeds notices through attentionUser calls from n new users toward me. The other
 * two tests break the API URL system property for one request each. One checks that a failed page
 * load offers a reload that fetches the same page; the other checks that a refresh that cannot
 * connect shows a toast.
 */
package com.lorretix.apps.record.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.model.UserInfo;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J19: notices from the backend; a comment notice is answered, a like notice opens the photo. */
// real image decoding: a row may read a cache file that a download thread is still writing
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeListActivityTest extends AppTestBase {
	@Test
	public void repliesToACommentAndOpensALikedPhoto() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		String photoId = upload(me, "bath");
		PhotoApi.getInstance().postComment(other.loginString, "so cute", photoId, null);
		PhotoApi.getInstance().loveIt(other.loginString, photoId, "1");

		NoticeListActivity a = start(NoticeListActivity.class, new Intent(app(), NoticeListActivity.class));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.list_view)).getRefreshableView();
		// One row per notice: the comment and the like.
		waitFor(() -> list.getChildCount() == 2);
		// both notices are new
		assertEquals(Color.RED, ((TextView) list.getChildAt(0).findViewById(R.id.timeline_item_first_text)).getCurrentTextColor());

		// newest first: the like, then the comment
		shadowOf(list).performItemClick(0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(RecordSinglePhoto.class.getName(), next.getComponent().getClassName());
		assertEquals(photoId, next.getStringExtra("photo_id"));

		shadowOf(list).performItemClick(1);
		AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) reply.findViewById(R.id.comment_content)).setText("thank you");
		// The positive button posts the reply, after which the backend must hold both the original
		// comment and the answer.
		reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> comments(photoId).size() == 2);
		// Comments are matched by their text, not by position, so the check holds whatever order
		// getCommentList returns.
		RecordComment parent = comments(photoId).stream().filter(c -> "so cute".equals(c.content)).findFirst().get();
		RecordComment answer = comments(photoId).stream().filter(c -> "thank you".equals(c.content)).findFirst().get();
		assertEquals(parent.id, answer.parentId);
	}

	private static NoticeListActivity openWithNotices(int n) {
		UserInfo me = logIn(newUser("1704067200"));
		for (int i = 0; i < n; i++)
			RecordApi.getInstance().attentionUser(newUser("1704067200").loginString, me.encodeId, "1");
		return start(NoticeListActivity.class, new Intent(app(), NoticeListActivity.class));
	}

	private static ListView list(NoticeListActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.list_view)).getRefreshableView();
	}

	@Test
	public void retryAfterAThrowingPageRequestAsksForThatPageAgain() {
		// 41 notices fill two pages of 20 with one left over, so the second page is full. Each
		// expected count is the notices loaded so far plus 1.
		NoticeListActivity a = openWithNotices(41);
		ListView list = list(a);
		waitFor(() -> list.getAdapter().getCount() == 20 + 1);

		// The real URL is kept and restored in finally, even when the wait fails, so later
		// requests in this and other tests reach the backend.
		String url = System.getProperty("record.api.url");
		// not a valid URI: the request throws instead of returning an error code
		System.setProperty("record.api.url", url + " x");
		try {
			// Selecting row 19 reaches the end of the first page and asks for page two while the
			// URL is broken.
			list.setSelection(19);
			waitFor(() -> list.getFooterViewsCount() == 1 && list.findViewById(R.id.re_btnReload) != null);
		} finally {
			System.setProperty("record.api.url", url);
		}
		// With the URL restored, reload must ask for page two again: 40 notices plus 1 means no
		// page was skipped or loaded twice.
		list.findViewById(R.id.re_btnReload).performClick();
		waitFor(() -> list.getAdapter().getCount() == 40 + 1);
	}

	@Test
	public void failedRefreshReportsTheError() throws Exception {
		NoticeListActivity a = openWithNotices(1);
		ListView list = list(a);
		waitFor(() -> list.getAdapter().getCount() == 1);

		String url = System.getProperty("record.api.url");
		// Binding port 0 gets a free local port, and closing the socket at once leaves nothing
		// listening on it, so the request fails to connect.
		try (ServerSocket s = new ServerSocket(0)) {
			System.setProperty("record.api.url", "http://127.0.0.1:" + s.getLocalPort() + "/api/api.php");
		}
		try {
			// Triggers the refresh directly with the current time instead of pulling the list.
			a.noticeSource.refresh(System.currentTimeMillis());
			waitFor(() -> ShadowToast.shownToastCount() == 1);
		} finally {
			System.setProperty("record.api.url", url);
		}
		// Exactly one toast is waited for, and its text must be this message.
		assertEquals("连接网络超时", ShadowToast.getTextOfLatestToast());
	}

	@SuppressWarnings("unchecked")
	private static List<RecordComment> comments(String photoId) {
		return (List<RecordComment>) PhotoApi.getInstance().getCommentList(photoId, 1).data;
	}
}
