/*
 * Holds the views of one record-list row together with the RecordListAdapter that owns it. The
 * view fields are public and are filled by code outside this class.
 */
package com.lorretix.apps.record.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PhotoViewHolder {
	public ImageView photoView;
	public TextView dateView;
	public TextView countView;
	public TextView nameView;
	public ImageView statusView;
	public ProgressBar progressBar;
	public ImageView checkView;
	public Button actionButton;
	final RecordListAdapter owner;

	public PhotoViewHolder(RecordListAdapter owner) {
		this.owner = owner;
	}
}
