/*
 * Receives the start and drop adapter positions when a drag ends.
 */
package com.lorretix.apps.record.ui.widget;

public interface DropListener {
    void onItemMoved(int from, int to);
}
