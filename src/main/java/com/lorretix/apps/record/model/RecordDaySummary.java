/*
 * Builds a per-day summary from JSON, copying six keys as strings when present; absent keys leave
 * their fields null.
 */
package com.lorretix.apps.record.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * position, extra, photoTitle, photoUrl and the fields from createTimestamp on are never set by
 * fromJson, so callers must fill them.
 */
public class RecordDaySummary extends RecordBase {
    public String day;
    public String dayStr;
    public String messageCount;
    public String displayPhotoId;
    public String smallUrl;
    public String count;

    /**
     * Both int fields here, position and hasPhotos, default to 0 rather than null.
     */
    public int position;
    public String extra;
    public String photoTitle;
    public String photoUrl;
    public String createTimestamp;
    public String updateTimestamp;
    public String lastSyncTimestamp;
    public String userEncodeId;
    public int hasPhotos;

    /**
     * Reads day, message_count, display_photo_id, small_url, day_str and count independently, so
     * their order in the JSON does not matter. The counts stay strings, so callers parse them
     * before any arithmetic.
     */
    public static RecordDaySummary fromJson(JSONObject item) throws JSONException {
        RecordDaySummary record = new RecordDaySummary();

        if (item.has("day")) {
            record.day = item.getString("day");
        }
        if (item.has("message_count")) {
            record.messageCount = item.getString("message_count");
        }
        if (item.has("display_photo_id")) {
            record.displayPhotoId = item.getString("display_photo_id");
        }
        if (item.has("small_url")) {
            record.smallUrl = item.getString("small_url");
        }
        if (item.has("day_str")) {
            record.dayStr = item.getString("day_str");
        }
        if (item.has("count")) {
            record.count = item.getString("count");
        }
        return record;
    }
}
