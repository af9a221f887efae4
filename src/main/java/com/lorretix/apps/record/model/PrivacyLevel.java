/*
 * Enum of three constants, FRIEND, OPEN and CLOSE, in that ordinal order.
 */
package com.lorretix.apps.record.model;

public enum PrivacyLevel
{
    FRIEND, OPEN, CLOSE
}
