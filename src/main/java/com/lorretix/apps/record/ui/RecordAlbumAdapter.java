/*
 * Binds album feed rows: a row view is inflated once and its subviews are cached in an AlbumViews
 * tag, then each bind fills texts from the row's map, loads up to five images through dataHelper,
 * sizes the comment section by the RecordPhoto's comment count, and attaches fresh click
 * listeners. Every image view gets the hash of its URL as tag before loading, and each callback
 * class looks it up again in photoListView by that tag, so a late image lands only on a row still
 * showing that URL. Listeners and callbacks reach the activity's lists, views and ids through the
 * activity field.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.Map;

/**
 * Adapter for the album feed. Each row reads its display fields from the map in activity.photoList
 * and its RecordPhoto from activity.mediaList at the same index, so both lists must hold the same
 * items in the same order.
 */
class RecordAlbumAdapter extends BaseAdapter {

	/**
	 * Shared with every listener and callback created here; they reach photoList, mediaList,
	 * photoListView, userEncodeId and startActivity through it.
	 */
	final RecordAlbumActivity activity;
	
	RecordAlbumAdapter(RecordAlbumActivity recordAlbumActivity) {
		this.activity = recordAlbumActivity;
	}

	/**
	 * A null photoList is treated as empty, so the list shows no rows.
	 */
	public int getCount() {
		return (activity.photoList!=null)?activity.photoList.size():0;
	}

	public Object getItem(int position) {
		// With a null photoList, the boxed position itself is returned.
		return (activity.photoList!=null)?activity.photoList.get(position):position;
	}

	/**
	 * The position doubles as the id, so ids follow position, not photo.
	 */
	public long getItemId(int i) {
		return i;
	}

