/*
 * Names each pool thread "UserTask #n", counting from 1; the atomic counter keeps numbers unique
 * when threads are created concurrently.
 */
package com.aviary.android.feather.library.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class UserTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger    threadNumber = new AtomicInteger(1);

    public Thread newThread( Runnable runnable ) {
        return new Thread(runnable, "UserTask #" + threadNumber.getAndIncrement());
    }
}
