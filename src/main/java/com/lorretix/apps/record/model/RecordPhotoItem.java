/*
 * Holds one photo_list entry, filled field by field in RecordAlbum.fromJson.
 */
package com.lorretix.apps.record.model;

public class RecordPhotoItem {
    public String photoId;
    public String authorName;
    public String smallUrl;
}