	public View getView(final int i, View view, ViewGroup viewgroup) {
		AlbumViews avl = null;
		// Only a new row view is inflated and searched; a recycled view brings its AlbumViews back
		// through the tag.
		if(view==null){
			avl = new AlbumViews(activity);
			// Inflated without a parent, so the layout root's own layout params are not applied.
			view = activity.getLayoutInflater().inflate(R.layout.record_album_item, null);
			avl.cameraIcon = (ImageView)view.findViewById(R.id.ImageViewRecordAlbumItemCameraIcon);
			avl.cameraLabel = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemNameLabel);
			avl.addIcon = (ImageView)view.findViewById(R.id.ImageViewRecordAlbumItemAddIcon);
			avl.addLabel = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemLocationLabel);
			avl.dateLabel = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemDateLabel);
			avl.countLabel = (TextView) view.findViewById(R.id.record_album_item_count);
			avl.titleLabel = (TextView) view.findViewById(R.id.record_album_item_title);
			
			avl.thumbIcon = (ImageView)view.findViewById(R.id.ImageViewRecordAlbumItemMonthThumbIcon);
			avl.thumbLabel = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemMonthThumbNameLabel);
			avl.thumbDate = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemMonthThumbDateLabel);
			avl.thumbCount = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemMonthThumbCountLabel);
			
			avl.checkIcon = (ImageView)view.findViewById(R.id.ImageViewRecordAlbumItemWeekCheckIcon);
			avl.checkLabel = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemWeekCheckNameLabel);
			avl.checkDate = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemWeekCheckDateLabel);
			avl.checkCount = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemWeekCheckCountLabel);
			
			avl.shareIcon = (ImageView)view.findViewById(R.id.ImageViewRecordAlbumItemMonthShareIcon);
			avl.shareLabel = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemMonthShareNameLabel);
			avl.shareDate = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemMonthShareDateLabel);
			avl.shareCount = (TextView)view.findViewById(R.id.TextViewRecordAlbumItemMonthShareCountLabel);
			
			avl.gridRow = (LinearLayout) view.findViewById(R.id.record_album_item_header_row);
			avl.listRow = (LinearLayout) view.findViewById(R.id.record_album_item_comment_label_root);
			avl.emptyRow = (LinearLayout) view.findViewById(R.id.record_album_item_comment_tail_container);
			avl.footerRow = (LinearLayout) view.findViewById(R.id.record_album_item_comment_root);
			avl.albumList = (LinearLayout) view.findViewById(R.id.record_album_item_list_container);
			
			avl.gridView = (LinearLayout) view.findViewById(R.id.record_album_item_content_grid);
			avl.gridContainer = (LinearLayout) view.findViewById(R.id.record_album_item_content_grid_container);
			avl.listContainer = (LinearLayout) view.findViewById(R.id.record_album_item_content_list_container);
			
			avl.emptyContainer = (LinearLayout) view.findViewById(R.id.record_album_item_content_grid_container_back);
			avl.loadingContainer = (LinearLayout) view.findViewById(R.id.record_album_item_content_grid_container_front);
			avl.switchToListBar = (LinearLayout) view.findViewById(R.id.record_album_item_switch_to_list_container);
			avl.switchToGridBar = (LinearLayout) view.findViewById(R.id.record_album_item_switch_to_grid_container);
			
			avl.hintIcon = (ImageView)view.findViewById(R.id.list_item_hint_icon);
			// Storing the holder as the tag is what lets the else branch skip all lookups.
			view.setTag(avl);
		}else{
			avl = (AlbumViews)view.getTag();
		}
		// mediaList must hold at least i+1 items, parallel to photoList, or this throws.
		final RecordPhoto object = (RecordPhoto) activity.mediaList.get(i);
		// Listeners are recreated on every bind so a recycled view acts on its current position
		// and photo.
		avl.switchToGridBar.setOnClickListener(new AlbumCommentClickListener(RecordAlbumAdapter.this, i));
		final ImageView hintIcon = avl.hintIcon;
		final TextView countLabel = avl.countLabel;
		// Only the exact string "true" shows the filled heart; null or any other value shows the
		// empty one.
		if("true".equals(object.isMyFavorite)){// 收藏view
			hintIcon.setBackgroundResource(R.drawable.loved_icon);
		}else{// 未收藏
			hintIcon.setBackgroundResource(R.drawable.love_icon);
		}
		// One listener serves five areas and branches on view id; footerRow's entry is replaced by
		// the AlbumCommentOpenListener set at the end of this method.
		LinearLayout.OnClickListener ocl = new AlbumActionClickListener(RecordAlbumAdapter.this, object, hintIcon, countLabel);
		avl.gridRow.setOnClickListener(ocl);
		avl.footerRow.setOnClickListener(ocl);
		avl.albumList.setOnClickListener(ocl);
		avl.listRow.setOnClickListener(ocl);
		avl.emptyRow.setOnClickListener(ocl);
		// Avatar block, skipped when photoList is null or the URL key is absent.
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imglvauthurl") !=null){
			ImageView iv = avl.cameraIcon;
			
			String imgUrl = (String)((((Map) activity.photoList.get(i)).get("imglvauthurl")));
			final String photoPath = activity.photoPath;
			String hashName = HashUtil.hash(imgUrl);
			// The default head is shown before the tag is set, so a recycled row does not show the
			// previous user's avatar while this one loads.
			iv.setImageResource(R.drawable.head_default);
			iv.setTag(hashName);
					
			// A drawable returned directly is shown at once; otherwise the view keeps the default
			// until ListImageLoadCallback finds it by tag.
			Drawable d = activity.dataHelper.loadDrawable(photoPath, imgUrl, activity, true, new ListImageLoadCallback(RecordAlbumAdapter.this));
			if(d!=null){
				iv.setImageDrawable(d);
			}
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgnameagedes") !=null){
			// Html.fromHtml renders markup in the name text instead of showing the tags.
			avl.cameraLabel.setText(Html.fromHtml((String)((((Map) activity.photoList.get(i)).get("imgnameagedes")))));
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgbigurl") !=null){
			ImageView iv = avl.addIcon;
			
			String imgUrl = (String)((((Map) activity.photoList.get(i)).get("imgbigurl")));

			// Width and height must be present whenever imgbigurl is, since unboxing a missing
			// Integer throws; they become layout sizes in pixels, e.g. 480 and 360 give a 480 by
			// 360 px view.
			int photoWidth = (Integer)((((Map) activity.photoList.get(i)).get("imageWidth")));
			int photoHeight = (Integer)((((Map) activity.photoList.get(i)).get("imageHeight")));
			// The cast requires the photo view's parent to be a LinearLayout.
			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
			params.width = photoWidth;
			params.height = photoHeight;
			iv.setLayoutParams(params);

			// Cleared so a recycled row shows nothing, not the previous photo, until this one
			// loads.
			iv.setImageDrawable(null);
			String hashName = HashUtil.hash(imgUrl);
			iv.setTag(hashName);

			final String photoPath = activity.photoPath;
			// Same direct-or-callback path as the avatar, with BigImageLoadCallback finding the
			// view by tag.
			Drawable d = activity.dataHelper.loadDrawable(photoPath, imgUrl, activity, true, new BigImageLoadCallback(RecordAlbumAdapter.this));
			if(d!=null){
				iv.setImageDrawable(null);
				iv.setImageDrawable(d);
			}
			 
		}
		// Each of these four texts is cleared first, so a recycled row shows a blank rather than
		// the previous row's value when the key is absent.
		avl.addLabel.setText("");
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgaddress") !=null){
			avl.addLabel.setText((String) ((Map) activity.photoList.get(i)).get("imgaddress"));
		}
		avl.dateLabel.setText("");
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgtimebefore")!=null){
			avl.dateLabel.setText((String) ((Map) activity.photoList.get(i)).get("imgtimebefore"));
		}
		avl.countLabel.setText("");
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imglovenum")!=null){
			// imglovenum fills countLabel, the same label the favourite action receives.
			avl.countLabel.setText((String) ((Map) activity.photoList.get(i)).get("imglovenum"));
		}
		avl.titleLabel.setText("");
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgmesscount")!=null){
			avl.titleLabel.setText((String) ((Map) activity.photoList.get(i)).get("imgmesscount"));
		}
		// Album head icons are cleared without a placeholder and stay empty until their image
		// arrives.
		avl.thumbIcon.setImageDrawable(null);
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumheadurlone")!=null){
			ImageView iv = avl.thumbIcon;
			
			String imgUrl = (String)((((Map) activity.photoList.get(i)).get("imgalbumheadurlone")));
			String hashName = HashUtil.hash(imgUrl);
			iv.setTag(hashName);
			
			final String photoPath = activity.photoPath;
			Drawable d = activity.dataHelper.loadDrawable(photoPath, imgUrl, activity, true, new HeadOneImageLoadCallback(RecordAlbumAdapter.this));
			if(d!=null){
				iv.setImageDrawable(d);
			}
		}
		// The name, time and description labels of this album head are set only when their key is
		// present.
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumnaone")!=null){
			avl.thumbLabel.setText(Html.fromHtml((String) ((Map) activity.photoList.get(i)).get("imgalbumnaone")));
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumtimebeforeone")!=null){
			avl.thumbDate.setText((String) ((Map) activity.photoList.get(i)).get("imgalbumtimebeforeone"));
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumdesone")!=null){
			avl.thumbCount.setText((String) ((Map) activity.photoList.get(i)).get("imgalbumdesone"));
		}
		
		
		// Second album head, loaded like the first but with HeadOneNetImageLoadCallback.
		avl.checkIcon.setImageDrawable(null);
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumheadurlonet")!=null){
			ImageView iv = avl.checkIcon;
			
			String imgUrl = (String)((((Map) activity.photoList.get(i)).get("imgalbumheadurlonet")));
			String hashName = HashUtil.hash(imgUrl);
			iv.setTag(hashName);
			final String photoPath = activity.photoPath;
			Drawable d = activity.dataHelper.loadDrawable(photoPath, imgUrl, activity, true, new HeadOneNetImageLoadCallback(RecordAlbumAdapter.this));
			if(d!=null){
				iv.setImageDrawable(d);
			}
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumnaonet")!=null){
			avl.checkLabel.setText(Html.fromHtml((String) ((Map) activity.photoList.get(i)).get("imgalbumnaonet")));
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumtimebeforeonet")!=null){
			avl.checkDate.setText((String) ((Map) activity.photoList.get(i)).get("imgalbumtimebeforeonet"));
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumdesonet")!=null){
			avl.checkCount.setText((String) ((Map) activity.photoList.get(i)).get("imgalbumdesonet"));
		}
		
		
		// Third album head, loaded with HeadOneHImageLoadCallback.
		avl.shareIcon.setImageDrawable(null);
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumheadurloneh")!=null){
			ImageView iv = avl.shareIcon;
			
			String imgUrl = (String)((((Map) activity.photoList.get(i)).get("imgalbumheadurloneh")));
			String hashName = HashUtil.hash(imgUrl);
			iv.setTag(hashName);
			final String photoPath = activity.photoPath;
			Drawable d = activity.dataHelper.loadDrawable(photoPath, imgUrl, activity, true, new HeadOneHImageLoadCallback(RecordAlbumAdapter.this));
			if(d!=null){
				iv.setImageDrawable(d);
			}
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumnaoneh")!=null){
			avl.shareLabel.setText(Html.fromHtml((String) ((Map) activity.photoList.get(i)).get("imgalbumnaoneh")));
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumtimebeforeoneh")!=null){
			avl.shareDate.setText((String) ((Map) activity.photoList.get(i)).get("imgalbumtimebeforeoneh"));
		}
		if((activity.photoList!=null)&&((Map) activity.photoList.get(i)).get("imgalbumdesoneh")!=null){
			avl.shareCount.setText((String) ((Map) activity.photoList.get(i)).get("imgalbumdesoneh"));
		}
		
		// 根据评论条数显示对应的评论行
		if(((RecordPhoto)activity.mediaList.get(i)).commentList!=null && ((RecordPhoto)activity.mediaList.get(i)).commentList.size()>2){
			avl.emptyContainer.setVisibility(View.VISIBLE);
			avl.loadingContainer.setVisibility(View.VISIBLE);
			avl.switchToListBar.setVisibility(View.VISIBLE);
			avl.gridView.setVisibility(View.VISIBLE);
			avl.gridContainer.setVisibility(View.VISIBLE);
			avl.listContainer.setVisibility(View.VISIBLE);
			avl.switchToGridBar.setVisibility(View.VISIBLE);
		}else if(((RecordPhoto)activity.mediaList.get(i)).commentList!=null && ((RecordPhoto)activity.mediaList.get(i)).commentList.size()>1 && ((RecordPhoto)activity.mediaList.get(i)).commentList.size()<3){
			avl.emptyContainer.setVisibility(View.VISIBLE);
			avl.loadingContainer.setVisibility(View.VISIBLE);
			avl.switchToListBar.setVisibility(View.GONE);
			avl.gridView.setVisibility(View.VISIBLE);
			avl.gridContainer.setVisibility(View.VISIBLE);
			avl.listContainer.setVisibility(View.GONE);
			avl.switchToGridBar.setVisibility(View.VISIBLE);
		}else if(((RecordPhoto)activity.mediaList.get(i)).commentList!=null && ((RecordPhoto)activity.mediaList.get(i)).commentList.size()>0 && ((RecordPhoto)activity.mediaList.get(i)).commentList.size()<2){
			avl.emptyContainer.setVisibility(View.VISIBLE);
			avl.loadingContainer.setVisibility(View.GONE);
			avl.switchToListBar.setVisibility(View.GONE);
			avl.gridView.setVisibility(View.VISIBLE);
			avl.gridContainer.setVisibility(View.GONE);
			avl.listContainer.setVisibility(View.GONE);
			avl.switchToGridBar.setVisibility(View.VISIBLE);
		}else if(((RecordPhoto)activity.mediaList.get(i)).commentList==null || ((RecordPhoto)activity.mediaList.get(i)).commentList.size()==0){
			// No comments, or a null commentList, hide every section.
			avl.emptyContainer.setVisibility(View.GONE);
			avl.loadingContainer.setVisibility(View.GONE);
			avl.switchToListBar.setVisibility(View.GONE);
			avl.gridView.setVisibility(View.GONE);
			avl.gridContainer.setVisibility(View.GONE);
			avl.listContainer.setVisibility(View.GONE);
			avl.switchToGridBar.setVisibility(View.GONE);
		}


		// Replaces footerRow's shared listener; this one opens comments with the id from the row's
		// map rather than from the photo object.
		avl.footerRow.setOnClickListener(new AlbumCommentOpenListener(RecordAlbumAdapter.this, i));
		// Avatar taps resolve the author through position and mediaList, while the big photo uses
		// the bound RecordPhoto.
		avl.cameraIcon.setOnClickListener(new AlbumUserAvatarClickListener(RecordAlbumAdapter.this, i));
		avl.addIcon.setOnClickListener(new AlbumPhotoClickListener(RecordAlbumAdapter.this, object));
		return view;
	}
	
}
