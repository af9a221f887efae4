/*
 * Covers the firsts feature against the backend and through the camera flow. firsts reads a user's
 * first list and uploadForFirst posts an open photo tied to a first id, returning the new photo
 * id; OtherUserCollectionsTest reuses both. shootAndEdit feeds the camera result and then the
 * editor result into a take screen, in that order. The tests check three things: a first shows my
 * photo and other mothers' photos, a shot photo is attached to the chosen first, and a late image
 * does not touch a grid cell already rebound to another item.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;

import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.PrivacyLevel;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the firsts grid, one first with my photo and other mothers' photos, taking a photo for a first. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstsTest extends AppTestBase {
	/**
	 * The list comes back in a fixed order, so tests pick firsts by index and keep apart the
	 * firsts whose photo counts they check.
	 */
	static List<RecordPhoto> firsts(UserInfo u) {
		return (List<RecordPhoto>) PhotoApi.getInstance().getFirstList(u.loginString, u.encodeId, "0", "100").data;
	}

	static String uploadForFirst(UserInfo u, String firstId) throws Exception {
		ResultHolder r = PhotoApi.getInstance().uploadPhoto(PrivacyLevel.OPEN, Integer.parseInt(firstId), 0, null, "",
				newImage().getPath(), null, 1, 0, 0, 0, 0, 0, 0, u.loginString, null, null);
		// A nonzero code fails with the server's text as the message.
		assertEquals(r.text, 0, r.code);
		// The new id sits under photo_id inside the upload_result object of the JSON reply.
		return ((JSONObject) r.data).getJSONObject("upload_result").getString("photo_id");
	}

	/** The camera app writes its shot, the editor returns OK: the take screen uploads and finishes. */
	static void shootAndEdit(PhotoThemeTakeActivity take) throws Exception {
		Intent camera = nextStarted(take);
		// The image is copied to the output Uri that the take screen put in the camera intent
		// before the OK result is sent, as a camera would write its file first.
		Files.copy(newImage().toPath(), new File(camera.<android.net.Uri>getParcelableExtra("output").getPath()).toPath());
		shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
		// The second started activity is the editor; its OK result with an empty intent makes the
		// take screen upload, and the wait for finishing marks the end of that step.
		shadowOf(take).receiveResult(nextStarted(take), Activity.RESULT_OK, new Intent());
		waitFor(take::isFinishing);
	}

	@Test
	public void firstOpensFromGridWithMyPhotoAndOtherMothersPhotos() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String firstId = firsts(me).get(0).firstId;
		String mine = uploadForFirst(me, firstId);
		String others = uploadForFirst(newUser("1704067200"), firstId);

		FirstListActivity list = start(FirstListActivity.class);
		waitFor(() -> list.loader != null && list.gridView.getChildCount() > 0);
		assertTrue(texts(list).contains(firsts(me).get(1).firstTitle));
		// Cell 0 is the first that both photos above were uploaded to.
		list.gridView.getChildAt(0).findViewById(R.id.grid_image).performClick();

		FirstListItemActivity first = start(FirstListItemActivity.class, nextStarted(list));
		waitFor(() -> first.uploader != null);
		// My photo is the one shown for the first, and the uploader list holds only the other
		// mother's photo.
		assertEquals(mine, first.photoId);
		assertEquals(1, first.uploader.getCount());
		assertEquals(others, ((java.util.Map) first.uploader.getItem(0)).get("photoid"));
	}

	@Test
	public void takingAPhotoForAFirstUploadsItWithTheFirst() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		RecordPhoto f = firsts(me).get(2);
		FirstListItemActivity first = start(FirstListItemActivity.class, new Intent(app(), FirstListItemActivity.class)
				.putExtra("first_id", f.firstId).putExtra("title", f.firstTitle));
		waitFor(() -> first.uploader != null);
		assertTrue(first.photoImage.isShown());
		first.photoImage.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0); // 拍照

		shootAndEdit(start(PhotoThemeTakeActivity.class, nextStarted(first)));
		// Polls the backend until the chosen first has a photo, proving that the take screen's
		// upload reached the server.
		waitFor(() -> firsts(me).get(2).photoId != null);
	}

	@Test
	public void aLatePhotoLeavesAScrolledCellAlone() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		List<RecordPhoto> all = firsts(me);
		for (int i = 4; i < 6; i++) // not a first the other tests count photos of
			uploadForFirst(me, all.get(i).firstId);

		FirstListActivity list = start(FirstListActivity.class);
		waitFor(() -> list.loader != null && list.gridView.getChildCount() > 5);
		// The grid's loader is swapped for a new DrawableLoader before the shared check. That
		// check gets position 4 with its small image URL and position 5 as the position the cell
		// is rebound to.
		list.dataHelper = new DrawableLoader();
		assertLateImageSkipsReboundCell(list.gridView.getAdapter(), list.gridView, R.id.grid_image,
				4, list.items.get(4).get("firstsmall_url"), 5);
	}
}
