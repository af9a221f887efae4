/*
 * Builds an author model from JSON by copying author_name, author_encode_id, baby_age and baby_sex
 * as strings when present; an absent key leaves its field null, and babySex stays a raw string
 * rather than a Gender value.
 */
package com.lorretix.apps.record.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordAuthor extends RecordBase {
    public String authorName;
    public String authorEncodeId;
    public String babyAge;
    public String babySex;

    public static RecordAuthor fromJson(JSONObject item) throws JSONException {
        RecordAuthor record = new RecordAuthor();

        if (item.has("author_name")) {
            record.authorName = item.getString("author_name");
        }
        if (item.has("author_encode_id")) {
            record.authorEncodeId = item.getString("author_encode_id");
        }
        if (item.has("baby_age")) {
            record.babyAge = item.getString("baby_age");
        }
        if (item.has("baby_sex")) {
            record.babySex = item.getString("baby_sex");
        }
        return record;
    }
}
