/*
 * Builds a message model from JSON by copying up to seventeen keys as strings, each only when
 * present, so absent fields stay null. No nested object or array is read, and nothing is converted
 * to a number or boolean, so flags such as isNew and type keep their raw text.
 */
package com.lorretix.apps.record.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordMessage extends RecordBase {
    public String isNew;
    public String photoId;
    public String type;
    public String commentId;
    public String id;
    public String message;
    public String authorEncodeId;
    public String babyAge;
    public String authorAvatarUrl;
    public String authorName;
    public String folderType;
    public String myContent;
    public String createTs;
    public String replyContent;
    public String firstId;
    public String themeId;
    public String photoUrl;

    /**
     * Each key is checked with has before getString, so a missing key is skipped. A present key
     * whose value getString can't return as text throws JSONException, and no message is returned.
     */
    public static RecordMessage fromJson(JSONObject item) throws JSONException {
        RecordMessage record = new RecordMessage();

        if (item.has("is_new")) {
            record.isNew = item.getString("is_new");
        }
        if (item.has("photo_id")) {
            record.photoId = item.getString("photo_id");
        }
        if (item.has("type")) {
            record.type = item.getString("type");
        }
        if (item.has("comment_id")) {
            record.commentId = item.getString("comment_id");
        }
        if (item.has("id")) {
            record.id = item.getString("id");
        }
        if (item.has("message")) {
            record.message = item.getString("message");
        }
        if (item.has("author_encode_id")) {
            record.authorEncodeId = item.getString("author_encode_id");
        }
        if (item.has("baby_age")) {
            record.babyAge = item.getString("baby_age");
        }
        if (item.has("author_avatar_url")) {
            record.authorAvatarUrl = item.getString("author_avatar_url");
        }
        if (item.has("author_name")) {
            record.authorName = item.getString("author_name");
        }
        if (item.has("folder_type")) {
            record.folderType = item.getString("folder_type");
        }
        // my_content and reply_content go to separate fields and are never merged here.
        if (item.has("my_content")) {
            record.myContent = item.getString("my_content");
        }
        // create_ts feeds createTs as a raw string, so sorting or formatting by time is left to
        // the caller.
        if (item.has("create_ts")) {
            record.createTs = item.getString("create_ts");
        }
        if (item.has("reply_content")) {
            record.replyContent = item.getString("reply_content");
        }
        if (item.has("first_id")) {
            record.firstId = item.getString("first_id");
        }
        if (item.has("theme_id")) {
            record.themeId = item.getString("theme_id");
        }
        if (item.has("photo_url")) {
            record.photoUrl = item.getString("photo_url");
        }
        return record;
    }
}
