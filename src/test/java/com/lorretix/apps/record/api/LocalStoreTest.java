/*
 * Round-trips one photo through PhotoDao on a RecordDatabase built from the test application:
 * insert it, read it back by id, query it by page title, then delete it and check that the lookup
 * returns null.
 */
package com.lorretix.apps.record.api;

import com.lorretix.apps.record.AppTestBase;
import com.lorretix.apps.record.db.RecordDatabase;
import com.lorretix.apps.record.model.RecordPhoto;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LocalStoreTest extends AppTestBase {

    @Test
    public void databaseKeepsAndRollsBackAPhoto() {
        PhotoDao dao = new PhotoDao(new RecordDatabase(app()));
        RecordPhoto photo = new RecordPhoto();
        photo.localPath = "/sdcard/p.jpg";
        photo.pageTitle = "1700000001";
        // The id returned here is the key that getPhoto and deletePhoto use below, and "me" is the
        // owner passed to both insert and read.
        long id = dao.insertPhoto(photo, "me", 0);
        assertEquals("/sdcard/p.jpg", dao.getPhoto(id, "me").localPath);
        assertEquals(1, dao.queryPhotos("1700000001", null, null, "me", 0, 2).size());
        dao.deletePhoto(id);
        assertNull(dao.getPhoto(id, "me"));
    }
}
