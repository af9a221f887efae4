/*
 * Exercises the find tab nested inside the main screen's tab host. openFindTab selects main tab 2
 * and returns the embedded find activity, and click switches its inner tabs and returns whichever
 * activity is then current. With a login and baby info, each of the four inner tabs shows its own
 * screen. Without a login, the follow tab stays on the hot list and asks the user to register.
 * Without baby info, the friend tab and the add-friend button ask for baby info, and an OK result
 * rebuilds the main screen.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: the find tab of the main screen and its four tabs; follow and like ask for baby info or registration. */
public class FindTabsTest extends AppTestBase {
	/**
	 * The find activity is read from the main screen's local activity manager after the click,
	 * since the main screen hosts its tabs as child activities.
	 */
	private static FindTabListActivity openFindTab() {
		MainActivity main = start(MainActivity.class);
		main.getTabWidget().getChildTabViewAt(2).performClick();
		return (FindTabListActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Returns the current child after the click, which is still the previous screen when the
	 * switch is refused.
	 */
	private static Activity click(FindTabListActivity find, int tab) {
		find.getTabWidget().getChildTabViewAt(tab).performClick();
		return find.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void fourTabsOpenTheirScreens() {
		logIn(newUser("1704067200"));
		FindTabListActivity find = openFindTab();
		assertEquals(FindFollowGridActivity.class, find.getLocalActivityManager().getCurrentActivity().getClass());
		assertEquals(FindHotActivity.class, click(find, 1).getClass());
		assertEquals(FindInterestingActivity.class, click(find, 2).getClass());
		assertEquals(FindLikeActivity.class, click(find, 3).getClass());
		assertEquals(FindFollowGridActivity.class, click(find, 0).getClass());
	}

	@Test
	public void followTabWithoutAccountAsksToRegister() {
		FindTabListActivity find = openFindTab();
		// Tab 0 is refused: the hot list stays current and the register screen is started with the
		// t flag set.
		assertEquals(FindHotActivity.class, click(find, 0).getClass());
		Intent next = nextStarted(find);
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("t", false));
	}

	@Test
	public void findFriendsWithoutBabyAsksForBabyInfo() {
		logIn(newUser(null));
		FindTabListActivity find = openFindTab();
		// Tab 3 is refused the same way, but here the gate is baby info, because a user is logged
		// in.
		assertEquals(FindHotActivity.class, click(find, 3).getClass());
		assertEquals(BabyInfoActivity.class.getName(), nextStarted(find).getComponent().getClassName());
		find.findViewById(R.id.find_add_friend).performClick();
		Intent gate = nextStarted(find);
		assertEquals(BabyInfoActivity.class.getName(), gate.getComponent().getClassName());
		// BabyInfoActivity stored the baby and answered OK: the main screen is built again
		PrefsUtils.putString(app(), "baby_birthday", "1704067200");
		shadowOf((Activity) find).receiveResult(gate, Activity.RESULT_OK, new Intent().putExtra("t", false));
		assertEquals(MainActivity.class.getName(), nextStarted(find).getComponent().getClassName());
		// The old main screen, parent of the find activity, is finishing, so the last check opens
		// a fresh one.
		assertTrue(find.getParent().isFinishing());
		assertEquals(FindFollowGridActivity.class, openFindTab().getLocalActivityManager().getCurrentActivity().getClass());
	}
}
