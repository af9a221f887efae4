/*
 * Worker loop that takes ImageTasks from the loader's queue and runs them until shutDownFlag is
 * set.
 */
package com.aviary.android.feather.imageloading;

import java.util.NoSuchElementException;

class LoaderThread extends Thread {
	final ImageLoader loader;

	LoaderThread( final ImageLoader loader2 ) {
		super();
		this.loader = loader2;
	}

	@Override
	public void run() {
		while ( !loader.shutDownFlag ) {
			Runnable runnable;

			synchronized ( loader.taskQueue ) {
				// Waits inside a loop so a wake with an empty queue, or an interrupt, goes back to
				// waiting unless shutdown was flagged.
				while ( loader.taskQueue.isEmpty() && !loader.shutDownFlag ) {
					try {
						loader.taskQueue.wait();
					}
					catch ( InterruptedException e ) {
						continue;
					}
				}
				try {
					runnable = (Runnable) loader.taskQueue.removeFirst();
				}
				catch ( NoSuchElementException e ) {
					// Reaching here with an empty queue only happens after shutdown, so the thread
					// exits.
					return;
				}
			}

			try {
				runnable.run();
			}
			catch ( RuntimeException e ) {
				// Runtime exceptions are logged so one failed task does not end the loop.
				loader.logger.error( e.getMessage() );
			}
		}
	}
}
