/*
 * Sets tencentChecked to 1 when the Bundle overload of a is called and to 0 on the error overload.
 * PhotoUploadThread sends this flag with each upload.
 */
package com.lorretix.apps.record.ui;

import android.os.Bundle;

class PhotoPostTencentCallback implements com.umeng.api.c.h {
	final PhotoPostActivity activity;

	PhotoPostTencentCallback(PhotoPostActivity paramPhotoPostActivity) {
		this.activity = paramPhotoPostActivity;
	}

	public void a(Bundle paramBundle, com.umeng.api.c.j paramPlatform) {
		this.activity.tencentChecked = 1;
	}

	public void a(com.umeng.api.b.a_2 paramError, com.umeng.api.c.j paramPlatform) {
		this.activity.tencentChecked = 0;
	}
}
