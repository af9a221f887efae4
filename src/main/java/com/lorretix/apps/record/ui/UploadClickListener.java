/*
 * Starts the upload of one day's photos when the status icon is tapped. The cell's progress text
 * and bar become visible, then PhotoUploadTask runs on a new thread with index position + 2 into
 * activity.items.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class UploadClickListener implements View.OnClickListener {

  final RecordAdapter adapter;
  private final int position;

  UploadClickListener(RecordAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  // 上传

  @Override
  public void onClick(View view) {
    // 开启线程执行上传操作
    int selectId = position + 2;
    ((RecordCellViewHolder) adapter.activity.items.get(position + 2)).progressText.setVisibility(View.VISIBLE);
    ((RecordCellViewHolder) adapter.activity.items.get(position + 2)).progressBar.setVisibility(View.VISIBLE);
    new Thread(new PhotoUploadTask(this, position, selectId)).start();
  }
}
