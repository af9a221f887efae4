/*
 * Drives the interesting-topics screen against the backend. One user logs in while a second user
 * joins a freshly named theme, and the test waits for the topic list and today's topic to load. It
 * then joins and cancels the first row's topic. Each step is checked twice: on screen, by the
 * swapped visibility of the two row buttons, and on the server, through interested(), which
 * rereads the topics as the logged-in user.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordAlbum;
import com.lorretix.apps.record.model.UserInfo;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J34: interesting topics list with today's topic; joining and cancelling a topic change the backend. */
public class FindInterestingTest extends AppTestBase {
	/**
	 * Finds topicId in the list that getFunnyList returns for u and returns its interested flag. A
	 * topic missing from that list fails with an AssertionError rather than reading as false.
	 */
	private static boolean interested(UserInfo u, String topicId) {
		ResultHolder r = PhotoApi.getInstance().getFunnyList(0, 0, 50, u.loginString);
		for (RecordAlbum t : (ArrayList<RecordAlbum>) ((Map<String, Object>) r.data).get("list"))
			if (t.id.equals(topicId))
				return t.isInterested;
		throw new AssertionError("no topic " + topicId);
	}

	@Test
	public void listsTopicsAndJoinsAndCancelsOne() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		ThemesTest.joinTheme(newUser("1704067200"), "Picnic " + System.nanoTime());
		FindInterestingActivity a = start(FindInterestingActivity.class);
		waitFor(() -> !a.topicItems.isEmpty());
		// texts(a) is the assertion message, so a failure prints what the screen showed.
		assertTrue(texts(a), a.todayTopicId != null && texts(a).contains("人参与"));

		View row = a.topicList.getChildAt(0);
		// the newest topic has one photo, shown in the first slot
		assertTrue(row.findViewById(R.id.photo_1).isShown());
		String topic = a.topicItems.get(0).id;
		// Join is the primary button and cancel the secondary one; each click hides one and shows
		// the other.
		View join = row.findViewById(R.id.primary), cancel = row.findViewById(R.id.secondary);
		join.performClick();
		// Waiting for cancel to appear ties the backend check that follows to the join request
		// having finished.
		waitFor(() -> cancel.getVisibility() == View.VISIBLE);
		assertTrue(interested(me, topic));
		cancel.performClick();
		waitFor(() -> join.getVisibility() == View.VISIBLE);
		assertEquals(false, interested(me, topic));
	}
}
