/*
 * Abstract base holding only TAG, its own simple class name, for subclasses.
 */
package com.lorretix.apps.record.api;

public abstract class BaseAlbumDao
{
  protected static final String TAG = BaseAlbumDao.class.getSimpleName();
}
