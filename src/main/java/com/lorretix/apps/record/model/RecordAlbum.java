/*
 * Builds an album model from a JSON object. Each top-level key is optional and copied only when
 * present, so missing strings stay null, missing sizes stay 0 and isInterested stays false. The
 * nested photo_list array becomes RecordPhotoItem entries, appended to photoList in array order.
 * Any value that can't be read as the requested type throws JSONException, and no album is
 * returned.
 */
package com.lorretix.apps.record.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordAlbum extends RecordBase
{
    public String id;
    public String title;
    public String joinCount;
    public String interestCount;
    public String createTimestamp;
    public String updateTimestamp;
    public String createUserEncodeId;
    public String createUserName;
    public String displayPhotoId;
    public String displayPhotoSmallUrl;

    public String displayPhotoBigUrl;
    public ArrayList photoList;
    public boolean isInterested;
    public int imgWidth;
    public int imgHeight;

    /**
     * Creating photoList here keeps it non-null, so it is simply empty when the JSON has no
     * photo_list.
     */
    public RecordAlbum() {
        photoList = new ArrayList();
    }

    public static RecordAlbum fromJson(JSONObject item) throws JSONException {
        RecordAlbum result = new RecordAlbum();

        if (item.has("id")) {
            result.id = item.getString("id");
        }
        if (item.has("title")) {
            result.title = item.getString("title");
        }
        if (item.has("join_count")) {
            result.joinCount = item.getString("join_count");
        }
        if (item.has("interest_count")) {
            result.interestCount = item.getString("interest_count");
        }
        if (item.has("create_timestamp")) {
            result.createTimestamp = item.getString("create_timestamp");
        }
        if (item.has("update_timestamp")) {
            result.updateTimestamp = item.getString("update_timestamp");
        }
        if (item.has("create_user_encode_id")) {
            result.createUserEncodeId = item.getString("create_user_encode_id");
        }
        if (item.has("create_user_name")) {
            result.createUserName = item.getString("create_user_name");
        }
        if (item.has("display_photo_id")) {
            result.displayPhotoId = item.getString("display_photo_id");
        }
        if (item.has("display_photo_small_url")) {
            result.displayPhotoSmallUrl = item.getString("display_photo_small_url");
        }
        if (item.has("display_photo_big_url")) {
            result.displayPhotoBigUrl = item.getString("display_photo_big_url");
        }
        // Read with getBoolean, so the value must be a JSON boolean or a true or false string.
        if (item.has("i_intrested")) {
            result.isInterested = item.getBoolean("i_intrested");
        }
        if (item.has("img_width")) {
            result.imgWidth = item.getInt("img_width");
        }
        if (item.has("img_height")) {
            result.imgHeight = item.getInt("img_height");
        }
        // Unlike the top-level keys, photo_id, small_url and author_name are required in each
        // entry, and a missing one throws JSONException that aborts the whole parse. For example,
        // a two-entry array whose second entry lacks author_name yields no album at all, not an
        // album with one photo.
        if (item.has("photo_list")){
            JSONArray photoItems = item.getJSONArray("photo_list");
            for (int j = 0; j < photoItems.length(); j ++) {
                JSONObject photo = photoItems.getJSONObject(j);
                RecordPhotoItem photoItem = new RecordPhotoItem();
                photoItem.photoId = photo.getString("photo_id");
                photoItem.smallUrl = photo.getString("small_url");
                photoItem.authorName = photo.getString("author_name");
                result.photoList.add(photoItem);
            }
        }
        return result;
    }
}
