/*
 * Builds one wide photo model from JSON objects of several shapes. fromJson copies many keys, each
 * only when present and mostly as strings, reads the image sizes as ints and turns comment_list
 * into RecordComment objects. RecordFriendPhotos and RecordSyncResult reuse it for their photo
 * arrays. Many fields have no key here, including the local-only block and most extra fields, so
 * they keep null or 0 until other code assigns them. A single unreadable value throws
 * JSONException, and the photo is not returned.
 */
package com.lorretix.apps.record.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No equals or hashCode override, so photos compare by identity; two objects parsed from the same
 * JSON are unequal in lists and sets.
 */
public class RecordPhoto extends RecordBase implements Serializable
{
    /**
     * fauthorName and fuserId come from fauthor_name and fuser_id. They are separate from
     * authorName and authorEncodeId, which come from author_name and author_encode_id.
     */
    public String fauthorName;
    public String fuserId;
    public String updateType;
    /**
     * Image sizes are read with getInt; they default to 0 when absent and throw JSONException when
     * the value is not numeric.
     */
    public int imgWidth;
    public int imgHeight;
    public String title;
    public String desc;
    public String photoId;
    public String smallUrl;
    public String createTimestamp;
    public String updateTimestamp;
    public String middleUrl;
    public String bigUrl;
    public String originUrl;
    public String photoTopicId;
    /**
     * extraText, extraNote and extraLabel are never set by fromJson; only extraTitle, further
     * down, has a key.
     */
    public String extraText;
    public String extraNote;
    public String extraLabel;
    public String location;
    /**
     * Counts stay strings as given in the JSON, so callers parse them before doing arithmetic.
     */
    public String likeCount;
    public String commentCount;
    public String favoriteCount;
    public String authorAvatarUrl;
    public String authorName;
    public String authorEncodeId;
    public String photoTopic;
    public String themeId;
    public String themeTitle;
    public String themeSeriesId;
    public String themeSeriesTitle;
    public String themeSeriesJoinCount;
    public String themeSeriesCount;

    /**
     * Filled from the JSON key private and kept as raw text rather than a boolean or a
     * PrivacyLevel.
     */
    public String isPrivate;
    public String id;
    public String joinCount;
    public String interestCount;
    public String seriesId;
    public String seriesTitle;
    public String photo;
    public String babyAge;
    public String firstId;
    public String firstTitle;
    public String firstCount;
    public String photoTitle;
    public String myFirstCreateTs;
    /**
     * Read from author_id, independent of authorEncodeId; unlike in RecordComment, no second key
     * overwrites it.
     */
    public String authorId;
    public String userAvatarUrl;
    public String likeTimestamp;
    public String isMyFavorite;
    public String firstJoinUserCount;
    public String myPhotoId;
    /**
     * Filled from the key comment_cout, apart from commentCount, which comes from comment_count;
     * both can be set at once.
     */
    public String commentCount2;
    public String isMyself;
    public String extraTitle;
    public String photoFirstId;
    public String folderType;

    public String babySex;

    /** Local-only values, kept in the photos table by PhotoDao. */
    public String type;
    public String smallStatus;
    public String middleStatus;
    public String bigStatus;
    public String localPath;
    public String photoStatus;
    public String newComment;
    public String newFavorite;
    public String longitude;
    public String latitude;
    public String place;
    public String userEncodeId;
    /**
     * These four int fields default to 0, and fromJson never writes them.
     */
    public int syncSina;
    public int syncWeixin;
    public int syncRenren;
    public int syncTx;

    /**
     * Holds RecordComment objects, which are Serializable through RecordBase, so the list travels
     * with the photo when it is serialized.
     */
    public ArrayList commentList;

    /**
     * pageTitle and the extra fields from extraDesc through extraMark have no JSON key in
     * fromJson, so callers fill them.
     */
    public String pageTitle;

    public String extraDesc;
    public String extraName;
    public String extraLink;
    public String extraTag;
    public String extraValue;
    public String extraKey;
    public String extraData;

    /**
     * Int extras default to 0, so a 0 looks the same as an unassigned value.
     */
    public int extraCount;
    public int extraIndex;
    public int extraState;
    public int extraLevel;

    public String extraCode;
    public String extraMark;

    /**
     * Creating commentList here keeps it non-null, so it is empty when comment_list is absent or
     * an empty string.
     */
    public RecordPhoto() {
        commentList = new ArrayList();
    }

