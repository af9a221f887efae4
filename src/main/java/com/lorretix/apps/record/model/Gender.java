/*
 * Enum of three constants, BOY, GIRL and NONE, in that ordinal order.
 */
package com.lorretix.apps.record.model;

public enum Gender
{
    BOY, GIRL, NONE
}
