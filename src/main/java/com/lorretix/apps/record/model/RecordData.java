/*
 * Reads a user profile object into strings, one key per field, without checking types or ranges.
 */
package com.lorretix.apps.record.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A profile header (getUser's user_info); an absent key leaves its field null. */
public class RecordData extends RecordBase {
    public String nameText, subtitle, title, firstInfo, secondInfo, thirdInfo, avatarUrl, gender;
    public String recordCount, joinDays, followed;
    public String firstTotal, themeDone, themeTotal, loveTotal;

    private static String get(JSONObject item, String key) throws JSONException {
        // getString turns numbers and booleans into text, so counts arrive as strings such as
        // "12".
        return item.has(key) ? item.getString(key) : null;
    }

    public static RecordData fromJson(JSONObject item) throws JSONException {
        RecordData record = new RecordData();
        // The nickname is the display name; the baby fields fill title, subtitle and gender.
        record.nameText = get(item, "nickname");
        record.title = get(item, "baby_name");
        record.subtitle = get(item, "baby_age");
        record.gender = get(item, "baby_sex");
        record.avatarUrl = get(item, "avatar_url");
        // The follow, fan and notice counts go to the first, second and third info slots, in that
        // order.
        record.firstInfo = get(item, "follow_count");
        record.secondInfo = get(item, "fans_count");
        record.thirdInfo = get(item, "notice_count");
        record.followed = get(item, "is_followed");
        record.joinDays = get(item, "join_days");
        record.recordCount = get(item, "record_count");
        record.firstTotal = get(item, "first_count");
        record.themeDone = get(item, "theme_count");
        record.themeTotal = get(item, "theme_total");
        record.loveTotal = get(item, "love_count");
        return record;
    }
}
