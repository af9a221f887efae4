/*
 * Checked exception that subclasses SocketException, so handlers for SocketException or
 * IOException also catch it.
 */
package com.lorretix.apps.record.exception;

import java.net.SocketException;

public class RecordException extends SocketException {
    public RecordException() {
    }

    public RecordException(String detailMessage) {
        super(detailMessage);
    }
}
