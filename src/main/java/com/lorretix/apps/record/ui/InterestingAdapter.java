/*
 * Binds FindInterestingActivity.topicItems to find_theme_item rows, each showing an album title
 * with its join count, its creator, up to four photo slots and a join/cancel button pair. Rows are
 * recycled through an InterestingViewHolder kept as the view tag, so every bind resets slot
 * visibility and replaces all click listeners. Photo clicks go to the activity's openThemeDetail,
 * and button clicks go to likeTopic or unlikeTopic. Thumbnails come from the activity's
 * drawableLoader, and InterestingListImageCallback fills them in later when they are not ready at
 * once.
 */
package com.lorretix.apps.record.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordAlbum;
import com.lorretix.apps.record.model.RecordPhotoItem;

import java.util.ArrayList;

class InterestingAdapter extends BaseAdapter {
    InterestingAdapter(FindInterestingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Count and items read the activity's list live, so changes to topicItems show only after
        // notifyDataSetChanged.
        return this.activity.topicItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.topicItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids follow list order and not album identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecordAlbum album = this.activity.topicItems.get(position);
        InterestingViewHolder holder = null;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // holder is created once. Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(this.activity.getBaseContext(), R.layout.find_theme_item, null);
            holder = new InterestingViewHolder(this.activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (InterestingViewHolder) convertView.getTag();
        }
        TextView titleView = holder.getTitleView();
        TextView creatorView = holder.getCreatorView();
        // For example, a title "Spring" with joinCount 12 renders as "Spring[12人参与]". A null title
        // prints as "null" because of String.valueOf.
        titleView.setText(new StringBuilder(String.valueOf(album.title)).append("[").append(album.joinCount)
                .append("人参与]").toString());
        creatorView.setText(new StringBuilder("发起人：").append(album.createUserName).toString());
        // All slots are hidden first because a recycled row may still show photos of a previously
        // bound album. The loop then reveals only as many slots as this album has photos.
        holder.getSlotFrame1().setVisibility(View.INVISIBLE);
        holder.getSlotFrame2().setVisibility(View.INVISIBLE);
        holder.getSlotFrame3().setVisibility(View.INVISIBLE);
        holder.getSlotFrame4().setVisibility(View.INVISIBLE);
        ArrayList<RecordPhotoItem> photoList = album.photoList;
        // i is 1-based so it matches the slot numbers. Photos beyond the fourth match no branch,
        // so photoView stays null and they are neither shown nor loaded. An empty photoList skips
        // the loop and leaves every slot hidden.
        for (int i = 1; i <= photoList.size(); i++) {
            ImageView photoView = null;
            final RecordPhotoItem photo = photoList.get(i - 1);
            if (i == 1) {
                holder.getSlotFrame1().setVisibility(View.VISIBLE);
                photoView = holder.getPhotoView1();
                holder.getCaptionView1().setText(photo.authorName);
                holder.getSlotFrame1().setOnClickListener(new InterestingFirstPhotoClickListener(this, album, photo));
            }
            if (i == 2) {
                holder.getSlotFrame2().setVisibility(View.VISIBLE);
                photoView = holder.getPhotoView2();
                holder.getCaptionView2().setText(photo.authorName);
                holder.getSlotFrame2().setOnClickListener(new InterestingSecondPhotoClickListener(this, album, photo));
            }
            if (i == 3) {
                holder.getSlotFrame3().setVisibility(View.VISIBLE);
                photoView = holder.getPhotoView3();
                holder.getCaptionView3().setText(photo.authorName);
                holder.getSlotFrame3().setOnClickListener(new InterestingThirdPhotoClickListener(this, album, photo));
            }
            if (i == 4) {
                holder.getSlotFrame4().setVisibility(View.VISIBLE);
                photoView = holder.getPhotoView4();
                holder.getCaptionView4().setText(photo.authorName);
                holder.getSlotFrame4().setOnClickListener(new InterestingFourthPhotoClickListener(this, album, photo));
            }
            if (photoView != null) {
                // the tag lets the load callback find this view once the image arrives
                photoView.setTag(HashUtil.hash(photo.smallUrl));
                Drawable drawable = this.activity.drawableLoader.loadDrawable(photo.smallUrl, this.activity, true,
                        new InterestingListImageCallback(this));

                // A non-null drawable is available now and is set at once; otherwise
                // InterestingListImageCallback sets it later by the hashed-URL tag.
                if (drawable != null) {
                    photoView.setImageDrawable(drawable);
                }

            }

        }
        Button button1 = holder.getPrimaryButton();
        Button button2 = holder.getSecondaryButton();
        // Interested albums show only the secondary (cancel) button; all others show only the
        // primary (join) button.
        if (album.isInterested) {
            button2.setVisibility(View.VISIBLE);
            button1.setVisibility(View.GONE);
        } else {
            button2.setVisibility(View.GONE);
            button1.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind so a recycled row's buttons act on the album now
        // shown. Both buttons are passed along, the same pair that InterestingJoinHandler and
        // InterestingCancelHandler swap.
        button1.setOnClickListener(new InterestingJoinClickListener(this, album, button1, button2));
        button2.setOnClickListener(new InterestingCancelClickListener(this, album, button1, button2));

        return convertView;
    }


    final FindInterestingActivity activity;
}
