/*
 * Tests the comment list for one photo against the backend: posting, replying and deleting through
 * a row's menu, refusing a blank comment, and paging in steps of 20 with a retry footer when a
 * page fails. The backend is read through PhotoApi.getCommentList, page 1, and the screen through
 * the adapter of the pull-to-refresh ListView. A failure is forced by pointing the system property
 * record.api.url at a port with nothing listening, or at an unparsable URI. The property is
 * restored in a finally block, so later steps and tests reach the working backend again.
 */
package com.lorretix.apps.record.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.model.UserInfo;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 and the shared paging: comments on a photo (CommentListActivity on RecordListPresenter + CommentAdapter). */
public class CommentListActivityTest extends AppTestBase {

	@SuppressWarnings("unchecked")
	private static List<RecordComment> comments(String photoId) {
		// Only page 1 is read, which is enough because the tests that call this keep at most three
		// comments.
		return (List<RecordComment>) PhotoApi.getInstance().getCommentList(photoId, 1).data;
	}

	private static CommentListActivity open(String photoId) {
		Intent intent = new Intent(app(), CommentListActivity.class);
		intent.putExtra("photo_id", photoId);
		return start(CommentListActivity.class, intent);
	}

	private static ListView list(CommentListActivity a) {
		// PullToRefreshListView wraps the real ListView, and getRefreshableView returns it. The
		// adapter counts used below include footer views; for example 20 + 1 is twenty comments
		// plus one footer.
		return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
	}

	/** Selects the last row (footers can't be selected), which scrolls the list to its end. */
	private static void scrollToEnd(ListView list) {
		// Example: with a count of 21 and one footer this selects position 19, the last comment
		// row.
		list.setSelection(list.getAdapter().getCount() - 1 - list.getFooterViewsCount());
	}

	@Test
	public void commentReplyAndDeleteChangeTheBackend() throws Exception {
		UserInfo other = newUser("1704067200");
		UserInfo me = logIn(newUser("1704067200"));
		String photoId = upload(me, "bath");
		// The other user's comment is posted through PhotoApi rather than the UI; it is the one
		// whose menu offers a reply later.
		PhotoApi.getInstance().postComment(other.loginString, "so cute", photoId, null);

		CommentListActivity a = open(photoId);
		ListView list = list(a);
		// The child-count check waits until the row is laid out, so texts can see its content.
		waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() > 0);
		assertTrue(texts(a).contains("so cute"));

		((EditText) a.findViewById(R.id.addcomment_et_content)).setText("thanks");
		a.findViewById(R.id.addcomment_btn_send).performClick();
		// Waits for both sides: the backend holds two comments and the adapter has reloaded to
		// two.
		waitFor(() -> comments(photoId).size() == 2 && list.getAdapter().getCount() == 2);

		// reply to the other user's comment through its menu
		int theirs = "so cute".equals(((RecordComment) list.getAdapter().getItem(0)).content) ? 0 : 1;
		shadowOf(list).performItemClick(theirs);
		// On another user's comment, menu item 0 opens the reply dialog used below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) reply.findViewById(R.id.addcomment_et_content)).setText("you too");
		reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> comments(photoId).size() == 3 && list.getAdapter().getCount() == 3);
		RecordComment answer = comments(photoId).stream().filter(c -> "you too".equals(c.content)).findFirst().get();
		// The reply is stored with parentId equal to the id of the comment it answers.
		assertEquals(comments(photoId).stream().filter(c -> "so cute".equals(c.content)).findFirst().get().id, answer.parentId);

		// delete my own comment through its menu
		int mine = -1;
		for (int i = 0; i < 3; i++)
			if ("thanks".equals(((RecordComment) list.getAdapter().getItem(i)).content))
				mine = i;
		shadowOf(list).performItemClick(mine);
		// On the user's own comment, menu item 0 deletes it, which both counts must reflect.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(() -> comments(photoId).size() == 2 && list.getAdapter().getCount() == 2);
		assertTrue(comments(photoId).stream().noneMatch(c -> "thanks".equals(c.content)));
	}

	@Test
	public void blankCommentIsRefused() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String photoId = upload(me, "bath");
		CommentListActivity a = open(photoId);
		((EditText) a.findViewById(R.id.addcomment_et_content)).setText("   ");
		a.findViewById(R.id.addcomment_btn_send).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		assertTrue(comments(photoId).isEmpty());
	}

	@Test
	public void pagesOnScrollAndRetriesAFailedPage() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String photoId = upload(me, "bath");
		// 41 comments make two full pages of 20 and leave one comment for the third page.
		for (int i = 0; i < 41; i++)
			PhotoApi.getInstance().postComment(me.loginString, "c" + i, photoId, null);

		CommentListActivity a = open(photoId);
		ListView list = list(a);
		waitFor(() -> list.getAdapter().getCount() == 20 + 1);

		scrollToEnd(list);
		waitFor(() -> list.getAdapter().getCount() == 40 + 1);

		String url = System.getProperty("record.api.url");
		int closed;
		// Binding port 0 picks a free port. Closing the socket leaves a port with nothing
		// listening, so the next page request fails to connect.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty("record.api.url", "http://127.0.0.1:" + closed + "/api/api.php");
		try {
			scrollToEnd(list);
			// A failed page shows a single footer that holds the retry button nodeteinfobt.
			waitFor(() -> list.getFooterViewsCount() == 1 && list.findViewById(R.id.nodeteinfobt) != null);
		} finally {
			System.setProperty("record.api.url", url);
		}
		// With the URL restored, the retry requests the third page again, which holds the 41st
		// comment.
		list.findViewById(R.id.nodeteinfobt).performClick();
		waitFor(() -> list.getAdapter().getCount() == 41);
	}

	@Test
	public void retryAfterAThrowingPageRequestAsksForThatPageAgain() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String photoId = upload(me, "bath");
		for (int i = 0; i < 41; i++)
			PhotoApi.getInstance().postComment(me.loginString, "c" + i, photoId, null);

		CommentListActivity a = open(photoId);
		ListView list = list(a);
		waitFor(() -> list.getAdapter().getCount() == 20 + 1);

		String url = System.getProperty("record.api.url");
		// not a valid URI: the request throws instead of returning an error code
		System.setProperty("record.api.url", url + " x");
		try {
			scrollToEnd(list);
			waitFor(() -> list.getFooterViewsCount() == 1 && list.findViewById(R.id.nodeteinfobt) != null);
		} finally {
			System.setProperty("record.api.url", url);
		}
		list.findViewById(R.id.nodeteinfobt).performClick();
		// A count of 40 + 1 shows that the retry asked for page 2 again; if it had gone on to page
		// 3, only one row would have been added.
		waitFor(() -> list.getAdapter().getCount() == 40 + 1);
	}
}
