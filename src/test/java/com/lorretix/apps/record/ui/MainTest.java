/*
 * Checks how the main screen picks its start tab and gates its record button by account state.
 * With a login and baby info it opens on the record tab, and the record button offers a three-item
 * menu whose album item starts an image picker. Without a login it opens on the find tab, and both
 * the record button and a switch to tab 0 start registration while the tab stays at 2. When logged
 * in without baby info, the record button opens baby info instead. Back shows an exit confirmation
 * and does not finish the screen.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the main screen's tabs, its record button and back. */
public class MainTest extends AppTestBase {
	@Test
	public void withBabyRecordTabShowsAndRecordButtonOffersCameraOrAlbum() {
		logIn(newUser("1704067200"));
		MainActivity m = start(MainActivity.class);
		assertEquals(0, m.getTabHost().getCurrentTab());
		assertTrue(m.getLocalActivityManager().getCurrentActivity() instanceof RecordActivity);
		m.findViewById(R.id.record).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] {"拍照", "相册", "取消"}, shadowOf(menu).getItems());
		// Item 1 is the album entry; it must start a GET_CONTENT request for any image type.
		shadowOf(menu).clickOnItem(1);
		Intent pick = shadowOf((Activity) m).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// Tab 2 is the find tab, the same index the no-login test starts on.
		m.getTabHost().setCurrentTab(2);
		assertTrue(m.getLocalActivityManager().getCurrentActivity() instanceof FindTabListActivity);
	}

	@Test
	public void withoutLoginFindTabShowsAndRecordLeadsToRegister() {
		MainActivity m = start(MainActivity.class);
		assertEquals(2, m.getTabHost().getCurrentTab());
		assertTrue(m.getLocalActivityManager().getCurrentActivity() instanceof FindTabListActivity);
		m.findViewById(R.id.record).performClick();
		Intent next = shadowOf((Activity) m).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("t", false));
		// Asking for the record tab without a login is refused: registration starts and the
		// current tab stays at 2.
		m.getTabHost().setCurrentTab(0);
		assertEquals(RegisterActivity.class.getName(), shadowOf((Activity) m).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, m.getTabHost().getCurrentTab());
	}

	@Test
	public void loggedInWithoutBabyRecordLeadsToBabyInfo() {
		logIn(newUser(null));
		MainActivity m = start(MainActivity.class);
		m.findViewById(R.id.record).performClick();
		assertEquals(BabyInfoActivity.class.getName(), shadowOf((Activity) m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksToExit() {
		MainActivity m = start(MainActivity.class);
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Back only shows the dialog; the screen keeps running until the user answers it.
		assertTrue(!m.isFinishing());
	}
}
