package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.widget.Toast;

class ConfirmClickListener2 implements DialogInterface.OnClickListener
{
	final RecordListHandler2 handler;
	
	ConfirmClickListener2(RecordListHandler2 handler)
	{
		this.handler=handler;
	}
	/** 触发确定事件 */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	// This listener is bound to the negative button of the no-SD-card dialog; it only shows a
    	// toast.
    	Toast.makeText(handler.activity.getApplicationContext(), "确定", Toast.LENGTH_LONG).show();
    }
}
