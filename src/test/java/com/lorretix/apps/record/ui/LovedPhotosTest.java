/*
 * Tests the logged-in user's loved-photos grid. Photos uploaded by other new users are liked
 * through the API, each with a zero code required, and the grid must list the liked photo under
 * lovephoto_id. A second test hands the grid's adapter to the shared late-image check. The last
 * test runs the grid through its whole life cycle and requires that no receiver remains for any of
 * its three broadcast actions.
 */
package com.lorretix.apps.record.ui;

import android.app.Application;
import android.content.Intent;

import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J26: the loved-photos grid lists the photos the user liked. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LovedPhotosTest extends AppTestBase {
	@Test
	public void gridListsThePhotosILiked() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String liked = upload(newUser("1704067200"), "in the park");
		ResultHolder r = PhotoApi.getInstance().loveIt(me.loginString, liked, "1");
		// A failed like fails here with the server's text, before the grid is opened.
		assertEquals(r.text, 0, r.code);

		RecordLovelvActivity loved = start(RecordLovelvActivity.class);
		waitFor(() -> loved.gridView.getChildCount() == 1);
		assertEquals(liked, ((Map) loved.gridView.getItemAtPosition(0)).get("lovephoto_id"));
	}

	@Test
	public void aLatePhotoLeavesAScrolledCellAlone() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		for (int i = 0; i < 2; i++)
			assertEquals(0, PhotoApi.getInstance().loveIt(me.loginString, upload(newUser("1704067200"), "photo " + i), "1").code);

		RecordLovelvActivity loved = start(RecordLovelvActivity.class);
		waitFor(() -> loved.gridView.getChildCount() == 2);
		// The image loader is swapped for a new DrawableLoader; cell 0 with its lovesmall_url is
		// then checked against a rebind to position 1.
		loved.helper = new DrawableLoader();
		assertLateImageSkipsReboundCell(loved.gridView.getAdapter(), loved.gridView, R.id.lovephoto_lv,
				0, (String) ((Map) loved.gridView.getItemAtPosition(0)).get("lovesmall_url"), 1);
	}

	@Test
	public void closingTheGridUnregistersItsReceivers() throws Exception {
		logIn(newUser("1704067200"));
		// setup runs create, start and resume; pause, stop and destroy must undo every receiver
		// registered along the way.
		Robolectric.buildActivity(RecordLovelvActivity.class).setup().pause().stop().destroy();
		// The action string is the assertion message, so a failure names the action that still has
		// a receiver.
		for (String action : new String[] { "com.gone_title_tab_four", "com.ref.love", "receiver_record_activity_refresh" })
			assertEquals(action, 0, shadowOf((Application) app()).getReceiversForIntent(new Intent(action)).size());
	}
}
