/*
 * Saves a baby's details through RecordApi.setBabyInfo on its own thread and reports back to the
 * activity by posting one Message with what = 1 and a ResultHolder in obj. Without a network it
 * skips the API and posts code -1. Any exception from the check or the call is caught and posted
 * as code -2, with the stack trace in label.
 */
package com.lorretix.apps.record.ui;

import android.os.Message;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.Gender;

class BabyInfoEditSaveThread extends Thread {
  final BabyInfoEditActivity activity;
  
  private final String userId;
  
  private final String albumId;
  
  private final String tag;
  
  private final Gender gender;
  
  BabyInfoEditSaveThread(BabyInfoEditActivity paramBabyInfoEditActivity, String paramString1, String paramString2, String paramString3, Gender paramGender) {
    this.activity = paramBabyInfoEditActivity;
    this.userId = paramString1;
    this.albumId = paramString2;
    this.tag = paramString3;
    this.gender = paramGender;
  }
  
  @Override
  public void run() {
    Message message = new Message();
    ResultHolder resultHolder;
    try {
      if (DateNetworkUtils.isNetworkAvailable(this.activity)) {
        resultHolder = RecordApi.getInstance().setBabyInfo(this.userId, this.albumId, this.tag, this.gender, this.activity.loginString);
      } else {
        resultHolder = new ResultHolder();
        resultHolder.text = "无法连接网络";
        resultHolder.code = -1;
      } 
    } catch (Exception exception) {
      resultHolder = new ResultHolder();
      resultHolder.text = "系统错误";
      resultHolder.code = -2;
      resultHolder.label = ErrorUtils.stackTraceToString(exception);
    } 
    message.obj = resultHolder;
    message.what = 1;
    // All three outcomes arrive under the same what value, so the activity's handler must tell
    // them apart by resultHolder.code.
    this.activity.handler.sendMessage(message);
  }
}
