/*
 * Completion hook of the background work: once the future is done, its outcome becomes one handler
 * message.
 */
package com.aviary.android.feather.library.utils;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Future wrapping a {@link UserTask}'s background work; when done it posts the result, or the cancellation, to the
 * task handler.
 */
class UserTaskFuture extends FutureTask{
    final UserTask    outer;

    UserTaskFuture( UserTask ut, Callable callable ) {
        super(callable);
        outer = ut;
    }

    /** {@inheritDoc} */
    @Override
    protected void done() {
        Object result = null;

        try {
            // Does not block, as done runs only after the future has completed.
            result = get();
        } catch ( InterruptedException e ) {
            Log.w( "UserTask", e );
        } catch ( ExecutionException e ) {
            // Rethrown on the finishing thread with no message posted, so neither onPostExecute
            // nor onCancelled runs.
            throw new RuntimeException( "An error occured while executing doInBackground()", e.getCause() );
        } catch ( CancellationException e ) {
            // data is null here; the handler does not read it for cancellation.
            UserTask.handler.obtainMessage( UserTaskHandler.MESSAGE_POST_CANCEL, new TaskMessage( outer, (Object[]) null ) ).sendToTarget();
            return;
        } catch ( Throwable t ) {
            throw new RuntimeException( "An error occured while executing doInBackground()", t );
        }
        
        // result is wrapped as a one-element array, even when null, which the handler reads as
        // data[0].
        UserTask.handler.obtainMessage( UserTaskHandler.MESSAGE_POST_RESULT, new TaskMessage( outer, result ) ).sendToTarget();
    }
};
