package com.lorretix.apps.record.model;

import java.io.Serializable;

/**
 * status starts at 0, and every subclass inherits it and Serializable.
 */
public class RecordBase implements Serializable
{
    public int status = 0;
}
