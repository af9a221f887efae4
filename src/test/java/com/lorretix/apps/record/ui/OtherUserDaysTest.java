package com.lorretix.apps.record.ui;

import android.content.Intent;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** J37: another user's days list; a day opens its album with their photos. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherUserDaysTest extends AppTestBase {
	@Test
	public void tappingTheirDayOpensItsAlbum() throws Exception {
		logIn(newUser("1704067200"));
		UserInfo other = newUser("1704067200");
		String photo = upload(other, "at the zoo");

		OtherUserRecordListActivity days = start(OtherUserRecordListActivity.class,
				new Intent(app(), OtherUserRecordListActivity.class).putExtra("other_encode_id", other.encodeId));
		waitFor(() -> days.gridView.getChildCount() == 10);
		assertEquals("1", days.recordList.get(0).get("imgcount"));
		days.gridView.getChildAt(0).findViewById(R.id.iv_thumb).performClick();

		RecordAlbumActivity album = start(RecordAlbumActivity.class, nextStarted(days));
		waitFor(() -> album.mediaList != null);
		assertEquals(1, album.mediaList.size());
		assertEquals(photo, album.mediaList.get(0).photoId);
	}
}
