/*
 * Uploads one photo, opens today's album, clicks the view with id iv_camera and builds the first
 * list row, then taps the row's love container twice. After each tap the test waits for the row's
 * count text and then reads the like count from the backend's photo detail. This confirms that
 * both the like and the unlike reached the server.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.TextView;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoApi;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J14: the love row of a photo in a day's list view likes it, and a second tap unlikes it. */
public class LikePhotoTest extends AppTestBase {
	private static String likes(UserInfo u, String photoId) {
		return ((RecordPhoto) PhotoApi.getInstance().getPhotoDetail(u.loginString, photoId).data).likeCount;
	}

	@Test
	public void loveRowLikesThenUnlikes() throws Exception {
		UserInfo me = logIn(newUser("1704067200"));
		String id = upload(me, "one");
		RecordAlbumActivity a = RecordAlbumTest.openTodaysAlbum();
		a.findViewById(R.id.iv_camera).performClick();
		// getView with no view to reuse builds a fresh row for position 0, the single uploaded
		// photo, whose views the clicks then update.
		View row = a.photoListView.getAdapter().getView(0, null, a.photoListView);
		TextView count = row.findViewById(R.id.record_album_item_count);

		row.findViewById(R.id.record_album_item_comment_tail_container).performClick();
		waitFor(() -> "1".equals(count.getText().toString()));
		assertEquals("1", likes(me, id));

		row.findViewById(R.id.record_album_item_comment_tail_container).performClick();
		waitFor(() -> "0".equals(count.getText().toString()));
		assertEquals("0", likes(me, id));
	}
}
