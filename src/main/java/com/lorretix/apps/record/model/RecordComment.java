/*
 * Builds a comment model from JSON, copying each optional key as a string when present and leaving
 * absent fields null. RecordPhoto.fromJson uses it for every element of a photo's comment_list.
 */
package com.lorretix.apps.record.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordComment extends RecordBase {
    public String id;
    public String authorId;
    public String createTimestamp;
    public String content;
    public String parentId;
    public String authorName;
    public String authorBabyAge;
    public String authorAvatarUrl;
    public String authorBabySex;
    public String authorLocation;
    public String authorRemark;
    public String repliedUserEncId;
    public String repliedUserName;

    /**
     * authorLocation and authorRemark have no matching key here, so they stay null unless a caller
     * sets them.
     */
    public static RecordComment fromJson(JSONObject item) throws JSONException {
        RecordComment record = new RecordComment();

        if (item.has("id")) {
            record.id = item.getString("id");
        }
        if (item.has("author_id")) {
            record.authorId = item.getString("author_id");
        }
        if (item.has("create_timestamp")) {
            record.createTimestamp = item.getString("create_timestamp");
        }
        if (item.has("content")) {
            record.content = item.getString("content");
        }
        if (item.has("parent_id")) {
            record.parentId = item.getString("parent_id");
        }
        if (item.has("author_name")) {
            record.authorName = item.getString("author_name");
        }
        if (item.has("author_baby_age")) {
            record.authorBabyAge = item.getString("author_baby_age");
        }
        if (item.has("author_avatar_url")) {
            record.authorAvatarUrl = item.getString("author_avatar_url");
        }
        if (item.has("author_baby_sex")) {
            record.authorBabySex = item.getString("author_baby_sex");
        }
        // Both author_id and author_enc_id write authorId, and this later read wins. For
        // {"author_id":"12","author_enc_id":"x9"}, authorId ends as x9, while author_id alone
        // leaves 12. Moving this block above the author_id read would reverse which key takes
        // priority.
        if (item.has("author_enc_id")) {
            record.authorId = item.getString("author_enc_id");
        }
        if (item.has("replied_user_enc_id")) {
            record.repliedUserEncId = item.getString("replied_user_enc_id");
        }
        if (item.has("replied_user_name")) {
            record.repliedUserName = item.getString("replied_user_name");
        }
        return record;
    }
}
