/*
 * Builds a follow-list entry from JSON and bases its identity on authorEncodeId. equals, hashCode
 * and toString all use that field, so collections treat two entries with the same encoded id as
 * one. fromJson copies each optional key as a string, and reads i_follow_it twice: once as raw
 * text and once as an int.
 */
package com.lorretix.apps.record.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordFollowInfo extends RecordBase {
    public String type;
    public String authorAvatarUrl;
    public String authorName;
    public String authorEncodeId;
    public String locationName;
    public String babyAge;
    public String babySex;
    public String followCount;
    public String fansCount;
    public String iFollowIt;
    public String total;
    public String latestTs;

    /**
     * fromJson fills this from i_follow_it (0 not followed, 1 followed); the follow buttons
     * change it.
     */
    public int count = 0;

    public static RecordFollowInfo fromJson(JSONObject item) throws JSONException {
        RecordFollowInfo result = new RecordFollowInfo();
        if (item.has("type")) {
            result.type = item.getString("type");
        }
        if (item.has("author_avatar_url")) {
            result.authorAvatarUrl = item.getString("author_avatar_url");
        }
        if (item.has("author_name")) {
            result.authorName = item.getString("author_name");
        }
        if (item.has("author_encode_id")) {
            result.authorEncodeId = item.getString("author_encode_id");
        }
        if (item.has("location_name")) {
            result.locationName = item.getString("location_name");
        }
        if (item.has("baby_age")) {
            result.babyAge = item.getString("baby_age");
        }
        if (item.has("baby_sex")) {
            result.babySex = item.getString("baby_sex");
        }
        if (item.has("follow_ct")) {
            result.followCount = item.getString("follow_ct");
        }
        if (item.has("fans_count")) {
            result.fansCount = item.getString("fans_count");
        }
        if (item.has("i_follow_it")) {
            result.iFollowIt = item.getString("i_follow_it");
            // optInt yields 0 when the value can't be read as a number, so "1" gives count 1 while
            // a non-numeric string gives 0; iFollowIt still holds the raw text.
            result.count = item.optInt("i_follow_it");
        }
        if (item.has("total")) {
            result.total = item.getString("total");
        }
        if (item.has("lastest_ts")) {
            result.latestTs = item.getString("lastest_ts");
        }
        return result;
    }

    /**
     * An entry whose authorEncodeId is null compares unequal to every RecordFollowInfo; objects of
     * other types fall back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecordFollowInfo){
            return authorEncodeId != null && authorEncodeId.equals(((RecordFollowInfo) obj).authorEncodeId);
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Kept consistent with equals: it uses the id's hash when set and the identity hash otherwise.
     */
    @Override
    public int hashCode() {
        return authorEncodeId != null ? authorEncodeId.hashCode() : super.hashCode();
    }

    /**
     * Returns authorEncodeId, which is null when the JSON lacked author_encode_id.
     */
    @Override
    public String toString() {
        return authorEncodeId;
    }
}
