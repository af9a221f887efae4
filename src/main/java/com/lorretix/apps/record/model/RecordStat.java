/*
 * Plain model without fromJson; callers assign its four fields directly.
 */
package com.lorretix.apps.record.model;

public class RecordStat extends RecordBase {
    public String label;
    public long timestamp;
    public int sortOrder;
    public int pageIndex;
}
