package com.lorretix.apps.record.api;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.Gender;
import com.lorretix.apps.record.model.RecordData;
import com.lorretix.apps.record.model.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class AccountApiTest extends BackendTestBase {

    @Test
    public void registerThenLogIn() {
        String mail = "a" + System.nanoTime() + "@example.com";
        UserInfo reg = (UserInfo) RecordApi.getInstance().register(mail, "secret").data;
        ResultHolder rh = RecordApi.getInstance().login(mail, "secret");
        assertEquals(rh.text, 0, rh.code);
        UserInfo user = (UserInfo) rh.data;
        assertFalse(user.loginString.isEmpty());
        assertEquals(reg.encodeId, user.encodeId);
    }

    @Test
    public void wrongPasswordGivesServerMessage() {
        String mail = "b" + System.nanoTime() + "@example.com";
        RecordApi.getInstance().register(mail, "secret");
        ResultHolder rh = RecordApi.getInstance().login(mail, "wrong");
        assertNotEquals(0, rh.code);
        assertEquals("Wrong e-mail or password", rh.text);
    }

    @Test
    public void setBabyShowsInProfile() {
        UserInfo user = newUser("secret");
        ResultHolder rh = RecordApi.getInstance().setBabyInfo("Mum", "Lily", "1704153600", Gender.GIRL, user.loginString);
        assertEquals(rh.text, 0, rh.code);
        RecordData profile = (RecordData) RecordApi.getInstance().getUserInfo(null, user.loginString).data;
        assertEquals("Mum", profile.nameText);
        assertEquals("Lily", profile.title);
        assertEquals("girl", profile.gender);
    }
}
