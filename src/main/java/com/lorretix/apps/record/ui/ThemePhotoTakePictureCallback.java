/*
 * Converts a captured frame to a portrait JPEG at a fixed path on external storage, then releases
 * the camera and passes the file to the activity's image editor. Each capture overwrites the same
 * record.jpg. No folder is created here, so the photo directory must already exist for the write
 * to succeed.
 */
package com.lorretix.apps.record.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.lorretix.apps.comm.data.ErrorUtils;

class ThemePhotoTakePictureCallback implements Camera.PictureCallback {
	final PhotoThemeTakeActivity activity;

	ThemePhotoTakePictureCallback(PhotoThemeTakeActivity paramPhotoThemeTakeActivity) {
		this.activity = paramPhotoThemeTakeActivity;
	}

	public void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(paramArrayOfByte, 0,
				paramArrayOfByte.length);

		int orientationOffset;
		// A width greater than the height triggers a 90-degree turn, so 1600 by 1200 becomes 1200
		// by 1600. Other frames are kept at their size.
		if (bitmap.getHeight() < bitmap.getWidth())
			orientationOffset = 90;
		else
			orientationOffset = 0;

		Bitmap tempBitmap;
		if (orientationOffset != 0) {
			Matrix localObject = new Matrix();
			localObject.postRotate(orientationOffset);
			tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), localObject, true);
		} else
			tempBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(),
					bitmap.getHeight(), true);

		File photoFile = new File(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/.sproutnest/photo/" + "record.jpg");
		BufferedOutputStream jpegBos = null;
		try {
			jpegBos = new BufferedOutputStream(
					new FileOutputStream(photoFile));
			tempBitmap.compress(
					Bitmap.CompressFormat.JPEG, 100, jpegBos);
			jpegBos.flush();
			jpegBos.close();
			this.activity.camera.stopPreview();
			this.activity.camera.release();
			this.activity.camera = null;
			if (!tempBitmap.isRecycled())
				tempBitmap.recycle();
		} catch (Exception e) {
			ErrorUtils.reportError(e, activity.getBaseContext());
			return;
		} finally {
			if (jpegBos != null) {
				try {
					jpegBos.close();
				} catch (IOException ignored) {
				}
			}
		}
		// The path is set and the editor opened only when the write succeeded.
		this.activity.currentImagePath = photoFile.getAbsolutePath();
		this.activity.deleteOnCancel = true;
		this.activity.startImageEditor(Uri.fromFile(photoFile),
				this.activity.currentImagePath);
	}
}
