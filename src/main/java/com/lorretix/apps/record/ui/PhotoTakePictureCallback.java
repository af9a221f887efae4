/*
 * Turns the camera's JPEG bytes into a portrait bitmap and saves it as a new file under a
 * date-named folder on external storage. It then releases the camera and hands the file to the
 * activity's editor. A failed write is reported through ErrorUtils and ends the method with the
 * camera still held and no editor opened.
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
import java.text.SimpleDateFormat;
import java.util.Date;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.StorageUtils;

class PhotoTakePictureCallback implements Camera.PictureCallback {
	final PhotoTakeActivity activity;

	PhotoTakePictureCallback(PhotoTakeActivity paramPhotoTakeActivity) {
		this.activity = paramPhotoTakeActivity;
	}

	public void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(paramArrayOfByte, 0,
				paramArrayOfByte.length);

		int orientationOffset;
		// A landscape frame is turned 90 degrees, so 1600 wide by 1200 high becomes 1200 by 1600.
		// Portrait frames keep their size.
		if (bitmap.getHeight() < bitmap.getWidth())
			orientationOffset = 90;
		else
			orientationOffset = 0;

		Object croppedBitmap;
		if (orientationOffset != 0) {
			Matrix localObject = new Matrix();
			localObject.postRotate(orientationOffset);
			croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), localObject, true);
		} else {
			croppedBitmap = Bitmap.createScaledBitmap(bitmap,
					bitmap.getWidth(), bitmap.getHeight(), true);
		}
		// createScaledBitmap may return the source bitmap itself
		if ((bitmap != null) && (bitmap != croppedBitmap) && (!bitmap.isRecycled())) {
			bitmap.recycle();
		}
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd");

		// albumTimestamp holds seconds and is scaled to milliseconds for Date. It is parsed
		// outside the try, so it must be a decimal number. The slashes in the pattern make year,
		// month and day three nested folders.
		String photoTitle = fmt.format(new Date(
				Long.parseLong(this.activity.albumTimestamp) * 1000L));
		String pathAndTitle = "/.sproutnest/photo/" + photoTitle + "/";
		try {
			// A failure here is only printed. The stream open below then fails and is reported
			// there.
			StorageUtils.ensureExternalDir(pathAndTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Naming the file by the current milliseconds keeps each shot in its own file.
		File photoFile = new File(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ pathAndTitle
				+ System.currentTimeMillis()
				+ ".jpg");
		BufferedOutputStream jpegBos = null;
		try {
			jpegBos = new BufferedOutputStream(
					new FileOutputStream(photoFile));
			((Bitmap) croppedBitmap).compress(
					Bitmap.CompressFormat.JPEG, 100, jpegBos);
			jpegBos.flush();
			jpegBos.close();

			this.activity.camera.stopPreview();
			this.activity.camera.release();
			this.activity.camera = null;
			if (croppedBitmap != null)
				((Bitmap) croppedBitmap).recycle();
		} catch (Exception localException) {
			ErrorUtils.reportError(localException, this.activity.getBaseContext());
			return;
		} finally {
			// Closes the stream when compress or flush throws before the explicit close.
			if (jpegBos != null) {
				try {
					jpegBos.close();
				} catch (Exception closeException) {
				}
			}
		}
		// The path is set and the editor opened only when the write succeeded.
		this.activity.photoFilePath = photoFile.getAbsolutePath();
		this.activity.editPhoto(Uri.fromFile(photoFile),
				this.activity.photoFilePath);
	}
}
