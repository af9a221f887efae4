/*
 * Follows the record button's two routes into PhotoTakeActivity and on to PhotoPostActivity. Under
 * Robolectric a started activity is only recorded, so each step reads it with nextStarted and
 * answers it with receiveResult. The camera is answered by writing an image into its EXTRA_OUTPUT
 * file, the album by a content provider registered in the shadow resolver, and the editor by edit.
 * The cancel tests check which file survives, and the type tests drive the popup and dialogs,
 * reading typesDesc off the activity.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.aviary.android.feather.FeatherActivity;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: the record button's camera and album paths go through the editor to the post screen; type dialogs. */
public class PhotoTakeTest extends AppTestBase {
	/** Clicks the record button and the given menu entry; returns the intent it started. */
	private MainActivity menu(int item) {
		// Item 0 of the record menu leads to the camera and item 1 to the album, as the tests
		// below use them.
		logIn(newUser("1704067200"));
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.record).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return main;
	}

	/** Answers the editor the activity started with RESULT_OK, as FeatherActivity does; returns its intent. */
	private static Intent edit(Activity a) throws Exception {
		Intent editor = nextStarted(a);
		assertEquals(FeatherActivity.class.getName(), editor.getComponent().getClassName());
		File out = new File(((Uri) editor.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// REPLACE_EXISTING lets the copy succeed when the output file already exists; without it
		// Files.copy throws.
		Files.copy(newImage().toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(a).receiveResult(editor, Activity.RESULT_OK, new Intent());
		return editor;
	}

	@Test
	public void cameraPhotoGoesThroughEditorToPost() throws Exception {
		MainActivity main = menu(0);
		Intent take = nextStarted(main);
		PhotoTakeActivity a = start(PhotoTakeActivity.class, take);
		Intent capture = nextStarted(a);
		// The take screen opens the camera at once and asks it to write to the EXTRA_OUTPUT file.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(newImage().toPath(), shot.toPath());
		// The result carries null data, so the screen has to rely on the output path it chose
		// itself.
		shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);

		Intent editor = edit(a);
		// The editor receives the shot as a file uri, and the post screen gets that same path as
		// upload_file.
		assertEquals(Uri.fromFile(shot), editor.getData());
		Intent post = nextStarted(a);
		assertEquals(PhotoPostActivity.class.getName(), post.getComponent().getClassName());
		assertEquals(shot.getPath(), post.getStringExtra("upload_file"));
	}

	/** The album's answer for the picked file: a content uri whose row has the file's path in column 1. */
	static Uri album(File picked) {
		// _id is column 0 and _data, the path, is column 1.
		MatrixCursor row = new MatrixCursor(new String[] { "_id", "_data" });
		row.addRow(new Object[] { 1, picked.getPath() });
		// Maps authority media.test to this provider; query ignores its arguments, so any uri on
		// it returns the one row.
		ShadowContentResolver.registerProviderInternal("media.test", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return row; }
			public String getType(Uri u) { return "image/jpeg"; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		return Uri.parse("content://media.test/images/1");
	}

	@Test
	public void albumPhotoGoesThroughEditorToPost() throws Exception {
		File picked = newImage();
		MainActivity main = menu(1);
		Intent pick = nextStarted(main);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The pick result goes back to MainActivity, which then starts PhotoTakeActivity with the
		// resolved file.
		shadowOf((Activity) main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(album(picked)));

		PhotoTakeActivity a = start(PhotoTakeActivity.class, nextStarted(main));
		Intent editor = edit(a);
		// The editor must get a file uri of the picked path, not the content uri.
		assertEquals(Uri.fromFile(picked), editor.getData());
		Intent post = nextStarted(a);
		assertEquals(PhotoPostActivity.class.getName(), post.getComponent().getClassName());
		// upload_file must name an existing file.
		assertTrue(new File(post.getStringExtra("upload_file")).exists());
	}

	@Test
	public void cancelledEditClosesTheScreenAndDropsTheShot() throws Exception {
		logIn(newUser("1704067200"));
		PhotoTakeActivity a = start(PhotoTakeActivity.class);
		Intent capture = nextStarted(a);
		File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(newImage().toPath(), shot.toPath());
		shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
		// The second started intent is the editor; cancelling it must finish the screen and delete
		// the camera shot.
		shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
		assertFalse(shot.exists());
	}

	@Test
	public void cancelledEditOfAnAlbumPhotoKeepsTheOriginal() throws Exception {
		logIn(newUser("1704067200"));
		PhotoTakeActivity a = start(PhotoTakeActivity.class);
		nextStarted(a); // the camera
		File picked = newImage();
		// The album is chosen from the take screen after the camera was started. On cancel, the
		// picked original must survive, unlike a camera shot.
		a.findViewById(R.id.albumButton).performClick();
		shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().setData(album(picked)));
		shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
		assertTrue(picked.exists());
	}

	@Test
	public void albumPathIsReadFromTheDataColumn() throws Exception {
		File picked = newImage();
		MainActivity main = menu(1);
		// Here _data is column 0 and the display name column 1, the reverse of album(), so the
		// path is found only if the column is looked up by name rather than by position.
		MatrixCursor row = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME });
		row.addRow(new Object[] { picked.getPath(), picked.getName() });
		ShadowContentResolver.registerProviderInternal("media.other", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return row; }
			public String getType(Uri u) { return "image/jpeg"; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		shadowOf((Activity) main).receiveResult(nextStarted(main), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media.other/images/1")));
		// MainActivity passes the resolved path on as photo_path.
		assertEquals(picked.getPath(), nextStarted(main).getStringExtra("photo_path"));
	}

	/** Picks a record type in the popup; returns the dialog it opened. */
	private static AlertDialog pickType(PhotoTakeActivity a, int id) {
		a.findViewById(R.id.typeSelectView).performClick();
		// The popup is taken from the application shadow. Checking a radio button picks the type
		// and must close the popup.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((RadioGroup) popup.getContentView().findViewById(R.id.typeRadioGroup)).check(id);
		assertFalse(popup.isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void typeDialogsStayOpenUntilBothFieldsAreFilled() throws Exception {
		logIn(newUser("1704067200"));
		PhotoTakeActivity a = start(PhotoTakeActivity.class);
		// Both types open a dialog with childHeight and childWeight fields; OK with only the first
		// filled must keep the dialog open.
		for (int type : new int[] { R.id.typeChildWeight, R.id.typeCost }) {
			AlertDialog d = pickType(a, type);
			((EditText) d.findViewById(R.id.childHeight)).setText("80");
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling runs the work the click posted, so the dialog state and the toast below are
			// settled.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertTrue(d.isShowing());
			// With the second field empty, a toast starting with 请输入 appears.
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入"));
			((EditText) d.findViewById(R.id.childWeight)).setText("11");
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertFalse(d.isShowing());
			assertTrue(a.typesDesc, a.typesDesc.contains("80") && a.typesDesc.contains("11"));
		}
		// After the loop, typesDesc holds the last type's text, the cost one: "Bought 80 for 11".
		assertEquals("Bought 80 for 11", a.typesDesc);
	}
}
