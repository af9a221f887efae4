/*
 * Caches the views of one fan row that FansAdapter inflates from record_fans_item: avatar, name,
 * baby age, counts, location, last login and the two action buttons. Each getter looks up its view
 * by id the first time and returns the stored reference after that, so a recycled row reuses its
 * earlier lookups.
 */
package com.lorretix.apps.record.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class FansViewHolder {
	final FansAdapter host;

    private TextView userNameView;
    private TextView babyAgeView;
    private TextView fansCountView;
    private TextView locationView;
    private TextView recordCountView;
    private ImageView avatarView;
    private Button primaryButton;
    private Button secondaryButton;
    
    private TextView lastLoginView;

    /**
     * 用于缓存这个view持有的View对象
     */
    private View rootView;

    public FansViewHolder(FansAdapter host, View rootView) {
        this.host = host;
        this.rootView = rootView;
    }
    
    /**
     * Not every id matches its getter name: the avatar uses comment_avatar, baby age uses
     * die_days, the primary button uses edit_button and the secondary uses upload_button. A layout
     * change has to keep these ids.
     */
    public ImageView getAvatarView() {
        // A null field means the view has not been found; if the id is missing, the search repeats
        // on every call and returns null.
        if (this.avatarView == null) {
        	this.avatarView = (ImageView) rootView.findViewById(R.id.comment_avatar);
        }

        return this.avatarView;
    }
    
    
    public TextView getFansCountView() {
        if (this.fansCountView == null) {
        	this.fansCountView = (TextView) rootView.findViewById(R.id.fans_count);
        }
        return this.fansCountView;
    }
    
    
    public TextView getLastLoginView() {
        if (this.lastLoginView == null) {
        	this.lastLoginView = (TextView) rootView.findViewById(R.id.last_login);
        }

        return this.lastLoginView;
    }


    public TextView getUserNameView() {
        if (this.userNameView == null) {
        	this.userNameView = (TextView) rootView.findViewById(R.id.user_name);
        }

        return this.userNameView;
    }

    public TextView getBabyAgeView() {
        if (this.babyAgeView == null) {
        	this.babyAgeView = (TextView) rootView.findViewById(R.id.die_days);
        }

        return this.babyAgeView;
    }

    public TextView getLocationView() {
        if (this.locationView == null) {
        	this.locationView = (TextView) rootView.findViewById(R.id.location);
        }

        return this.locationView;
    }

    public TextView getRecordCountView() {
        if (this.recordCountView == null) {
        	this.recordCountView = (TextView) rootView.findViewById(R.id.record_count);
        }

        return this.recordCountView;
    }

    /**
     * FansAdapter shows at most one of these two buttons at a time, and FansToggleHandler swaps
     * them after a successful request.
     */
    public Button getPrimaryButton() {
        if (this.primaryButton == null) {
        	this.primaryButton = (Button) rootView.findViewById(R.id.edit_button);
        }
        return primaryButton;
    }

    public Button getSecondaryButton() {
        if (this.secondaryButton == null) {
        	this.secondaryButton = (Button) rootView.findViewById(R.id.upload_button);
        }
        return secondaryButton;
    }
}
