/*
 * Robolectric test of the first-run welcome pages. It swipes twice with synthetic touch events and
 * checks that each swipe scrolls one page width. It then taps start and expects InitActivity to be
 * launched and the isFirstInit preference to be false. Finally it checks that a later
 * LoaddingActivity launch also goes to InitActivity.
 */
package com.lorretix.apps.record.ui;

import android.view.MotionEvent;
import android.view.View;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J2: the welcome pages swipe, and start leads to InitActivity, where the next launch goes straight. */
public class WelcomeTest extends AppTestBase {
	private static void swipeLeft(View v) {
		int w = v.getWidth();
		// The swipe runs from 90% to 10% of the view's width over 20 ms of event time, so it is
		// far and fast enough to count as a page flick.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 0.9f, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w * 0.1f, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w * 0.1f, 10, 0));
		// Runs a second's worth of main-looper work so that any scrolling posted by the touch
		// handling can finish.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		v.computeScroll(); // what the next drawn frame does
	}

	@Test
	public void pagesSwipeAndStartLeadsToInitForGood() {
		WelcomeActivity w = start(WelcomeActivity.class);
		View pages = w.findViewById(R.id.scrollLayout);
		swipeLeft(pages);
		// After one swipe the scroll offset is one page width, and after the second it is two.
		assertEquals(pages.getWidth(), pages.getScrollX());
		swipeLeft(pages);
		assertEquals(2 * pages.getWidth(), pages.getScrollX());
		w.findViewById(R.id.startButton).performClick();
		assertEquals(InitActivity.class.getName(), nextStarted(w).getComponent().getClassName());
		assertFalse(PrefsUtils.getBoolean(app(), "isFirstInit", true));
		LoaddingActivity l = start(LoaddingActivity.class);
		assertEquals(InitActivity.class.getName(), nextStarted(l).getComponent().getClassName());
	}
}
