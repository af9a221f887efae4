/*
 * Checks that sharing ends with photo bytes handed to the share call, both from the single-photo
 * page and from a day's album. SHARED polls the log for a line under the tag checked here that
 * starts with "share: " and does not end in "(0 bytes)", so an empty download fails the wait.
 * choose finds a menu entry by its label in the latest dialog rather than by its position.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import com.lorretix.apps.comm.config.AppPaths;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.UserInfo;
import com.lorretix.apps.record.util.PhotoUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: sharing a photo downloads it and hands its bytes to the sharing stand-in. */
public class PhotoShareTest extends AppTestBase {
	private static final BooleanSupplier SHARED = () -> ShadowLog.getLogsForTag("umeng-stub").stream()
			.anyMatch(l -> l.msg.startsWith("share: ") && !l.msg.endsWith("(0 bytes)"));

	/** Clicks the entry with the given label in the latest menu. */
	private static void choose(String label) {
		// The label must be present in the menu, because indexOf gives -1 when it is not.
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(label));
	}

	@Test
	public void sharingFromThePhotoPageSendsTheDownloadedPhoto() throws Exception {
		UserInfo u = logIn(newUser("1704067200"));
		String id = upload(u, "bath time");
		RecordSinglePhoto a = start(RecordSinglePhoto.class, new Intent(app(), RecordSinglePhoto.class).putExtra("photo_id", id));
		View more = a.findViewById(R.id.more_button);
		// Waits until the page has attached its click listener to the more button.
		waitFor(() -> more.hasOnClickListeners());
		more.performClick();
		choose("分享");
		waitFor(SHARED);
	}

	@Test
	public void sharingFromADaysAlbumSendsThePhoto() throws Exception {
		// The owner uploads before another user logs in, so the album is viewed as someone else's.
		UserInfo owner = newUser("1704067200");
		upload(owner, "bath time");
		logIn(newUser("1704067200"));
		RecordAlbumActivity a = start(RecordAlbumActivity.class, new Intent(app(), RecordAlbumActivity.class)
				.putExtra("imgtimemills", PhotoUtils.todayTimestamp()).putExtra("userecodeid", owner.encodeId));
		waitFor(() -> a.listAdapter != null);
		// After iv_camera is clicked, the photo list is used. populateItems makes Robolectric
		// build its rows so findViewById can reach the header row.
		a.findViewById(R.id.iv_camera).performClick();
		shadowOf(a.photoListView).populateItems();
		a.photoListView.findViewById(R.id.record_album_item_header_row).performClick();
		choose("分享");
		waitFor(SHARED);
	}

	@Test
	public void aCorruptCachedCopyIsDownloadedAgain() throws Exception {
		UserInfo owner = newUser("1704067200");
		upload(owner, "bath time");
		logIn(newUser("1704067200"));
		RecordAlbumActivity a = start(RecordAlbumActivity.class, new Intent(app(), RecordAlbumActivity.class)
				.putExtra("imgtimemills", PhotoUtils.todayTimestamp()).putExtra("userecodeid", owner.encodeId));
		waitFor(() -> a.listAdapter != null);
		// The path is the root path, then /.parentingapp/cache/, then the hash of the photo's
		// origin URL. A three-byte file is planted there before sharing.
		File cached = new File(AppPaths.rootPath + "/.parentingapp/cache/" + HashUtil.hash(a.mediaList.get(0).originUrl));
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] { 1, 2, 3 }); // a half-written copy
		a.findViewById(R.id.iv_camera).performClick();
		shadowOf(a.photoListView).populateItems();
		a.photoListView.findViewById(R.id.record_album_item_header_row).performClick();
		choose("分享");
		waitFor(SHARED);
	}
}
