package com.lorretix.apps.record.api;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.db.RecordDatabase;
import com.lorretix.apps.record.model.PrivacyLevel;
import com.lorretix.apps.record.model.RecordDaySummary;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LocalStoreTest extends BackendTestBase {

    @Test
    public void databaseKeepsAndRollsBackAPhoto() {
        PhotoDao dao = new PhotoDao(new RecordDatabase(RuntimeEnvironment.getApplication()));
        RecordPhoto photo = new RecordPhoto();
        photo.localPath = "/sdcard/p.jpg";
        photo.pageTitle = "1700000001";
        long id = dao.insertPhoto(photo, "me", 0);
        assertEquals("/sdcard/p.jpg", dao.getPhoto(id, "me").localPath);
        assertEquals(1, dao.queryPhotos("1700000001", null, null, "me", 0, 2).size());
        dao.deletePhoto(id);
        assertNull(dao.getPhoto(id, "me"));
    }

    @Test
    public void managerSyncsDaysAndPhotosFromTheServer() throws Exception {
        UserInfo user = newUser("secret");
        ResultHolder up = PhotoApi.getInstance().uploadPhoto(PrivacyLevel.OPEN, 0, 0, null, "park",
                newImage().getPath(), null, 1, 0, 0, 0, 0, 0, 0, user.loginString, null, null);
        assertEquals(up.text, 0, up.code);
        RecordManager manager = RecordManager.getInstance(RuntimeEnvironment.getApplication());
        ArrayList days = manager.syncAndQueryPhotos(user.encodeId, user.loginString, "0", "9999999999");
        String day = ((RecordDaySummary) days.get(0)).day;
        ArrayList photos = manager.syncAndGetPhotos(day, user.loginString, user.encodeId, 0, 20);
        assertEquals("park", ((RecordPhoto) photos.get(0)).desc);
    }
}
