/*
 * Uploads the photo at the activity's pathBuffer path and then makes the returned photo id the
 * user's avatar, passing the stored login_string to both calls. On success it decodes the same
 * local file into a Bitmap and sends it to the activity's handler as message 170, which puts it in
 * the avatar view. A zero id or a false modifyAvatar result shows a toast instead.
 */
package com.lorretix.apps.record.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.PhotoApi;

class AvatarFileUploadRunnable implements Runnable {

    final OtherUserRecordInfomationActivity activity;

    AvatarFileUploadRunnable(OtherUserRecordInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int id = 0;
        ResultHolder rs = PhotoApi.getInstance().uploadPhotoFile(PrefsUtils.getString(activity, "login_string"), "", activity.pathBuffer.toString());
        // rs.data is cast and unboxed directly; an id of 0 is treated as a failed upload and skips
        // the avatar change.
        id = ((Integer) rs.data).intValue();
        if (id != 0) {
            ResultHolder rs2 = PhotoApi.getInstance().modifyAvatar(PrefsUtils.getString(activity, "login_string"), id);
            if (((Boolean) rs2.data).booleanValue()) {
                // The bitmap comes from the same local path that was uploaded and travels to the
                // handler in msg.obj.
                Bitmap bitmap = BitmapFactory.decodeFile(activity.pathBuffer.toString());
                Message msg = new Message();
                msg.obj = bitmap;
                msg.what = 170;
                activity.handler.sendMessage(msg);
                return;
            }
            Toast.makeText(activity, "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Toast.makeText(activity, "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9!", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
