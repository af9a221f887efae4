/*
 * Holds the child views of one grid cell, so getView can reuse them without repeated findViewById
 * calls; RecordHandler and UploadClickListener reach them through activity.items.
 */
package com.lorretix.apps.record.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 创建一个ViewHolder对象类
 */
public final class RecordCellViewHolder {
  public ImageView thumb;
  public TextView dateText, countText;
  public ImageView statusImage;
  public ImageView uploadImage;
  public ProgressBar progressBar;
  public TextView progressText;
  public Button actionButton;

  final RecordAdapter adapter;

  public RecordCellViewHolder(RecordAdapter adapter) {
    this.adapter = adapter;
  }

}
