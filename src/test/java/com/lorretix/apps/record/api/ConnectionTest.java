package com.lorretix.apps.record.api;

import com.lorretix.apps.comm.data.ResultHolder;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ConnectionTest extends BackendTestBase {

    @After
    public void pointBack() {
        pointAt(server.baseUrl());
    }

    @Test
    public void refusedConnectionGivesCode1Or4() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        pointAt("http://127.0.0.1:" + port);
        ResultHolder rh = RecordApi.getInstance().login("x@example.com", "secret");
        assertTrue("code " + rh.code, rh.code == 1 || rh.code == 4);
    }
}