    /**
     * Each key is guarded by has, so absent keys keep their defaults and key order in the JSON
     * doesn't matter. Any JSONException propagates, and a caller looping over an array loses the
     * whole array's result.
     */
    public static RecordPhoto fromJson(JSONObject item) throws JSONException {
        RecordPhoto photo = new RecordPhoto();

        if (item.has("fauthor_name")) {
            photo.fauthorName = item.getString("fauthor_name");
        }
        if (item.has("fuser_id")) {
            photo.fuserId = item.getString("fuser_id");
        }
        if (item.has("update_type")) {
            photo.updateType = item.getString("update_type");
        }
        if (item.has("img_width")) {
            photo.imgWidth = item.getInt("img_width");
        }
        if (item.has("img_height")) {
            photo.imgHeight = item.getInt("img_height");
        }
        if (item.has("title")) {
            photo.title = item.getString("title");
        }
        if (item.has("desc")) {
            photo.desc = item.getString("desc");
        }
        if (item.has("photo_id")) {
            photo.photoId = item.getString("photo_id");
        }
        if (item.has("small_url")) {
            photo.smallUrl = item.getString("small_url");
        }
        if (item.has("create_timestamp")) {
            photo.createTimestamp = item.getString("create_timestamp");
        }
        if (item.has("update_timestamp")) {
            photo.updateTimestamp = item.getString("update_timestamp");
        }
        if (item.has("middle_url")) {
            photo.middleUrl = item.getString("middle_url");
        }
        if (item.has("big_url")) {
            photo.bigUrl = item.getString("big_url");
        }
        if (item.has("origin_url")) {
            photo.originUrl = item.getString("origin_url");
        }
        if (item.has("photo_topic_id")) {
            photo.photoTopicId = item.getString("photo_topic_id");
        }
        if (item.has("location")) {
            photo.location = item.getString("location");
        }
        if (item.has("like_count")) {
            photo.likeCount = item.getString("like_count");
        }
        if (item.has("comment_count")) {
            photo.commentCount = item.getString("comment_count");
        }
        if (item.has("favorite_count")) {
            photo.favoriteCount = item.getString("favorite_count");
        }
        if (item.has("author_avatar_url")) {
            photo.authorAvatarUrl = item.getString("author_avatar_url");
        }
        if (item.has("author_name")) {
            photo.authorName = item.getString("author_name");
        }
        if (item.has("author_encode_id")) {
            photo.authorEncodeId = item.getString("author_encode_id");
        }
        if (item.has("photo_topic")) {
            photo.photoTopic = item.getString("photo_topic");
        }
        // comment_list may come as an empty string instead of an array
        if (item.has("comment_list") && !item.getString("comment_list").equals("")) {
        	// Past the empty-string check, the value must be an array of objects; anything else
        	// makes getJSONArray or getJSONObject throw. Each element is parsed by
        	// RecordComment.fromJson and appended in order, so a two-comment array gives
        	// commentList size 2.
        	JSONArray comment_list = item.getJSONArray("comment_list");
            for (int ci = 0; ci < comment_list.length(); ci ++) {
                JSONObject object = comment_list.getJSONObject(ci);
                photo.commentList.add(RecordComment.fromJson(object));
            }
        }
        // The theme and series keys below fill separate field pairs: theme_series_id and
        // theme_series_title go to themeSeriesId and themeSeriesTitle, while series_id and
        // series_title go to seriesId and seriesTitle.
        if (item.has("theme_id")) {
            photo.themeId = item.getString("theme_id");
        }
        if (item.has("theme_title")) {
            photo.themeTitle = item.getString("theme_title");
        }
        if (item.has("theme_series_id")) {
            photo.themeSeriesId = item.getString("theme_series_id");
        }
        if (item.has("theme_series_title")) {
            photo.themeSeriesTitle = item.getString("theme_series_title");
        }
        if (item.has("theme_series_join_count")) {
            photo.themeSeriesJoinCount = item.getString("theme_series_join_count");
        }
        if (item.has("theme_series_count")) {
            photo.themeSeriesCount = item.getString("theme_series_count");
        }
    	if (item.has("private")) {
    		photo.isPrivate = item.getString("private");
    	}
    	if (item.has("id")) {
    		photo.id = item.getString("id");
    	}
    	if (item.has("join_count")) {
    		photo.joinCount = item.getString("join_count");
    	}
    	if (item.has("interest_count")) {
    		photo.interestCount = item.getString("interest_count");
    	}
    	if (item.has("series_id")) {
    		photo.seriesId = item.getString("series_id");
    	}
    	if (item.has("series_title")) {
    		photo.seriesTitle = item.getString("series_title");
    	}
    	if (item.has("photo")) {
    		photo.photo = item.getString("photo");
    	}
    	if (item.has("baby_age")) {
    		photo.babyAge = item.getString("baby_age");
    	}
    	if (item.has("favorite_count")) {
    		photo.favoriteCount = item.getString("favorite_count");
    	}
    	if (item.has("first_id")) {
    		photo.firstId = item.getString("first_id");
    	}
    	if (item.has("first_title")) {
    		photo.firstTitle = item.getString("first_title");
    	}
    	if (item.has("first_count")) {
    		photo.firstCount = item.getString("first_count");
    	}
    	if (item.has("photo_title")) {
    		photo.photoTitle = item.getString("photo_title");
    	}
    	if (item.has("my_first_create_ts")) {
    		photo.myFirstCreateTs = item.getString("my_first_create_ts");
    	}
    	if (item.has("author_id")) {
    		photo.authorId = item.getString("author_id");
    	}
    	if (item.has("user_avatar_url")) {
    		photo.userAvatarUrl = item.getString("user_avatar_url");
    	}
    	if (item.has("like_timestamp")) {
    		photo.likeTimestamp = item.getString("like_timestamp");
    	}
    	if (item.has("is_my_favorite")) {
    		photo.isMyFavorite = item.getString("is_my_favorite");
    	}
    	if (item.has("first_join_user_count")) {
    		photo.firstJoinUserCount = item.getString("first_join_user_count");
    	}
    	if (item.has("my_photo_id")) {
    		photo.myPhotoId = item.getString("my_photo_id");
    	}
    	if (item.has("comment_cout")) {
    		photo.commentCount2 = item.getString("comment_cout");
    	}
    	if (item.has("is_myself")) {
    		photo.isMyself = item.getString("is_myself");
    	}
    	if (item.has("extra_title")) {
    		photo.extraTitle = item.getString("extra_title");
    	}
    	// photo_first_id fills photoFirstId, which is distinct from firstId, read from first_id.
    	if (item.has("photo_first_id")) {
    		photo.photoFirstId = item.getString("photo_first_id");
    	}
    	if (item.has("folder_type")) {
    		photo.folderType = item.getString("folder_type");
    	}
    	if (item.has("baby_sex")) {
    		photo.babySex = item.getString("baby_sex");
    	}
        return photo;
    }
}
