/*
 * Listener for the button that RecordListActivityHandler labels Cancel in the no-storage dialog;
 * it only shows a long toast, and the dialog closes on its own.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.widget.Toast;

/** 触发取消事件 */
class RecordListCancelClickListener implements DialogInterface.OnClickListener
{
    final RecordListActivityHandler handler;
    
    RecordListCancelClickListener(RecordListActivityHandler handler)
    {
        this.handler = handler;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Toast.makeText(handler.activity.getApplicationContext(), "取消",
                Toast.LENGTH_LONG).show();
    }
}
