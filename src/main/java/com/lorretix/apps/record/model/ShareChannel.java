/*
 * Enum of four constants, SINA, RENREN, WEIXIN and TX, in that ordinal order.
 */
package com.lorretix.apps.record.model;

public enum ShareChannel
{
    SINA, RENREN, WEIXIN, TX
}
