/*
 * Base service whose release and cleanup do nothing unless overridden.
 */
package com.aviary.android.feather.library.services;

public abstract class BaseService {
	public void release() {}

	public void cleanup() {}
}
