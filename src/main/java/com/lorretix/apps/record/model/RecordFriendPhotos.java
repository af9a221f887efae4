/*
 * Builds a friend's photo group from JSON from four optional string keys, with ltype stored as
 * listType. It also reads list_photo, whose elements are each parsed by RecordPhoto.fromJson and
 * appended in array order.
 */
package com.lorretix.apps.record.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordFriendPhotos extends RecordBase {
    public String fuserId;
    public String fauthorName;
    public String babyAge;
    public String listType;
    public ArrayList listPhoto;

    /**
     * listPhoto is created here so it is empty, not null, when list_photo is absent.
     */
    public RecordFriendPhotos() {
        listPhoto = new ArrayList();
    }

    public static RecordFriendPhotos fromJson(JSONObject item) throws JSONException {
        RecordFriendPhotos record = new RecordFriendPhotos();

        if (item.has("fuser_id")) {
            record.fuserId = item.getString("fuser_id");
        }
        if (item.has("fauthor_name")) {
            record.fauthorName = item.getString("fauthor_name");
        }
        if (item.has("baby_age")) {
            record.babyAge = item.getString("baby_age");
        }
        if (item.has("ltype")) {
            record.listType = item.getString("ltype");
        }
        if (item.has("list_photo")) {
            JSONArray listPhoto = item.getJSONArray("list_photo");
            // A JSONException from any element ends the loop and the whole parse, so one bad photo
            // loses the group.
            for (int i = 0; i < listPhoto.length(); i ++) {
                RecordPhoto photo = RecordPhoto.fromJson(listPhoto.getJSONObject(i));
                record.listPhoto.add(photo);
            }
        }
        return record;
    }
}
