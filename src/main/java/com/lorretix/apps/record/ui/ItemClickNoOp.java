/*
 * An item click listener whose onItemClick has an empty body, so clicking a whole item triggers
 * nothing here.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickNoOp implements AdapterView.OnItemClickListener {

  final OtherUserRecordListActivity activity;

  /**
   * gridView条目的点击事件,do nothing
   */
  public ItemClickNoOp(OtherUserRecordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {

  }

}
