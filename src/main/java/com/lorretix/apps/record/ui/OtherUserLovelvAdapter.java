/*
 * Binds a list of favorite-photo maps to grid cells that show the author name and a thumbnail.
 * Each cell is tagged with the hash of its small-image URL before the image is requested, so that
 * OtherUserLovelvImageCallback can check that tag when a late image arrives. Taps go to
 * OtherUserLovelvItemClickListener, which reads this adapter's items and owner.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class OtherUserLovelvAdapter extends BaseAdapter {
  /**
   * Package-visible because the click listener reads it; each entry is a Map with the "love…" keys
   * that the loaders fill.
   */
  List items;
  
  final OtherUserRecordLovelvActivity owner;
  
  private Activity context;
  
  public OtherUserLovelvAdapter(OtherUserRecordLovelvActivity paramOtherUserRecordLovelvActivity, Activity paramActivity, List paramList) {
    this.owner = paramOtherUserRecordLovelvActivity;
    this.context = paramActivity;
    this.items = paramList;
  }
  
  @Override
  public int getCount() {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int paramInt) {
    return this.items.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt) {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    View view = paramView;
    // A view is inflated only when none is recycled.
    if (paramView == null)
      view = this.owner.getLayoutInflater().inflate(R.layout.love_list_item, null); 
    ImageView imageView = (ImageView)view.findViewById(R.id.love_item_image);
    TextView authorNameView = (TextView)view.findViewById(R.id.love_item_author_name);
    // A new listener is attached on every bind because a recycled view may now stand for another
    // position.
    imageView.setOnClickListener(new OtherUserLovelvItemClickListener(this, paramInt));
    if (this.items != null && this.items.size() > 0) {
      authorNameView.setText((CharSequence)((Map)this.items.get(paramInt)).get("loveauthor_name"));
      // When loadDrawable returns null, only the callback can set this cell's image later, while
      // the cell still carries the URL's hash as tag.
      imageView.setImageResource(R.drawable.photo_item_placeholder);
      // The tag is set before the image request so any later callback can be compared against the
      // URL the cell currently shows.
      imageView.setTag(HashUtil.hash((String)((Map)this.items.get(paramInt)).get("lovesmall_url")));
      Drawable drawable = this.owner.helper.loadDrawable((String)((Map)this.items.get(paramInt)).get("lovesmall_url"), this.owner, true, new OtherUserLovelvImageCallback(this, imageView));
      if (drawable != null)
        imageView.setImageDrawable(drawable); 
    } 
    return view;
  }
}
