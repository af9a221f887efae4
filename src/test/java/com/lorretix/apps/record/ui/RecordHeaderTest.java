/*
 * Checks that the record tab's header reflects the backend's user data. Attention calls among
 * three users set the fan and follow counts, and the header also shows the baby name and the photo
 * count on the record tab. One test posts a message straight to the screen's handler with user
 * data that lacks baby_sex. Another checks that destroying the screen unregisters its receivers.
 */
package com.lorretix.apps.record.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordData;
import com.lorretix.apps.record.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J9: the record tab's header shows what getUser answers. */
public class RecordHeaderTest extends AppTestBase {
	@Test
	public void headerShowsBackendCounts() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		// me and other follow each other, then third follows me as well: two fans and one follow.
		RecordApi.getInstance().attentionUser(me.loginString, other.encodeId, "1");
		RecordApi.getInstance().attentionUser(other.loginString, me.encodeId, "1");
		UserInfo third = newUser(null);
		RecordApi.getInstance().attentionUser(third.loginString, me.encodeId, "1");
		upload(me, "one");
		upload(me, "two");

		RecordActivity a = start(RecordActivity.class);
		TextView fans = a.findViewById(R.id.fans_cnt);
		// Polls until the fan count arrives; the other labels are then read once, since they are
		// filled from the same reply.
		waitFor(() -> "2".equals(fans.getText().toString()));
		assertEquals("1", ((TextView) a.findViewById(R.id.follow_cnt)).getText().toString());
		assertEquals("Lily", ((TextView) a.findViewById(R.id.baby_time_lab)).getText().toString());
		assertEquals("2", ((TextView) a.recordTabView.findViewById(R.id.tab_content_desc)).getText().toString());

		// A fourth user follows me after the screen is shown, so only a refetch triggered by the
		// confirm button can raise the fans to 3.
		RecordApi.getInstance().attentionUser(newUser(null).loginString, me.encodeId, "1");
		a.findViewById(R.id.confirm).performClick();
		waitFor(() -> "3".equals(fans.getText().toString()));
	}

	@Test
	public void headerWithoutBabySexStillShows() throws Exception {
		logIn(newUser("1704067200"));
		RecordActivity a = start(RecordActivity.class);
		TextView name = a.findViewById(R.id.baby_time_lab);
		// Waiting for the first name ensures the screen's own load has landed before the hand-made
		// message replaces it.
		waitFor(() -> "Lily".equals(name.getText().toString()));
		// getUser's user_info may leave out baby_sex
		RecordData rd = RecordData.fromJson(new JSONObject().put("nickname", "Ann").put("baby_name", "Mia"));
		// Message code 180 carries the parsed data to the screen's handler; idling the main looper
		// runs that handler before the assertion.
		a.handler.obtainMessage(180, rd).sendToTarget();
		ShadowLooper.idleMainLooper();
		assertEquals("Mia", name.getText().toString());
	}

	@Test
	public void closingTheScreenUnregistersItsReceivers() throws Exception {
		logIn(newUser("1704067200"));
		Robolectric.buildActivity(RecordActivity.class).setup().pause().stop().destroy();
		for (String action : new String[] { "gone_title_tab", "com.get.hight" })
			assertEquals(action, 0, shadowOf((Application) app()).getReceiversForIntent(new Intent(action)).size());
	}
}
