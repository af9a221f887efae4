/*
 * Builds a user model from JSON, copying ten optional keys as strings and i_follow_it as an int;
 * absent keys leave their fields null or 0.
 */
package com.lorretix.apps.record.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordUser extends RecordBase {
    public String id;
    public String userName;
    public String userEncodeId;
    public String avatarUrl;
    public String babyAge;
    public String babySex;
    public String location;
    public String recordCount;
    public String fansCount;
    public String lastUpdateTimestamp;
    /**
     * Unlike RecordFollowInfo, the follow flag is kept only as an int, so an absent key and a
     * value of 0 look the same.
     */
    public int iFollowIt;

    public static RecordUser fromJson(JSONObject item) throws JSONException {
        RecordUser record = new RecordUser();
        
        if (item.has("id")) {
            record.id = item.getString("id");
        }
        if (item.has("user_name")) {
            record.userName = item.getString("user_name");
        }

        if (item.has("user_encode_id")) {
            record.userEncodeId = item.getString("user_encode_id");
        }
        if (item.has("avatar_url")) {
            record.avatarUrl = item.getString("avatar_url");
        }
        if (item.has("baby_age")) {
            record.babyAge = item.getString("baby_age");
        }
        if (item.has("baby_sex")) {
            record.babySex = item.getString("baby_sex");
        }
        if (item.has("location")) {
            record.location = item.getString("location");
        }
        if (item.has("record_count")) {
            record.recordCount = item.getString("record_count");
        }
        if (item.has("fans_count")) {
            record.fansCount = item.getString("fans_count");
        }
        if (item.has("last_update_timestamp")) {
            record.lastUpdateTimestamp = item.getString("last_update_timestamp");
        }
        // getInt throws JSONException when i_follow_it can't be read as a number, which fails the
        // whole user; RecordFollowInfo reads the same key with optInt and falls back to 0 instead.
        // A numeric string such as "1" is accepted and gives 1.
        if (item.has("i_follow_it")) {
            record.iFollowIt = item.getInt("i_follow_it");
        }
        return record;
    }
}
