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

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 who liked a photo, J20 followed list, J21 fans list: pages from the backend, follow toggles change it. */
public class UserListsTest extends AppTestBase {

	private static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	private static Intent intent(Class<?> cls, String key, String value) {
		return new Intent(app(), cls).putExtra(key, value);
	}

	@SuppressWarnings("unchecked")
	private static boolean follows(UserInfo who, UserInfo whom) {
		List<RecordUser> l = (List<RecordUser>) RecordApi.getInstance().getAttentionList(who.loginString, who.encodeId, 1).data;
		return l.stream().anyMatch(x -> whom.encodeId.equals(x.userEncodeId));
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
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
		assertTrue(texts(a).contains("Mum("));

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
		View unfollow = row.findViewById(R.id.delete_button), follow = row.findViewById(R.id.edit_button);
		assertEquals(View.VISIBLE, unfollow.getVisibility());

		unfollow.performClick();
		waitFor(() -> follow.getVisibility() == View.VISIBLE);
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
		View followBack = row.findViewById(R.id.edit_button), unfollow = row.findViewById(R.id.upload_button);
		assertEquals(View.VISIBLE, followBack.getVisibility());

		followBack.performClick();
		waitFor(() -> unfollow.getVisibility() == View.VISIBLE);
		assertTrue(follows(me, fan));
	}
}
