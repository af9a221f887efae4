/*
 * Groups package-visible fields for the album screen's layouts, icons and labels. Apart from the
 * activity reference, nothing in this class assigns them.
 */
package com.lorretix.apps.record.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AlbumViews {
	final RecordAlbumActivity activity;
	AlbumViews(RecordAlbumActivity activity){
		this.activity = activity;
	}
	LinearLayout cameraBar, albumList, switchToListBar;
	LinearLayout switchToGridBar;
	LinearLayout listRow, footerRow, gridRow, emptyRow;
	LinearLayout listContainer, gridContainer, gridView, emptyContainer,
			loadingContainer;
	ImageView hintIcon;
	ImageView cameraIcon;
	TextView cameraLabel, addLabel;
	ImageView addIcon;
	TextView dateLabel, countLabel, titleLabel;
	ImageView thumbIcon;
	TextView thumbLabel;
	TextView thumbDate, thumbCount;
	ImageView checkIcon;
	TextView checkLabel;
	TextView checkDate, checkCount;
	ImageView shareIcon;
	TextView shareLabel;
	TextView shareDate, shareCount;
}
