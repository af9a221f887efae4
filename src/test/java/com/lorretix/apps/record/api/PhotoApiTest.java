package com.lorretix.apps.record.api;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.PhotoDay;
import com.lorretix.apps.record.model.PrivacyLevel;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.model.RecordDaySummary;
import com.lorretix.apps.record.model.RecordPhoto;
import com.lorretix.apps.record.model.UserInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class PhotoApiTest extends BackendTestBase {
    UserInfo user;
    String photoId;

    @Before
    public void uploadPhoto() throws Exception {
        user = newUser("secret");
        ResultHolder rh = PhotoApi.getInstance().uploadPhoto(PrivacyLevel.OPEN, 0, 0, null, "first bath",
                newImage().getPath(), null, 1, 0, 0, 0, 0, 0, 0, user.loginString, null, null);
        assertEquals(rh.text, 0, rh.code);
        photoId = ((JSONObject) rh.data).getJSONObject("upload_result").getString("photo_id");
    }

    @Test
    public void uploadedPhotoIsInTheDayList() {
        ResultHolder days = PhotoApi.getInstance().getDailyList(user.encodeId, user.loginString, "0", "0");
        assertEquals(days.text, 0, days.code);
        RecordDaySummary day = (RecordDaySummary) ((List) days.data).get(0);
        assertEquals("1", day.count);
        ResultHolder rh = PhotoApi.getInstance().getOneDayPhotoList(user.encodeId, user.loginString, day.day, 0, 20);
        RecordPhoto photo = ((PhotoDay) rh.data).photos.get(0);
        assertEquals(photoId, photo.photoId);
        assertEquals("first bath", photo.desc);
    }

    @Test
    public void likeIt() {
        assertEquals(0, PhotoApi.getInstance().loveIt(user.loginString, photoId, "1").code);
        RecordPhoto photo = (RecordPhoto) PhotoApi.getInstance().getPhotoDetail(user.loginString, photoId).data;
        assertEquals("1", photo.likeCount);
    }

    @Test
    public void commentOnIt() {
        assertEquals(0, PhotoApi.getInstance().postComment(user.loginString, "so cute", photoId, null).code);
        List comments = (List) PhotoApi.getInstance().getCommentList(photoId, 1).data;
        assertEquals("so cute", ((RecordComment) comments.get(0)).content);
    }

    @Test
    public void deleteIt() {
        assertEquals(0, PhotoApi.getInstance().deletePhoto(user.loginString, photoId).code);
        assertNotEquals(0, PhotoApi.getInstance().getPhotoDetail(user.loginString, photoId).code);
    }
}
