/*
 * Checks that PhotoThemeTakeActivity uploads a photo tagged with the topic or first it was opened
 * for. takeAndUpload feeds in a camera shot. pickAndUpload goes through a page's menu and
 * PhotoTakeTest.album. Both end in editAndUpload, which answers the editor, waits for the screen
 * to finish and reads the uploaded photo back from PhotoApi by the photo_id in the result. Topic
 * and first ids go in as ints but are compared with the string ids the server returns.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.aviary.android.feather.FeatherActivity;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordAlbum;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41: a theme or first photo goes from the camera through the editor to an upload with its topic or first. */
public class PhotoThemeTakeTest extends AppTestBase {
	/** Takes a photo on the screen the intent opens, edits it and waits for the upload; returns the photo. */
	private static RecordPhoto takeAndUpload(UserInfo u, Intent intent) throws Exception {
		PhotoThemeTakeActivity a = start(PhotoThemeTakeActivity.class, intent);
		Intent capture = nextStarted(a);
		// The shot is written to the camera's EXTRA_OUTPUT file before the camera's result is
		// delivered.
		Files.copy(newImage().toPath(), new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
		shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
		return editAndUpload(u, a);
	}

	/** Picks "相册" in the page's menu and a photo from the album, then edits and uploads it on the take screen. */
	private static RecordPhoto pickAndUpload(UserInfo u, Activity page) throws Exception {
		// Item 1 of the page's menu opens the album picker; after the pick, the page starts the
		// take screen, which is read next.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(page).receiveResult(nextStarted(page), Activity.RESULT_OK, new Intent().setData(PhotoTakeTest.album(newImage())));
		return editAndUpload(u, start(PhotoThemeTakeActivity.class, nextStarted(page)));
	}

	private static RecordPhoto editAndUpload(UserInfo u, PhotoThemeTakeActivity a) throws Exception {
		Intent editor = nextStarted(a);
		assertEquals(FeatherActivity.class.getName(), editor.getComponent().getClassName());
		// Unlike PhotoTakeTest.edit, nothing is copied to the editor's output; the editor's
		// RESULT_OK alone must be enough for the upload to go through.
		shadowOf(a).receiveResult(editor, Activity.RESULT_OK, new Intent());
		waitFor(a::isFinishing);
		Intent result = shadowOf(a).getResultIntent();
		// A status of 0 means success. -9 is only the default for a missing extra, and the message
		// extra becomes the failure text.
		assertEquals(result.getStringExtra("message"), 0, result.getIntExtra("status", -9));
		ResultHolder r = PhotoApi.getInstance().getPhotoDetail(u.loginString, result.getStringExtra("photo_id"));
		return (RecordPhoto) r.data;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void themePhotoUploadsWithItsTopic() throws Exception {
		UserInfo u = logIn(newUser("1704067200"));
		Map<String, Object> funny = (Map<String, Object>) PhotoApi.getInstance().getFunnyList(0, 0, 20, u.loginString).data;
		// The first theme in the list getFunnyList returns is used.
		RecordAlbum theme = ((List<RecordAlbum>) funny.get("list")).get(0);
		// as PhotoSourceDialogListener opens it from a theme's page
		Intent intent = new Intent(app(), PhotoThemeTakeActivity.class)
				.putExtra("topic_id", Integer.parseInt(theme.id)).putExtra("topic", theme.title);
		// topic_id goes in as an int, and photoTopicId must come back as the same id in string
		// form.
		assertEquals(theme.id, takeAndUpload(u, intent).photoTopicId);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void firstPhotoUploadsWithItsFirst() throws Exception {
		UserInfo u = logIn(newUser("1704067200"));
		RecordPhoto first = ((List<RecordPhoto>) PhotoApi.getInstance().getFirstList(u.loginString, u.encodeId, "0", "20").data).get(0);
		// as FirstListDialogClickListener opens it from a first's page
		Intent intent = new Intent(app(), PhotoThemeTakeActivity.class)
				.putExtra("first_id", Integer.parseInt(first.firstId)).putExtra("topic", first.firstTitle);
		// As with the theme, first_id goes in as an int and must come back as the string firstId.
		assertEquals(first.firstId, takeAndUpload(u, intent).firstId);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void albumPhotoFromAThemeOrAFirstUploadsWithIt() throws Exception {
		UserInfo u = logIn(newUser("1704067200"));
		// joinTheme returns the id of the photo it posted into a new theme; nanoTime in the title
		// keeps each run's theme distinct.
		String joined = ThemesTest.joinTheme(u, "Picnic " + System.nanoTime());
		RecordPhoto theme = (RecordPhoto) PhotoApi.getInstance().getPhotoDetail(u.loginString, joined).data;
		RecordThemeNextPageActivity themePage = start(RecordThemeNextPageActivity.class, new Intent(app(), RecordThemeNextPageActivity.class)
				.putExtra("topic_id", theme.photoTopicId).putExtra("photo_id", joined).putExtra("theme_title", theme.title).putExtra("isMine", true));
		// The menu is opened only after the page has set its adapter.
		waitFor(() -> themePage.adapter != null);
		themePage.showActionMenu();
		assertEquals(theme.photoTopicId, pickAndUpload(u, themePage).photoTopicId);

		RecordPhoto first = ((List<RecordPhoto>) PhotoApi.getInstance().getFirstList(u.loginString, u.encodeId, "0", "20").data).get(0);
		FirstListItemActivity firstPage = start(FirstListItemActivity.class, new Intent(app(), FirstListItemActivity.class)
				.putExtra("first_id", first.firstId).putExtra("title", first.firstTitle));
		// The first's page is likewise given time to set its uploader before its menu is opened.
		waitFor(() -> firstPage.uploader != null);
		firstPage.showOperationMenu();
		// The same helper serves both pages, so each must offer the album at item 1 of its menu.
		assertEquals(first.firstId, pickAndUpload(u, firstPage).firstId);
	}

	@Test
	public void cancelledEditOfAPickedPhotoKeepsTheOriginal() throws Exception {
		logIn(newUser("1704067200"));
		File picked = newImage();
		// as FirstListItemActivity and RecordThemeNextPageActivity open it for an album photo
		PhotoThemeTakeActivity a = start(PhotoThemeTakeActivity.class, new Intent(app(), PhotoThemeTakeActivity.class)
				.putExtra("photo_path", picked.getPath()).putExtra("first_id", 1).putExtra("topic", "First bath"));
		shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
		// The picked file belongs to the album and must outlive the cancel.
		assertTrue(picked.exists());
	}

	@Test
	public void typeDialogsStayOpenUntilBothFieldsAreFilled() {
		logIn(newUser("1704067200"));
		PhotoThemeTakeActivity a = start(PhotoThemeTakeActivity.class);
		// down and shopping open dialogs with height and weight fields; OK with only height filled
		// must keep the dialog open.
		for (int type : new int[] { R.id.down, R.id.shopping }) {
			a.findViewById(R.id.theme_type).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			((RadioGroup) popup.getContentView().findViewById(R.id.take_type)).check(type);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) d.findViewById(R.id.height)).setText("80");
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(d.isShowing());
			((EditText) d.findViewById(R.id.weight)).setText("11");
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(d.isShowing());
			// themeName must hold 80 before 11. After the loop it holds the last type's text.
			assertTrue(a.themeName, a.themeName.matches(".*80.*11.*"));
		}
		assertEquals("Bought 80 for 11", a.themeName);
	}
}
