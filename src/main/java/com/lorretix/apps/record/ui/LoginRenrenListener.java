/*
 * Reads uid from the Bundle given to the a overload that takes a Bundle, and logs in through
 * LoginActivity.doLogin with ShareChannel.RENREN.
 */
package com.lorretix.apps.record.ui;

import android.os.Bundle;

import com.lorretix.apps.record.model.ShareChannel;
import com.umeng.api.b.a_2;
import com.umeng.api.c.h;
import com.umeng.api.c.j;

class LoginRenrenListener implements h {
	LoginRenrenListener(LoginActivity activity){
		this.activity = activity;
	}
	
	public void a(Bundle values, j currentAccount) {
		String uid = values.getString("uid");
		activity.doLogin(uid, ShareChannel.RENREN);
	}
	public void a(a_2 e, j currentAccount) {
		
	}
	final LoginActivity activity;
}
