/*
 * Dispatches clicks on one feed row's action areas by view id: the comment root or list container
 * open the comment list for the photo, the tail container sends a favourite request through the
 * activity, the label root opens the list of likers, and the header row opens the item menu.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.model.RecordPhoto;

class AlbumActionClickListener implements View.OnClickListener {

	final RecordAlbumAdapter adapter;

	private final RecordPhoto photo;
	
	private final ImageView loveIcon;
	
	private final TextView loveCount;

	AlbumActionClickListener(RecordAlbumAdapter recordAlbumAdapter,
			RecordPhoto photo ,ImageView ivMinusButton , TextView tvFavouriteNums) {
		this.adapter = recordAlbumAdapter;
		this.photo = photo;
		this.loveIcon = ivMinusButton;
		this.loveCount = tvFavouriteNums;
	}

	public void onClick(View view) {
		if (R.id.record_album_item_comment_root == view.getId() || R.id.record_album_item_list_container == view.getId()) {
			Intent intent1 = new Intent();
			intent1.putExtra("photo_id", photo.photoId);
			intent1.setClass(adapter.activity, CommentListActivity.class);
			adapter.activity.startActivity(intent1);
		} else if (R.id.record_album_item_comment_tail_container == view.getId()){
			// Only the exact string "true" counts as a favourite and sends "2"; any other value,
			// null included, sends "1", and both calls carry the row's icon and count views.
			if("true".equals(photo.isMyFavorite)){// 删除收藏
				adapter.activity.deletePhotoAsync(photo ,"2",loveIcon,loveCount);
			}else{// 添加收藏 
				adapter.activity.deletePhotoAsync(photo ,"1",loveIcon,loveCount);
			}
		} else if (R.id.record_album_item_comment_label_root == view.getId()) {
			Intent intent = new Intent();
			intent.putExtra("photo_id", photo.photoId);
			intent.setClass(adapter.activity, LikedListActivity.class);
			adapter.activity.startActivity(intent);
		} else if (R.id.record_album_item_header_row == view.getId()){
			// 菜单显示
			if(adapter.activity.userEncodeId.equals(photo.authorEncodeId)){//如果是自己发布的记录
				adapter.activity.showItemMenu(true,photo);
				return;
			}else{
				adapter.activity.showItemMenu(false,photo);
			}
		}
	}

}
