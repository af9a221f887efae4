/*
 * Listener for the no-storage dialog button labelled Confirm; its only action is a long toast
 * through the handler's activity, and the dialog closes by itself.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.widget.Toast;

class RecordListConfirmClickListener implements DialogInterface.OnClickListener
{
	final RecordListActivityHandler handler;
	
	RecordListConfirmClickListener(RecordListActivityHandler handler)
	{
		this.handler=handler;
	}
	/** 触发确定事件 */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	Toast.makeText(handler.activity.getApplicationContext(), "确定", Toast.LENGTH_LONG).show();
    }
}
