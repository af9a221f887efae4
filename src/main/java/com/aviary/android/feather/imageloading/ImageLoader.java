/*
 * Loads bitmaps for ImageViews on one background thread. load() wraps a request in a
 * LoadBitmapTask and queues it, replacing any queued request for the same view and tagging the
 * view with the new task. LoaderThread takes tasks from taskQueue, which is both the queue and the
 * lock, and the tasks decode through decodeBitmap, use cache and post results to handler. setSize
 * must give a size of at least 1 before any request is accepted, and shutDown stops the thread and
 * clears queue and cache.
 */
package com.aviary.android.feather.imageloading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.aviary.android.feather.library.log.LogSink;
import com.aviary.android.feather.library.log.Logger;
import com.aviary.android.feather.library.log.LoggerType;
import com.aviary.android.feather.library.utils.BitmapUtils;
import com.aviary.android.feather.library.utils.ResizeMode;
import com.aviary.android.feather.library.utils.RotationType;
import com.aviary.android.feather.library.utils.SampledDecoder;
import com.aviary.android.feather.utils.BitmapCache;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Asynchronous service for loading bitmap's into an imageview.
 */
public class ImageLoader {

	private final int threadCount;
	private Context context;
	BitmapCache cache;
	private int requestedSize = -1;
	/**
	 * Read by the loader thread and tasks without locking; volatile makes the write in shutDown
	 * visible to them.
	 */
	volatile Boolean shutDownFlag = false;
	/**
	 * Holds pending ImageTasks and is also the monitor that LoaderThread waits on.
	 */
	final LinkedList taskQueue;
	Handler handler;
	private final LoaderThread[] threads;
	LogSink logger = Logger.createLogger( "AssetAsyncDownloadManager", LoggerType.ConsoleLoggerType );

	public ImageLoader( Context context, Handler handler ) {
		this.context = context;
		this.handler = handler;
		cache = new BitmapCache();

		// With one thread, queued tasks run one at a time in arrival order.
		threadCount = 1;
		taskQueue = new LinkedList();

		threads = new LoaderThread[threadCount];
		for ( int i = 0; i < threadCount; ++i ) {
			threads[i] = new LoaderThread( this );
			threads[i].start();
		}
	}

	private void queueTask( ImageTask task ) {
		synchronized ( taskQueue ) {
			// Only one request per view stays queued: entries whose view was collected are
			// dropped, and an older request for the same view is removed.
			final Iterator iterator = taskQueue.iterator();
			while ( iterator.hasNext() ) {
				final ImageTask otherTask = (ImageTask) iterator.next();
				final ImageView otherView = (ImageView) otherTask.viewRef.get();
				if ( otherView == null ) {
					iterator.remove();
					continue;
				}
				if ( otherView.equals( task.viewRef.get() ) ) {
					ImageView otherImage = (ImageView) otherTask.viewRef.get();
					// Clearing the old view's tag stops a stale task from matching the view.
					otherImage.setTag( null );
					iterator.remove();
					break;
				}
			}
			ImageView thisView = (ImageView) task.viewRef.get();
			// The tag links the view to its newest task; LoadBitmapTask checks it before posting a
			// result.
			thisView.setTag( new TaskTag( task ) );
			taskQueue.add( task );
			// notify wakes one waiting thread, which is enough for the single loader thread.
			taskQueue.notify();
		}
	}

	/**
	 * Returns the task held in the view's tag, or null for no view, another kind of tag, or a
	 * collected task.
	 */
	static ImageTask getTask( ImageView view ) {
		if ( view != null ) {
			final Object tag = view.getTag();
			if ( tag instanceof TaskTag ) {
				return ( (TaskTag) tag ).getTask();
			}
		}
		return null;
	}

	/**
	 * Decode the bitmap at the currently requested size, framed with the placeholder when one is given.
	 */
	Bitmap decodeBitmap( Resources resources, String path, Drawable placeHolder, View view ) {
		// A view that was already collected skips decoding.
		if ( null == view ) return null;

		try {
			// Decodes the file sampled toward a square of requestedSize on each side.
			Bitmap source = SampledDecoder.decode( resources,
					path,
					requestedSize,
					requestedSize );
			Bitmap bitmap;
			if ( placeHolder != null ) {
				// With a placeholder the result is a framed thumbnail; without one the bitmap is
				// only resized to the same box.
				bitmap = BitmapUtils.createThumbnail( source, requestedSize, requestedSize,
						RotationType.ROTATE_NULL, ResizeMode.None, null, placeHolder, 20, 10.0F );
			}
			else {
				bitmap = BitmapUtils.resizeBitmap( source, requestedSize, requestedSize, ResizeMode.None, 0 );
			}
			// The intermediate bitmap is recycled because only the resized or framed copy is
			// returned and cached.
			source.recycle();
			return bitmap;
		}
		catch ( Exception e ) {
			// Any decode failure yields null, which LoadBitmapTask still posts if the view's tag
			// matches.
			return null;
		}
	}

	/**
	 * stop all the decoders threads and free the resources
	 */
	public void shutDown() {
		logger.info( "shutDownNow" );
		shutDownFlag = true;

		synchronized ( taskQueue ) {
			// Pending tasks are discarded and the waiting thread is woken so it sees the flag and
			// exits.
			taskQueue.clear();
			taskQueue.notify();
		}

		flushCache();

		context = null;
		for ( int i = 0;i < threadCount;i++ ) {
			threads[i] = null;
		}
	}

	/**
	 * Required setter method: nothing is loaded until the size is at least 1.
	 */
	public void setSize( int size ) {
		this.requestedSize = size;
	}

	/**
	 * Request an image to be loaded in the specified imageview
	 */
	public void load( Context context, String path, Drawable placeHolder, ImageView view ) {
		if ( shutDownFlag ) {
			return;
		}

		// The default of -1 drops every request until setSize gives at least 1.
		if ( requestedSize < 1 ) {
			return;
		}

		// The cache is asked to schedule a clear each time a load is requested.
		cache.scheduleClear();

		// Resources are taken from the context passed here, not from the one given to the
		// constructor.
		queueTask( new LoadBitmapTask( this, view, path, context.getResources(), placeHolder ) );
	}

	public void flushCache() {
		cache.clear();
	}
}
