/*
 * Mutable holder for a draft's eight string fields, which are public and also have plain setters.
 * It is Serializable through RecordBase as well as by its own declaration, and nothing here parses
 * JSON.
 */
package com.lorretix.apps.record.model;

import java.io.Serializable;

public class RecordDraft extends RecordBase implements Serializable
{
    public String title;
    public String category;
    public String summary;
    public String source;
    public String tags;
    public String location;
    public String imageUrl;
    public String remark;

    /**
     * Each setter only assigns its argument, accepting null or empty text without checks.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
