/*
 * Shows an indeterminate, non-cancelable progress dialog and runs the job on a new thread; handler
 * receives the dismissal when it finishes.
 */
package com.aviary.android.feather.utils;

import android.app.ProgressDialog;
import android.os.Handler;

import com.aviary.android.feather.LifecycleActivity;

public class ProgressTaskRunner {
	
	public static void runWithProgress( LifecycleActivity host, String title, String message, Runnable task, Handler handler ) {
		ProgressDialog dialog = ProgressDialog.show( host, title, message, true, false );

		Thread thread = new Thread( new ProgressTask( host, task, dialog, handler ) );
		thread.start();
	}

}
