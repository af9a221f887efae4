/*
 * Exercises the avatar flow on RecordActivity. Tapping the avatar opens a chooser dialog, and its
 * first item starts a camera capture for a result. A successful capture starts a crop, and the
 * cropped bitmap is uploaded until the backend's avatar URL is no longer empty. The tests play the
 * camera and crop apps by writing an image to the capture's output file and feeding results back
 * through ShadowActivity; they also cover a cancelled capture and a capture result that arrives
 * after the activity was recreated.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.RecordData;
import com.lorretix.apps.record.model.UserInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J10: a camera photo, cropped, becomes the avatar on the backend. */
public class AvatarChangeTest extends AppTestBase {
	private static String avatarOf(UserInfo u) {
		// Reads avatarUrl from the user record on the backend, not from the screen, so the check
		// covers the upload itself.
		return ((RecordData) RecordApi.getInstance().getUserInfo(u.encodeId, u.loginString).data).avatarUrl;
	}

	@Test
	public void cameraPhotoIsUploadedAsAvatar() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		// A new user starts with an empty avatar URL, which is the baseline the final wait
		// compares against.
		assertEquals("", avatarOf(me));
		RecordActivity a = start(RecordActivity.class);
		ShadowActivity sa = shadowOf((Activity) a);

		a.findViewById(R.id.avatar_img).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = sa.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The capture intent names its output as a file URI. Writing an image there is the
		// camera's part before it returns RESULT_OK.
		File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(newImage().toPath(), shot.toPath());
		sa.receiveResult(camera.intent, Activity.RESULT_OK, null);

		ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop result carries the cropped image as a Bitmap extra under "data"; a 64x64
		// ARGB_8888 bitmap is what gets uploaded.
		sa.receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
		// The upload runs asynchronously, so the test polls the backend until the URL changes.
		waitFor(() -> !"".equals(avatarOf(me)));
	}

	@Test
	public void cancellingTheCameraStartsNoCrop() throws Exception {
		logIn(newUser("1704067200"));
		RecordActivity a = start(RecordActivity.class);
		ShadowActivity sa = shadowOf((Activity) a);

		a.findViewById(R.id.avatar_img).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// A cancelled capture must not lead to a crop, so no further activity is started for a
		// result.
		assertNull(sa.getNextStartedActivityForResult());
	}

	@Test
	public void cameraPhotoIsCroppedAfterTheScreenWasRecreated() throws Exception {
		logIn(newUser("1704067200"));
		ActivityController<RecordActivity> c = Robolectric.buildActivity(RecordActivity.class).setup();
		c.get().findViewById(R.id.avatar_img).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf((Activity) c.get()).getNextStartedActivityForResult().intent;
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// REPLACE_EXISTING lets the copy succeed even if the output file already exists.
		Files.copy(newImage().toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);

		// Recreation builds a new RecordActivity instance, so the crop below can only find the
		// photo if the capture's output location survives into the new instance.
		c.recreate();
		ShadowActivity sa = shadowOf((Activity) c.get());
		// The result is delivered straight to the new instance with request code 222 and no data,
		// while the capture itself was started by the old instance.
		sa.callOnActivityResult(222, Activity.RESULT_OK, null);
		Intent crop = sa.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop's input must be the same file the camera wrote to.
		assertEquals(Uri.fromFile(shot), crop.getData());
	}
}
