/*
 * Drives FindFriendActivity against the backend. The user list loads on start, a keyword search
 * narrows it, and a row's follow and unfollow buttons swap visibility as the backend changes.
 * Follow-all follows every listed user, and an accelerometer shake loads the list again. The tests
 * read the activity's friendList, listView and allFriendsButton fields directly, and check follows
 * through RecordApi.getAttentionList rather than through the screen.
 */
package com.lorretix.apps.record.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordFollowInfo;
import com.lorretix.apps.record.model.RecordUser;
import com.lorretix.apps.record.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: find friends lists and searches users; follow, unfollow and follow-all change the backend; a shake loads again. */
public class FindFriendTest extends AppTestBase {
	private static boolean listed(FindFriendActivity a, UserInfo u) {
		// Matches each row's authorEncodeId against the user's encodeId.
		for (RecordFollowInfo f : a.friendList)
			if (u.encodeId.equals(f.authorEncodeId))
				return true;
		return false;
	}

	private static List<String> followed(UserInfo me) {
		// Reads page 1 of the user's follow list. A nonzero code fails with the backend's text as
		// the message, and each entry yields its userEncodeId.
		ResultHolder r = RecordApi.getInstance().getAttentionList(me.loginString, me.encodeId, 1);
		assertEquals(r.text, 0, r.code);
		List<String> ids = new ArrayList<>();
		for (Object o : (List<?>) r.data)
			ids.add(((RecordUser) o).userEncodeId);
		return ids;
	}

	@Test
	public void searchesAndFollowsThenUnfollowsOne() {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo anna = newUser("1704067200"), bert = newUser(null);
		FindFriendActivity a = start(FindFriendActivity.class);
		waitFor(() -> listed(a, anna) && listed(a, bert));

		EditText keyword = a.findViewById(R.id.search_edit_text);
		shadowOf(a).setCurrentFocus(keyword); // the tap that focused the field
		keyword.setText(bert.userName);
		a.findViewById(R.id.search_text_view).performClick();
		// The search must end with exactly one row, for bert, and a laid-out child view before the
		// test reads the row's views.
		waitFor(() -> a.friendList.size() == 1 && listed(a, bert) && a.listView.getChildCount() == 1);
		View row = a.listView.getChildAt(0);
		assertTrue(((TextView) row.findViewById(R.id.name_text)).getText().toString().endsWith(bert.userName));

		View follow = row.findViewById(R.id.follow_bnt), unfollow = row.findViewById(R.id.unfollow_bnt);
		follow.performClick();
		// The follow request is asynchronous. The unfollow button becoming visible is the sign
		// that it finished.
		waitFor(() -> unfollow.getVisibility() == View.VISIBLE);
		// Exactly one id is followed: the user whose row was clicked.
		assertEquals(List.of(bert.encodeId), followed(me));
		unfollow.performClick();
		waitFor(() -> follow.getVisibility() == View.VISIBLE);
		assertTrue(followed(me).isEmpty());
	}

	@Test
	public void followAllFollowsEveryListedUser() {
		UserInfo me = logIn(newUser("1704067200"));
		// Two more users make sure the list has more than one row.
		newUser(null);
		newUser(null);
		FindFriendActivity a = start(FindFriendActivity.class);
		waitFor(() -> a.friendList.size() > 1);
		a.allFriendsButton.performClick();
		// Waiting for the button to be enabled again marks the end of the follow-all requests.
		waitFor(() -> a.allFriendsButton.isEnabled());
		List<String> ids = followed(me);
		for (RecordFollowInfo f : a.friendList) {
			assertTrue(f.authorEncodeId, ids.contains(f.authorEncodeId));
			// After follow-all, each listed row's count is 1.
			assertEquals(1, f.count);
		}
		// opened again, the list says whom I follow: each row offers "unfollow"
		FindFriendActivity again = start(FindFriendActivity.class);
		// A new activity instance loads from the backend again, so the visible unfollow buttons
		// reflect the server's state and not the previous screen.
		waitFor(() -> again.listView.getChildCount() > 1);
		for (int i = 0; i < again.listView.getChildCount(); i++)
			assertEquals(View.VISIBLE, again.listView.getChildAt(i).findViewById(R.id.unfollow_bnt).getVisibility());
	}

	@Test
	public void shakeLoadsTheListAgain() {
		logIn(newUser("1704067200"));
		UserInfo early = newUser(null);
		ActivityController<FindFriendActivity> c = Robolectric.buildActivity(FindFriendActivity.class);
		// The accelerometer is added to the shadow sensor manager before setup() runs the
		// activity's lifecycle, so it is already present then.
		ShadowSensorManager shadow = shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadow.addSensor(accelerometer);
		FindFriendActivity a = c.setup().get();
		waitFor(() -> listed(a, early));
		UserInfo late = newUser(null);
		// This user was created after the first load, so they stay absent until the list loads
		// again.
		assertFalse(listed(a, late));

		// A first reading of all zeros gives the baseline for the next one.
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0, 0, 0}).build());
		long t = System.currentTimeMillis();
		// The two readings are spaced at least 70 ms apart, and the second jumps to 60 on each
		// axis.
		waitFor(() -> System.currentTimeMillis() - t >= 70);
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {60, 60, 60}).build());
		// The reload after the shake lists the user created after the first load.
		waitFor(() -> listed(a, late));
	}
}
