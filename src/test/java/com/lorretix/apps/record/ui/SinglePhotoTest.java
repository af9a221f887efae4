/*
 * Opens one uploaded photo by id and uses its option bar, checking each change against the
 * backend's photo detail. A like raises the like count both there and on screen. The comment
 * button opens the comment list. The more menu's item 1 makes the photo private, and item 0, once
 * confirmed, deletes it and closes the screen.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** J15: one photo with its option bar: like, comments, private, delete. */
public class SinglePhotoTest extends AppTestBase {
	/**
	 * Reads the photo back from the backend, so the asserts see the stored state rather than the
	 * screen's copy.
	 */
	private static RecordPhoto photo(UserInfo u, String id) {
		return (RecordPhoto) PhotoApi.getInstance().getPhotoDetail(u.loginString, id).data;
	}

	/**
	 * Opens the more menu and clicks the dialog item at the given index.
	 */
	private static void pickMore(RecordSinglePhoto a, int item) {
		a.findViewById(R.id.more_button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void optionBarChangesThePhotoOnTheBackend() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String id = upload(me, "one");
		RecordSinglePhoto a = start(RecordSinglePhoto.class,
				new Intent(app(), RecordSinglePhoto.class).putExtra("photo_id", id));
		TextView likes = a.findViewById(R.id.like_count);
		waitFor(() -> a.photo != null);

		a.findViewById(R.id.like_button).performClick();
		// The backend count is polled first, then the label, since the screen may update after the
		// server does.
		waitFor(() -> "1".equals(photo(me, id).likeCount));
		waitFor(() -> "1".equals(likes.getText().toString()));

		a.findViewById(R.id.comment_button).performClick();
		assertEquals(CommentListActivity.class.getName(), nextStarted(a).getComponent().getClassName());

		pickMore(a, 1);
		waitFor(() -> "true".equals(photo(me, id).isPrivate));

		pickMore(a, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(a::isFinishing);
		// Once the photo is deleted, its detail call answers with a nonzero code.
		assertNotEquals(0, PhotoApi.getInstance().getPhotoDetail(me.loginString, id).code);
	}
}
