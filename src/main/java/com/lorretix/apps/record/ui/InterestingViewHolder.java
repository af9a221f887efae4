/*
 * Caches the child views of one find_theme_item row for InterestingAdapter, which stores the
 * holder as the row's tag. Each getter looks its view up by id on first use and returns the cached
 * reference afterwards. A recycled row therefore pays for findViewById only once per view, however
 * often it is rebound.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

class InterestingViewHolder {
    public InterestingViewHolder(FindInterestingActivity activity, View view) {
        this.activity = activity;
        this.itemView = view;
    }

    /**
     * The adapter uses this as the join button and shows it only for albums not marked interested.
     */
    public Button getPrimaryButton() {
        if (this.primaryButton == null)
            this.primaryButton = (Button) this.itemView.findViewById(R.id.primary);
        return this.primaryButton;
    }

    /**
     * The adapter uses this as the cancel button, the counterpart of the primary one, and shows it
     * only for interested albums.
     */
    public Button getSecondaryButton() {
        if (this.secondaryButton == null)
            this.secondaryButton = (Button) this.itemView.findViewById(R.id.secondary);
        return this.secondaryButton;
    }

    /**
     * The adapter writes the title here followed by the join count in brackets.
     */
    public TextView getTitleView() {
        if (this.titleView == null)
            this.titleView = (TextView) this.itemView.findViewById(R.id.title);
        return this.titleView;
    }

    /**
     * The view has the id sub_title, and the adapter fills it with the creator line.
     */
    public TextView getCreatorView() {
        if (this.creatorView == null)
            this.creatorView = (TextView) this.itemView.findViewById(R.id.sub_title);
        return this.creatorView;
    }

    /**
     * If the layout lacks this id, findViewById returns null, the field stays null and every later
     * call repeats the lookup. The same holds for every getter here.
     */
    public ImageView getPhotoView1() {
        if (this.photoView1 == null)
            this.photoView1 = (ImageView) this.itemView.findViewById(R.id.photo_1);
        return this.photoView1;
    }

    public ImageView getPhotoView2() {
        if (this.photoView2 == null)
            this.photoView2 = (ImageView) this.itemView.findViewById(R.id.photo_2);
        return this.photoView2;
    }

    public ImageView getPhotoView3() {
        if (this.photoView3 == null)
            this.photoView3 = (ImageView) this.itemView.findViewById(R.id.photo_3);
        return this.photoView3;
    }

    public ImageView getPhotoView4() {
        if (this.photoView4 == null)
            this.photoView4 = (ImageView) this.itemView.findViewById(R.id.photo_4);
        return this.photoView4;
    }

    /**
     * The caption views receive each shown photo's author name.
     */
    public TextView getCaptionView1() {
        if (this.captionView1 == null)
            this.captionView1 = (TextView) this.itemView.findViewById(R.id.caption_1);
        return this.captionView1;
    }

    public TextView getCaptionView2() {
        if (this.captionView2 == null)
            this.captionView2 = (TextView) this.itemView.findViewById(R.id.caption_2);
        return this.captionView2;
    }

    public TextView getCaptionView3() {
        if (this.captionView3 == null)
            this.captionView3 = (TextView) this.itemView.findViewById(R.id.caption_3);
        return this.captionView3;
    }

    public TextView getCaptionView4() {
        if (this.captionView4 == null)
            this.captionView4 = (TextView) this.itemView.findViewById(R.id.caption_4);
        return this.captionView4;
    }

    public FrameLayout getSlotFrame1() {
        if (this.slotFrame3 == null)
            this.slotFrame3 = (FrameLayout) this.itemView.findViewById(R.id.slot_3);
        return this.slotFrame3;
    }

    /**
     * Slot frames are the clickable containers whose visibility the adapter toggles. The photo and
     * caption inside a slot are reached through their own getters.
     */
    public FrameLayout getSlotFrame2() {
        if (this.slotFrame2 == null)
            this.slotFrame2 = (FrameLayout) this.itemView.findViewById(R.id.slot_2);
        return this.slotFrame2;
    }

    public FrameLayout getSlotFrame4() {
        if (this.slotFrame4 == null)
            this.slotFrame4 = (FrameLayout) this.itemView.findViewById(R.id.slot_4);
        return this.slotFrame4;
    }

    public FrameLayout getSlotFrame3() {
        if (this.slotFrame1 == null)
            this.slotFrame1 = (FrameLayout) this.itemView.findViewById(R.id.slot_1);
        return this.slotFrame1;
    }

    final FindInterestingActivity activity;

    /**
     * Root of the inflated row. Every lookup searches only this subtree, so the same ids in other
     * rows do not collide.
     */
    private View itemView;

    /**
     * Each cached reference starts null and is filled by its getter on first call.
     */
    private ImageView photoView3;

    private TextView titleView;

    private TextView creatorView;

    private ImageView photoView1;
    private ImageView photoView2;
    private ImageView photoView4;

    private TextView captionView1;

    private TextView captionView2;

    private TextView captionView3;

    private TextView captionView4;

    private FrameLayout slotFrame1;

    private FrameLayout slotFrame2;

    private FrameLayout slotFrame3;

    private FrameLayout slotFrame4;

    private Button primaryButton;

    private Button secondaryButton;
}
