/*
 * Background task that uploads the file at the activity's uploadPath, sets the returned photo id
 * as the avatar, and then reads the image at the given content URI into memory to display it. The
 * decoded bitmap reaches the UI as message 171 on the activity's handler, which shows it in the
 * avatar view. Each failure path, including thrown exceptions, ends in showToast, which posts the
 * toast to the handler's thread.
 */
package com.lorretix.apps.record.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class AvatarUriUploadRunnable implements Runnable {

    final OtherUserRecordInfomationActivity activity;

    /**
     * Content URI string; it is parsed only after the upload and the avatar change succeed, and it
     * is used for display, not for the upload.
     */
    private final String imageUri;

    AvatarUriUploadRunnable(OtherUserRecordInfomationActivity activity, String s) {
        this.activity = activity;
        imageUri = s;
    }

    @Override
    public void run() {
        // Any exception, such as a bad URI or a failed read, is printed and a failure toast is
        // shown; the avatar stays as it was.
        try {
            ResultHolder rs = PhotoApi.getInstance().uploadPhotoFile(PrefsUtils.getString(activity, "login_string"), "", activity.uploadPath);
            int id = ((Integer) rs.data).intValue();
            if (id != 0) {
                ResultHolder rs2 = PhotoApi.getInstance().modifyAvatar(PrefsUtils.getString(activity, "login_string"), id);
                if (((Boolean) rs2.data).booleanValue()) {
                    if (id != 0) {
                        // The stream is read to the end in 1024-byte chunks into a
                        // ByteArrayOutputStream, and the finally block closes it even when a read
                        // throws.
                        InputStream is = activity.getContentResolver().openInputStream(Uri.parse(imageUri));
                        byte buffer[] = new byte[1024];
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        int count;
                        try {
                            while ((count = is.read(buffer)) != -1)
                                os.write(buffer, 0, count);
                        } finally {
                            is.close();
                        }
                        // If the bytes do not decode, bitmap is null; message 171 is still sent,
                        // and the handler's null check then leaves the avatar unchanged.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length);
                        Message msg = new Message();
                        msg.obj = bitmap;
                        msg.what = 171;
                        activity.handler.sendMessage(msg);
                    } else {
                        showToast("\u9009\u62e9\u5931\u8d25\u8bf7\u91cd\u65b0\u9009\u62e9!");
                    }
                } else {
                    showToast("\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9!");
                }
            } else {
                showToast("\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9!");
        }
    }

    /**
     * Posting to the handler runs Toast.makeText on the handler's thread instead of this worker
     * thread.
     */
    private void showToast(final String text) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
