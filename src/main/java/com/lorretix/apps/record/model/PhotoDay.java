/*
 * Builds a day from its JSON object; a missing "list" leaves photos empty and a missing "author"
 * leaves author null.
 */
package com.lorretix.apps.record.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One day's photos of one user: "list" holds the photos, "author" whose day it is.
 */
public class PhotoDay extends RecordBase {
    /**
     * Never null, so callers can iterate without checking.
     */
    public ArrayList<RecordPhoto> photos = new ArrayList<RecordPhoto>();
    public RecordAuthor author;

    public static PhotoDay fromJson(JSONObject item) throws JSONException {
        PhotoDay day = new PhotoDay();
        if (item.has("list")) {
            JSONArray list = item.getJSONArray("list");
            for (int i = 0; i < list.length(); i ++) {
                // Each element must be an object, or a JSONException ends the whole parse.
                day.photos.add(RecordPhoto.fromJson(list.getJSONObject(i)));
            }
        }
        if (item.has("author")) {
            day.author = RecordAuthor.fromJson(item.getJSONObject("author"));
        }
        return day;
    }
}
