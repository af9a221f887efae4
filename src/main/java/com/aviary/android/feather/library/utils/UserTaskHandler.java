/*
 * Runs task callbacks on the handler's thread, picking the callback from the message code set by
 * UserTask and UserTaskFuture.
 */
package com.aviary.android.feather.library.utils;

import android.os.Handler;
import android.os.Message;

@SuppressWarnings({ "rawtypes" })
class UserTaskHandler extends Handler {
    static final int MESSAGE_POST_RESULT = 1;
    static final int MESSAGE_POST_PROGRESS = 2;
    static final int MESSAGE_POST_CANCEL = 3;

    public void handleMessage( Message msg ) {
        TaskMessage result = (TaskMessage) msg.obj;
        switch (msg.what) {

        case MESSAGE_POST_RESULT:
            // Relies on the result having been posted as a one-element array.
            result.task.finish( result.data[0] );
            break;

        case MESSAGE_POST_PROGRESS:
            result.task.onProgressUpdate( result.data );
            break;

        case MESSAGE_POST_CANCEL:
            result.task.onCancelled();
            break;
            
        // Unknown codes are ignored.
        default:
            break;
        }
    }
}
