/*
 * Caches the child views of one grid cell so callers can reach them through getters without
 * repeating view searches. It wraps an already inflated root view and a FindFollowGridActivity.
 * Each getter looks up its own child by id the first time it is called and returns the stored
 * reference after that. The constructor does no lookups, so a view that is never asked for is
 * never searched for.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.record.R;

/**
 * Every view field starts null, and each getter treats null as "not found yet, look it up now".
 */
class FindFollowGridHolder {
    /**
     * Stored as given at construction; the getters work only from rootView.
     */
    final FindFollowGridActivity activity;

    private TextView titleView;
    private ImageView iconView;

    private ImageView thumbView;

    private ImageView coverView;
    private ImageView badgeView;

    private TextView labelView;
    private TextView subtitleView;

    private TextView countView;
    private TextView statusView;

    private FrameLayout topFrame;
    private FrameLayout leftFrame;
    private FrameLayout bottomFrame;
    private FrameLayout rightFrame;

    /**
     * 用于缓存这个view持有的View对象
     */
    private View rootView;

    /**
     * root must be the inflated cell layout that contains the grid_child_* ids, because every
     * getter searches only beneath it.
     */
    public FindFollowGridHolder(FindFollowGridActivity activity, View root) {
        this.activity = activity;
        this.rootView = root;
    }

    /**
     * On the first call findViewById runs and its result is stored; later calls return the stored
     * view. If the id is absent, null is stored, so each later call searches again and returns
     * null again.
     */
    public TextView getTitleView() {
        if (this.titleView == null) {
            // The cast throws ClassCastException if the layout holds a different widget type under
            // this id. Every getter depends on the layout and the declared field types matching in
            // this way.
            this.titleView = (TextView) rootView.findViewById(R.id.grid_child_title);
        }
        return titleView;
    }

    public ImageView getIconView() {
        if (this.iconView == null) {
            this.iconView = (ImageView) rootView.findViewById(R.id.grid_child_icon);
        }
        return iconView;
    }

    public ImageView getThumbView() {
        if (this.thumbView == null) {
            this.thumbView = (ImageView) rootView.findViewById(R.id.grid_child_thumb);
        }
        return thumbView;
    }

    public ImageView getBadgeView() {
        if (this.badgeView == null) {
            this.badgeView = (ImageView) rootView.findViewById(R.id.grid_child_badge);
        }
        return badgeView;
    }

    public ImageView getCoverView() {
        if (this.coverView == null) {
            this.coverView = (ImageView) rootView.findViewById(R.id.grid_child_cover);
        }
        return coverView;
    }

    public TextView getLabelView() {
        if (this.labelView == null) {
            this.labelView = (TextView) rootView.findViewById(R.id.grid_child_label);
        }
        return labelView;
    }

    public TextView getSubtitleView() {
        if (this.subtitleView == null) {
            this.subtitleView = (TextView) rootView.findViewById(R.id.grid_child_subtitle);
        }
        return subtitleView;
    }

    public TextView getCountView() {
        if (this.countView == null) {
            this.countView = (TextView) rootView.findViewById(R.id.grid_child_count);
        }
        return countView;
    }

    public TextView getStatusView() {
        if (this.statusView == null) {
            this.statusView = (TextView) rootView.findViewById(R.id.grid_child_status);
        }
        return statusView;
    }

    /**
     * The four frame getters use the same lazy pattern for the FrameLayouts with the
     * grid_child_top/left/bottom/right_frame ids.
     */
    public FrameLayout getTopFrame() {
        if (this.topFrame == null) {
            this.topFrame = (FrameLayout) rootView.findViewById(R.id.grid_child_top_frame);
        }
        return this.topFrame;
    }

    public FrameLayout getLeftFrame() {
        if (this.leftFrame == null) {
            this.leftFrame = (FrameLayout) rootView.findViewById(R.id.grid_child_left_frame);
        }
        return this.leftFrame;
    }

    public FrameLayout getBottomFrame() {
        if (this.bottomFrame == null) {
            this.bottomFrame = (FrameLayout) rootView.findViewById(R.id.grid_child_bottom_frame);
        }
        return this.bottomFrame;
    }

    public FrameLayout getRightFrame() {
        if (this.rightFrame == null) {
            this.rightFrame = (FrameLayout) rootView.findViewById(R.id.grid_child_right_frame);
        }
        return this.rightFrame;
    }
}
