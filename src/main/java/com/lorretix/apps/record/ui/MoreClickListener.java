/*
 * Handles a tap on a grid cell's check view: it shows that cell's count text and progress bar,
 * then runs AlbumDayUploadTask on a new thread with this listener, the position and the holder
 * index.
 */
package com.lorretix.apps.record.ui;

import android.view.View;

class MoreClickListener implements View.OnClickListener
{
	final RecordListAdapter adapter;
	
	MoreClickListener(RecordListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	private final int position;

	@Override
	public void onClick(View v)
	{
		int selecId = position + 2;
		((PhotoViewHolder) adapter.activity.dayItems.get(position + 2)).countView
				.setVisibility(View.VISIBLE);
		((PhotoViewHolder) adapter.activity.dayItems.get(position + 2)).progressBar
				.setVisibility(View.VISIBLE);
		
		new Thread(new AlbumDayUploadTask(this, position, selecId)).start();
	}
	
}
