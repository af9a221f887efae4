/*
 * Dialog button listener that shows a long toast through the list activity's application context
 * and changes no state; OtherUserRecordListHandler attaches it as the positive button of the
 * message 2 dialog.
 */
package com.lorretix.apps.record.ui;

import android.content.DialogInterface;
import android.widget.Toast;

class CancelClickListener implements DialogInterface.OnClickListener {

    final OtherUserRecordListHandler handler;

    CancelClickListener(OtherUserRecordListHandler recordlisthandler) {
        handler = recordlisthandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast toast = Toast.makeText(handler.activity.getApplicationContext(), "\u53d6\u6d88",
                Toast.LENGTH_LONG);
        toast.show();
    }
}
