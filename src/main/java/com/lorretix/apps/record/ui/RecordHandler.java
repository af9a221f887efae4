/*
 * Runs on the adapter's thread and turns message codes from worker threads into UI changes on grid
 * cells or into activity launches. Cell messages look up the RecordCellViewHolder in
 * activity.items. Codes 100 and 101 update the progress text and bar, 130 hides the progress views
 * and upload icons, and 195 also hides the action button. Codes 102, 140 and 141 start a picker or
 * PhotoTakeActivity through the parent activity, so results return to that parent.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecordHandler extends Handler {

  final RecordAdapter adapter;

  RecordHandler(RecordAdapter adapter) {
    this.adapter = adapter;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 195:
        // 上传照片结束显示的进度条设置的不可见,动作按钮设置为不可见
        int httpstate = (Integer) msg.obj;
        ((RecordCellViewHolder) adapter.activity.items.get(httpstate + 2)).progressText.setVisibility(View.GONE);
        ((RecordCellViewHolder) adapter.activity.items.get(httpstate + 2)).progressBar.setVisibility(View.GONE);
        ((RecordCellViewHolder) adapter.activity.items.get(httpstate + 2)).statusImage.setVisibility(View.GONE);
        ((RecordCellViewHolder) adapter.activity.items.get(httpstate + 2)).uploadImage.setVisibility(View.GONE);
        ((RecordCellViewHolder) adapter.activity.items.get(httpstate + 2)).actionButton.setVisibility(View.GONE);
        break;
      case 100:
        // 下载设置进度对话框信息
        Bundle dltbundle = msg.getData();
        // 100 reads its items index from tempselectid in the bundle.
        int selectID = dltbundle.getInt("tempselectid");
        ((RecordCellViewHolder) adapter.activity.items.get(selectID)).progressText.setText(dltbundle.getString("tv"));
        ((RecordCellViewHolder) adapter.activity.items.get(selectID)).progressBar.setProgress((int) (dltbundle.getFloat("leng")));
        break;
      case 101:
        // 上传设置进度对话框信息
        Bundle upbundle = msg.getData();
        int upSelectID = upbundle.getInt("upselectid");
        ((RecordCellViewHolder) adapter.activity.items.get(upSelectID)).progressText.setText(upbundle.getString("tv"));
        ((RecordCellViewHolder) adapter.activity.items.get(upSelectID)).progressBar.setProgress((int) (upbundle.getFloat("leng")));
        break;
      case 102:
        // storageState is read once when the adapter is created, so the picker is offered only if
        // storage was mounted then; its result goes to the parent activity with request code 102.
        if (adapter.storageState.equals(Environment.MEDIA_MOUNTED)) {
          // 添加图片
          Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
          intent.addCategory(Intent.CATEGORY_OPENABLE);

          intent.setType("image/*");
          ((OtherUserRecordListActivity) adapter.context).getParent().startActivityForResult(
              intent, 102);
        }
        // 添加图片结束
        break;
      case 130:
        // 上传完毕隐藏选中项的进度和上传图标
        int httpstate1 = (Integer) msg.obj;
        ((RecordCellViewHolder) adapter.activity.items.get(httpstate1)).progressText.setVisibility(View.GONE);
        ((RecordCellViewHolder) adapter.activity.items.get(httpstate1)).progressBar.setVisibility(View.GONE);
        ((RecordCellViewHolder) adapter.activity.items.get(httpstate1)).statusImage.setVisibility(View.GONE);
        ((RecordCellViewHolder) adapter.activity.items.get(httpstate1)).uploadImage.setVisibility(View.GONE);
        break;
      case 140:
        // 140 expects a String timestamp in obj and 141 a Long, both passed as album_timestamp; an
        // obj of another type throws ClassCastException.
        Intent intents = new Intent(adapter.activity, PhotoTakeActivity.class);
        intents.putExtra("album_timestamp", (String) msg.obj);
        ((OtherUserRecordListActivity) adapter.context).getParent().startActivityForResult(intents,
            140);
        break;
      case 141:
        Intent viewIntent = new Intent(adapter.activity, PhotoTakeActivity.class);
        viewIntent.putExtra("album_timestamp", (Long) msg.obj);
        ((OtherUserRecordListActivity) adapter.context).getParent().startActivityForResult(
            viewIntent, 141);
        break;
    }
  }

}
