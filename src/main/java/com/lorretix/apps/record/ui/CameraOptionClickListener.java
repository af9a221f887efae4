/*
 * Handles the camera screen's buttons: done shows the album grid and hides the list, back does the
 * reverse, and take starts the system camera with a new file under external storage as its output.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

public class CameraOptionClickListener implements View.OnClickListener {

	final RecordCameraActivity activity;

	public void onClick(View view) {
		switch (view.getId()) {
		// 选择已有专辑，罗列各个专辑
		case R.id.recordcamera_button_done:
			activity.albumGrid.setVisibility(View.VISIBLE);
			activity.albumList.setVisibility(View.GONE);
			break;
		// 开启摄像头，拍摄
		case R.id.recordcamera_button_take:
			// A fresh buffer per shot keeps the previous path from being appended to.
			activity.pathBuffer = new StringBuffer();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	        // The folder is created only when it is missing.
	        File photoFile = new File(Environment.getExternalStorageDirectory()+"/MYHEADHOTP/");
	        if (!photoFile.exists())
	        {
	            photoFile.mkdirs();
	        }
	        // The file name is the current time in milliseconds plus ".jpg"; the activity keeps
	        // both the name and the full path.
	        activity.albumName = System.currentTimeMillis() + ".jpg";
	        activity.pathBuffer.append(Environment.getExternalStorageDirectory()+"/MYHEADHOTP/").append(activity.albumName);//获取照片绝对路径
	        // EXTRA_OUTPUT makes the camera app write the image to that path; the result returns
	        // to the activity under request code 1.
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.pathBuffer.toString())));
	        activity.startActivityForResult(intent, 1);
	        Log.i("buffer" ,activity.pathBuffer.toString());
			break;
		case R.id.recordcamera_button_back:
				activity.albumGrid.setVisibility(View.GONE);
				activity.albumList.setVisibility(View.VISIBLE);
				new ArrayList<>();
			break;
		default:
			break;
		}
	}

	public CameraOptionClickListener(RecordCameraActivity recordCameraActivity) {
		this.activity = recordCameraActivity;
	}
}
