package com.lorretix.apps.record.api;

import android.app.Application;

import backend.BackendServer;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Starts the backend replacement and points the app's three URL settings at it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class BackendTestBase {
    static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        pointAt(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void pointAt(String base) {
        System.setProperty("record.api.url", base + "/api/api.php");
        System.setProperty("record.upload.url", base + "/api/api.php");
        System.setProperty("record.photo.upload.url", base + "/api/api.php?action=photo_ApiPhotoAction_upload");
    }

    /** Registers a fresh user and returns its login. */
    static UserInfo newUser(String password) {
        ResultHolder rh = RecordApi.getInstance().register("u" + System.nanoTime() + "@example.com", password);
        assertEquals(rh.text, 0, rh.code);
        return (UserInfo) rh.data;
    }

    static File newImage() throws Exception {
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }
}
