/*
 * Runs doInBackground on a shared thread pool and delivers progress, result and cancellation
 * through a shared handler. execute calls onPreExecute on the caller's thread, stores params in
 * the worker and queues the future; the worker runs doInBackground, and on completion the future
 * posts a message whose handling calls finish, then onPostExecute. A task may be executed only
 * once.
 */
package com.aviary.android.feather.library.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** @hide */
@SuppressWarnings({ "rawtypes" })
public abstract class UserTask {
	// Holds at most 10 waiting tasks; when both core threads are busy and it is full, the pool
	// grows to 10 threads, after which execute throws RejectedExecutionException.
	private static final BlockingQueue	workQueue	= new LinkedBlockingQueue( 10 );

	private static final ThreadFactory	threadFactory	= new UserTaskThreadFactory();

	private static final ThreadPoolExecutor	executor	= new ThreadPoolExecutor(
																					2,
																					10,
																					10,
																					TimeUnit.SECONDS,
																					workQueue,
																					threadFactory );

	// Built with the no-argument Handler constructor, so callbacks run on the looper of the thread
	// that first initializes this class.
	static final UserTaskHandler		handler		= new UserTaskHandler();

	private volatile Status				status	= Status.PENDING;

	private final BaseTaskCallable		worker;
	private final FutureTask					future;

	public UserTask() {
		worker = new UserTaskCallable( this );
		future = new UserTaskFuture( this, worker );
	}

	// called by UserTaskHandler on the handler's thread
	void finish( Object result ) {
		onPostExecute( result );
		// Set only after onPostExecute returns; a cancelled task never reaches here and stays
		// RUNNING.
		status = Status.FINISHED;
	}

	public abstract Object doInBackground( Object... params );

	public void onPreExecute() {}

	public void onPostExecute( Object result ) {}

	public final boolean cancel( boolean mayInterruptIfRunning ) {
		return future.cancel( mayInterruptIfRunning );
	}

	public void onCancelled() {}

	public void onProgressUpdate( Object... values ) {}

	public final UserTask execute( Object... params ) {
		if ( status != Status.PENDING ) {
			switch ( status ) {
				case RUNNING:
					throw new IllegalStateException( "Cannot execute task:" + " the task is already running." );
				case FINISHED:
					throw new IllegalStateException( "Cannot execute task:" + " the task has already been executed "
							+ "(a task can be executed only once)" );
			}
		}

		// Set before onPreExecute, so a nested execute call from it is rejected.
		status = Status.RUNNING;

		onPreExecute();

		// Must be stored before the future is queued, since the worker reads it when call runs.
		worker.params = params;
		executor.execute( future );

		return this;
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	protected final void publishProgress( Object... values ) {
		handler.obtainMessage( UserTaskHandler.MESSAGE_POST_PROGRESS, new TaskMessage( this, values ) ).sendToTarget();
	}
}
