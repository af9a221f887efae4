/*
 * Reaches PhotoPostActivity the way the app does. postScreen starts PhotoTakeActivity on a fresh
 * image, fills the file the editor was told to write, answers the editor with RESULT_OK, and
 * starts whatever activity follows. The tests then set the caption, type, location and sharing
 * controls and submit. An online post is checked on the server through a raw
 * photo_ApiPhotoAction_view call and in the local database through PhotoDao. An offline post is
 * checked only locally, with the activity's localId naming its database row.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoDao;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;
import com.lorretix.apps.record.net.ApiClient;
import com.lorretix.apps.record.service.LorretixApplication;
import com.lorretix.apps.record.util.PhotoUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40: the post screen stores the photo locally and uploads it with caption, type and location. */
public class PhotoPostTest extends AppTestBase {
	/** The post screen as PhotoTakeActivity opens it after the editor's RESULT_OK for an album photo. */
	private static PhotoPostActivity postScreen() throws Exception {
		// With photo_path set, the first intent the take screen starts is the editor, which the
		// next line reads.
		Intent take = new Intent(app(), PhotoTakeActivity.class).putExtra("photo_path", newImage().getPath());
		PhotoTakeActivity a = start(PhotoTakeActivity.class, take);
		Intent editor = nextStarted(a);
		// The editor's result belongs in the EXTRA_OUTPUT file, so an image is copied there before
		// RESULT_OK is delivered.
		File out = new File(((Uri) editor.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(newImage().toPath(), out.toPath());
		shadowOf(a).receiveResult(editor, Activity.RESULT_OK, new Intent());
		return start(PhotoPostActivity.class, nextStarted(a));
	}

	private static PhotoDao dao() {
		// A new DAO over the application's database, so reads see the rows the activity wrote.
		return new PhotoDao(((LorretixApplication) app()).getDatabase());
	}

	/**
	 * item is a position in the type list dialog; position 4 reaches the server as type "4".
	 */
	private static void pickType(PhotoPostActivity a, int item) {
		a.findViewById(R.id.post_type_button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void postingStoresLocallyUploadsAndShares() throws Exception {
		UserInfo u = logIn(newUser("1704067200"));
		// Enabling gps and giving it a last known fix lets the location option read 31.5, 121.25
		// with no live provider.
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location("gps");
		fix.setLatitude(31.5);
		fix.setLongitude(121.25);
		shadowOf(lm).setProviderEnabled("gps", true);
		shadowOf(lm).setLastKnownLocation("gps", fix);

		PhotoPostActivity a = postScreen();
		pickType(a, 4);
		((EditText) a.findViewById(R.id.post_content_edit)).setText("first swim");
		// These clicks turn on location and the second share option. The activity's sinaChecked
		// field turning 1 shows the share option took effect before submit.
		a.findViewById(R.id.post_location_check).performClick();
		a.findViewById(R.id.post_sina_check).performClick();
		waitFor(() -> a.sinaChecked == 1);
		a.findViewById(R.id.post_submit_button).performClick();
		// Finishing after submit marks the upload as done; the result intent carries the new
		// photo_id.
		waitFor(a::isFinishing);

		String id = shadowOf(a).getResultIntent().getStringExtra("photo_id");
		// The photo is read back with a raw form post, so the checks see the server's stored desc,
		// type and location, with latitude and longitude joined by a comma.
		JSONObject p = new JSONObject(ApiClient.postForm(new ArrayList<>(Arrays.asList(new BasicNameValuePair("action", "photo_ApiPhotoAction_view"),
				new BasicNameValuePair("login_string", u.loginString), new BasicNameValuePair("photo_id", id)))));
		assertEquals("first swim", p.getString("desc"));
		assertEquals("4", p.getString("type"));
		assertEquals("31.5,121.25", p.getString("location"));
		// photoStatus "1" marks the local row as uploaded, with the server's id copied into it;
		// the offline case below leaves "0".
		RecordPhoto local = dao().getPhoto(a.localId, u.encodeId);
		assertEquals(id, local.photoId);
		assertEquals("1", local.photoStatus);
		// The share step logs a line that starts with the caption, under the tag checked here.
		assertTrue(ShadowLog.getLogsForTag("umeng-stub").stream().anyMatch(l -> l.msg.startsWith("post to SINA: first swim")));

		// the day's album, opened as the days grid opens it
		RecordAlbumActivity album = start(RecordAlbumActivity.class, new Intent(app(), RecordAlbumActivity.class)
				.putExtra("imgtimemills", PhotoUtils.todayTimestamp()).putExtra("userecodeid", u.encodeId));
		// The new photo must appear in the owner's album for today, found by id among all of that
		// day's photos.
		waitFor(() -> album.mediaList != null && album.mediaList.stream().anyMatch(x -> id.equals(x.photoId)));
	}

	@Test
	public void offlinePostingKeepsThePhotoLocally() throws Exception {
		UserInfo u = logIn(newUser("1704067200"));
		PhotoPostActivity a = postScreen();
		// Dropping the active network after the screen is open sends the submit down the offline
		// path.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((EditText) a.findViewById(R.id.post_content_edit)).setText("no signal");
		a.findViewById(R.id.post_submit_button).performClick();

		// No wait is needed: offline, the screen is already finishing when the click returns.
		assertTrue(a.isFinishing());
		RecordPhoto local = dao().getPhoto(a.localId, u.encodeId);
		assertEquals("no signal", local.desc);
		// Status "0" marks the row as not uploaded, and the local file stays on disk.
		assertEquals("0", local.photoStatus);
		assertTrue(new File(local.localPath).exists());
	}

	@Test
	public void typeDialogsStayOpenOnAnEmptyFieldAndFillTheCaption() throws Exception {
		logIn(newUser("1704067200"));
		PhotoPostActivity a = postScreen();
		EditText caption = (EditText) a.findViewById(R.id.post_content_edit);
		// Items 0 and 3 open dialogs with two fields. OK is pressed first with only the first
		// field filled, which must leave the dialog open, and then with both.
		for (int item : new int[] { 0, 3 }) {
			pickType(a, item);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) d.findViewById(R.id.type_dialog_first_text)).setText("8" + item);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(d.isShowing());
			((EditText) d.findViewById(R.id.type_dialog_second_text)).setText("1" + item);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(d.isShowing());
			String text = caption.getText().toString();
			// The caption must hold both values in order, for item 0 "80" before "10", and for
			// item 3 "83" before "13".
			assertTrue(text, text.matches(".*8" + item + ".*1" + item + ".*"));
		}
	}
}
