/*
 * Uploads a real JPEG through PhotoApi and fetches its detail to get the origin URL. It then opens
 * PhotoActivity on that URL under bigPictureUrl and waits for the image view to be added. Two
 * quick taps must raise the zoom scale, and a click on the close view must finish the activity.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.comm.widget.ZoomImageView;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.PrivacyLevel;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J16: the full-size view loads the photo from the backend, zooms on a double tap, and a tap on close finishes it. */
public class PhotoActivityTest extends AppTestBase {
	@Test
	public void showsZoomsAndCloses() throws Exception {
		UserInfo u = logIn(newUser("1704067200"));
		File big = File.createTempFile("big", ".jpg");
		// An 800×600 blank JPEG written with ImageIO gives the upload a decodable file.
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", big);
		ResultHolder r = PhotoApi.getInstance().uploadPhoto(PrivacyLevel.OPEN, 0, 0, null, "bath", big.getPath(), null, 1,
				0, 0, 0, 0, 0, 0, u.loginString, null, null);
		// The new photo id is read from upload_result.photo_id in the JSON reply.
		String id = ((JSONObject) r.data).getJSONObject("upload_result").getString("photo_id");
		RecordPhoto photo = (RecordPhoto) PhotoApi.getInstance().getPhotoDetail(u.loginString, id).data;
		Intent intent = new Intent(app(), PhotoActivity.class);
		intent.putExtra("bigPictureUrl", photo.originUrl);
		PhotoActivity a = start(PhotoActivity.class, intent);

		LinearLayout box = a.findViewById(R.id.photo_container);
		// The image view is the container's second child, at index 1, once loading is done.
		waitFor(() -> box.getChildCount() == 2);
		ZoomImageView image = (ZoomImageView) box.getChildAt(1);
		assertTrue(image.getDrawable() != null);

		float before = image.getScale();
		long t = SystemClock.uptimeMillis();
		// Two taps 100 ms apart, each 10 ms long, fall inside the platform's double-tap window, so
		// the second one counts as a double tap.
		tap(image, t);
		tap(image, t + 100);
		waitFor(() -> image.getScale() > before);

		a.findViewById(R.id.photo_close_view).performClick();
		assertTrue(a.isFinishing());
	}

	/**
	 * Sends a down and an up at (50, 50), 10 ms apart. Both events share down time t, so they form
	 * one gesture.
	 */
	private static void tap(ZoomImageView v, long t) {
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 50, 0));
	}
}
