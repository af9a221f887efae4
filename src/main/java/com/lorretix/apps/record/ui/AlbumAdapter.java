/*
 * Binds each map in the activity's photoItems list to a recycled grid cell that holds a caption, a
 * caption marker icon and a thumbnail. A cell's view holder is created once and stored as the
 * view's tag, so later binds only set data. The thumbnail is either a fixed drawable for the two
 * placeholder entries or an image fetched through the activity's dataHelper. Late results of that
 * fetch arrive in AlbumImageCallback and are matched back to a cell by tag. Each bound thumbnail
 * gets a RecordAlbumItemClickListener that carries its position.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;

/**
 * Backed by the same list object as activity.photoItems, because ArrayAdapter keeps the list it is
 * given; remove and insert through this adapter therefore change that list too.
 */
class AlbumAdapter extends ArrayAdapter {

	final RecordAlbumActivity activity;
	
	AlbumAdapter(RecordAlbumActivity activity) {
		super(activity, R.layout.album_item,
				activity.photoItems);
		this.activity = activity;
	}

	/*
	 * 设置单个ITEM
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumItemViewHolder holder;
		// Inflation and the findViewById lookups run only for a fresh view; a recycled view reuses
		// the holder stored in its tag.
		if (convertView == null) {
			holder = new AlbumItemViewHolder(activity);
			LayoutInflater inflater = AlbumAdapter.this.activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.album_item, parent,
					false);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.thumbimg);
			convertView.setTag(holder);
		} else {
			holder = (AlbumItemViewHolder) convertView.getTag();
		}
		
		/*
		 *	照片描述不为空进行赋值 
		 */
		if (AlbumAdapter.this.activity.photoItems.get(position).get("imgphotodesc") != null
				&& !"".equals(AlbumAdapter.this.activity.photoItems.get(position).get(
						"imgphotodesc"))) {
			// A non-empty "imgphotodesc" shows the marker icon and the text. Null or "" hides the
			// icon and clears the text, which matters because a recycled cell may still show
			// another item's caption.
			holder.iconView.setVisibility(View.VISIBLE);
			holder.titleView.setText(AlbumAdapter.this.activity.photoItems.get(position)
					.get("imgphotodesc")
					.toString());
		} else {
			holder.iconView.setVisibility(View.GONE);
			holder.titleView.setText("");
		}

		// A cell whose entry has no "img" value keeps whatever image and click listener its
		// recycled view already had.
		if (holder.thumbView != null && AlbumAdapter.this.activity.photoItems != null
				&& AlbumAdapter.this.activity.photoItems.get(position).get("img") != null) {
			// Clearing the tag first means a placeholder cell never matches a late image callback
			// for the URL the view showed before it was recycled.
			holder.thumbView.setTag(null);
			// "camare" and "add" mark placeholder cells and must be spelled as
			// RecordAlbumItemClickListener checks them.
			if ("camare".equals(AlbumAdapter.this.activity.photoItems.get(position).get(
					"img"))) {
				/*
				 * 拍照带描述
				 */
				holder.thumbView.setImageDrawable(AlbumAdapter.this.activity
						.getResources().getDrawable(R.drawable.btn_photo_desc));
			} else if ("add".equals(AlbumAdapter.this.activity.photoItems.get(position).get(
					"img"))) {
				/*
				 * 新增照片
				 */
				holder.thumbView.setImageDrawable(AlbumAdapter.this.activity
						.getResources().getDrawable(
								R.drawable.image_add));
			} else {
				// Any other "img" value is taken as an image URL. Its hash becomes the view tag,
				// which AlbumImageCallback later looks up, so a recycled cell that now shows a
				// different URL is not overwritten.
				String imageUrl = AlbumAdapter.this.activity.photoItems.get(
						position).get("img")
						.toString();
				/*
				 * 以图片地址的哈希作为标记，供异步加载后查找
				 */
				holder.thumbView.setTag(HashUtil
						.hash(imageUrl));
				// A non-null return is shown at once; on null the cell keeps its current image
				// until AlbumImageCallback sets the loaded one.
				Drawable cachedImage = AlbumAdapter.this.activity.dataHelper.loadDrawable(activity.photoPath,
						imageUrl, AlbumAdapter.this.activity, true,
						new AlbumImageCallback(this));
				if (cachedImage != null) {
					holder.thumbView.setImageDrawable(cachedImage);
				}
			}
			
			/*
			 * 添加监听ＩＴＥＭ处理
			 */
			holder.thumbView
					.setOnClickListener(new RecordAlbumItemClickListener(this, position));
		}
		return convertView;
	}
}
