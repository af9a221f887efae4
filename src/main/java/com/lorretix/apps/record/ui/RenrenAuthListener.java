/*
 * The Bundle overload starts registration with the bundle's uid value and the RENREN channel; the
 * other overload does nothing.
 */
package com.lorretix.apps.record.ui;

import android.os.Bundle;

import com.lorretix.apps.record.model.ShareChannel;

class RenrenAuthListener implements com.umeng.api.c.h {
    final RegisterActivity activity;

    RenrenAuthListener(RegisterActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void a(Bundle values, com.umeng.api.c.j weiboManager) {
        // getString returns null when uid is absent, and that null is passed on.
        this.activity.requestRegister(values.getString("uid"), ShareChannel.RENREN);
    }

    @Override
    public void a(com.umeng.api.b.a_2 e, com.umeng.api.c.j weiboManager) {
    }
}
