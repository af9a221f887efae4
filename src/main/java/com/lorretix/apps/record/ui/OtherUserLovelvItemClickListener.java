/*
 * Opens RecordSinglePhoto for one grid cell, passing as "photo_id" the "lovephoto_id" of the item
 * at the position captured when the cell was bound.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class OtherUserLovelvItemClickListener implements View.OnClickListener {
  final OtherUserLovelvAdapter adapter;
  
  private final int position;
  
  OtherUserLovelvItemClickListener(OtherUserLovelvAdapter paramOtherUserLovelvAdapter, int paramInt) {
    this.adapter = paramOtherUserLovelvAdapter;
    this.position = paramInt;
  }
  
  @Override
  public void onClick(View paramView) {
    Intent intent = new Intent();
    // The item is read from adapter.items at click time, not at bind time.
    intent.putExtra("photo_id", (String)((Map)this.adapter.items.get(this.position)).get("lovephoto_id"));
    intent.setClass(this.adapter.owner, RecordSinglePhoto.class);
    this.adapter.owner.startActivity(intent);
  }
}
