/*
 * View tag that points weakly to the ImageTask last queued for that view.
 */
package com.aviary.android.feather.imageloading;

import java.lang.ref.WeakReference;

/**
 * Wrapper around the task object
 */
class TaskTag {
	/**
	 * Weak so the tag alone does not keep a finished or dropped task alive; getTask may return
	 * null.
	 */
	private final WeakReference task;

	public TaskTag( ImageTask task ) {
		this.task = new WeakReference( task );
	}

	public ImageTask getTask() {
		return (ImageTask) task.get();
	}
}
