/*
 * Pairs a task with the values one handler message carries for it.
 */
package com.aviary.android.feather.library.utils;

@SuppressWarnings({ "rawtypes" })
class TaskMessage {
    final UserTask task;
    final Object[] data;

    TaskMessage( UserTask ut, Object... values ) {
        task = ut;
        data = values;
    }
}
