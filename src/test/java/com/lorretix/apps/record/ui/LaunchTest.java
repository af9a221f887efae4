/*
 * Starts the launcher in three states and checks which screen it starts next. A fresh install
 * opens the welcome pages, the start screen opens once isFirstInit is false, and the main screen
 * opens when a login is stored.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J1: the launcher waits, then opens the main screen, the welcome pages or the start screen. */
public class LaunchTest extends AppTestBase {
	@Test
	public void firstRunOpensWelcome() {
		LoaddingActivity a = start(LoaddingActivity.class);
		assertEquals(WelcomeActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void laterRunOpensInit() {
		PrefsUtils.putBoolean(app(), "isFirstInit", false);
		LoaddingActivity a = start(LoaddingActivity.class);
		assertEquals(InitActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void storedLoginOpensMain() {
		// A stored login wins even though the first-run flag is left unset here.
		logIn(newUser("1704067200"));
		LoaddingActivity a = start(LoaddingActivity.class);
		assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}
}
