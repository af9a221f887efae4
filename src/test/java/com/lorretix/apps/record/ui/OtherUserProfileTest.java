/*
 * Opens another user's profile screen with their encodeId under user_encode_id, then checks what
 * the screen shows and which screens it starts. following asks the backend, through RecordApi, for
 * the logged-in user's first page of followed users. That way the follow toggle is checked against
 * server state and not only against the button text. The missing-baby-sex case posts a message
 * straight to the activity's handler and idles the main looper to run it.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordData;
import com.lorretix.apps.record.model.RecordUser;
import com.lorretix.apps.record.model.UserInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** J36: another user's profile shows their counts; the follow button toggles; their followed and fans open. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherUserProfileTest extends AppTestBase {
	/**
	 * Counts only page 1 of the attention list, which for a fresh user following at most one
	 * person is the whole list. The cast expects data to be a List of RecordUser.
	 */
	private static int following(UserInfo me) {
		ResultHolder r = RecordApi.getInstance().getAttentionList(me.loginString, me.encodeId, 1);
		return ((List<RecordUser>) r.data).size();
	}

	@Test
	public void profileShowsCountsAndFollowToggles() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		upload(other, "one");
		upload(other, "two");

		OtherUserRecordInfomationActivity page = start(OtherUserRecordInfomationActivity.class,
				new Intent(app(), OtherUserRecordInfomationActivity.class).putExtra("user_encode_id", other.encodeId));
		// nameView carries the upload count here, 2 after two uploads; once it reads "2", the
		// profile data has arrived.
		waitFor(() -> "2".equals(page.nameView.getText().toString()));
		assertEquals("加关注", page.actionButton.getText().toString());

		// Following and then unfollowing: the label goes from 加关注 to 取消关注 and back, and the server
		// count goes 1 then 0 in step with it.
		page.actionButton.performClick();
		waitFor(() -> "取消关注".equals(page.actionButton.getText().toString()));
		assertEquals(1, following(me));
		page.actionButton.performClick();
		waitFor(() -> "加关注".equals(page.actionButton.getText().toString()));
		assertEquals(0, following(me));
	}

	@Test
	public void theirFollowedAndFansListsOpenForThem() {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		OtherUserRecordInfomationActivity page = start(OtherUserRecordInfomationActivity.class,
				new Intent(app(), OtherUserRecordInfomationActivity.class).putExtra("user_encode_id", other.encodeId));
		// user_left_layout opens the followed list and user_right_layout opens the fans list. Each
		// carries the viewed user's id, not the logged-in user's.
		page.findViewById(com.lorretix.apps.record.R.id.user_left_layout).performClick();
		Intent followed = nextStarted(page);
		assertEquals(FollowedListActivity.class.getName(), followed.getComponent().getClassName());
		assertEquals(other.encodeId, followed.getStringExtra("user_encode_id"));
		page.findViewById(com.lorretix.apps.record.R.id.user_right_layout).performClick();
		Intent fans = nextStarted(page);
		assertEquals(FansListActivity.class.getName(), fans.getComponent().getClassName());
		assertEquals(other.encodeId, fans.getStringExtra("user_encode_id"));
	}

	@Test
	public void profileWithoutBabySexStillShows() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		OtherUserRecordInfomationActivity page = start(OtherUserRecordInfomationActivity.class,
				new Intent(app(), OtherUserRecordInfomationActivity.class).putExtra("user_encode_id", other.encodeId));
		// Waiting for the label lets the screen's own load settle before the message below is
		// sent.
		waitFor(() -> "加关注".equals(page.actionButton.getText().toString()));
		// getUser's user_info may leave out baby_sex
		RecordData rd = RecordData.fromJson(new JSONObject().put("nickname", "Ann").put("baby_name", "Mia"));
		// The handler defines what 180 selects. Here it carries a RecordData without baby_sex, and
		// the handler must still put the baby name into countView.
		page.handler.obtainMessage(180, rd).sendToTarget();
		ShadowLooper.idleMainLooper();
		assertEquals("Mia", page.countView.getText().toString());
	}
}
