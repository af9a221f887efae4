/*
 * Callable base whose params field holds the arguments set before call runs.
 */
package com.aviary.android.feather.library.utils;

import java.util.concurrent.Callable;

@SuppressWarnings("rawtypes")
abstract class BaseTaskCallable implements Callable{
    Object[] params;
};
