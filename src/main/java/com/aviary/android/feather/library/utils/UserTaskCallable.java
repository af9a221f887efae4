/*
 * Lowers the pool thread to background priority, then runs the task's doInBackground with params.
 */
package com.aviary.android.feather.library.utils;

import android.os.Process;

class UserTaskCallable extends BaseTaskCallable {

    final UserTask outer;

    UserTaskCallable( UserTask ut ) {
        outer = ut;
    }

    public Object call() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return outer.doInBackground(params);
    }
};
