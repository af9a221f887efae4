/*
 * Builds a like entry from JSON, copying six optional keys as strings; an absent key leaves its
 * field null.
 */
package com.lorretix.apps.record.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordLike extends RecordBase {
    public String authorName;
    public String authorEncodeId;
    public String userAvatarUrl;
    public String likeTimestamp;
    public String babyAge;
    public String location;

    /**
     * likeTimestamp stays the raw string from like_timestamp, so callers convert it before
     * comparing or formatting. location is read from the plain location key, unlike location_name
     * in RecordFollowInfo.
     */
    public static RecordLike fromJson(JSONObject item) throws JSONException {
        RecordLike record = new RecordLike();

        if (item.has("author_name")) {
            record.authorName = item.getString("author_name");
        }
        if (item.has("author_encode_id")) {
            record.authorEncodeId = item.getString("author_encode_id");
        }
        if (item.has("user_avatar_url")) {
            record.userAvatarUrl = item.getString("user_avatar_url");
        }
        if (item.has("like_timestamp")) {
            record.likeTimestamp = item.getString("like_timestamp");
        }
        if (item.has("baby_age")) {
            record.babyAge = item.getString("baby_age");
        }
        if (item.has("location")) {
            record.location = item.getString("location");
        }
        return record;
    }
}
