/*
 * Packs a study material entry as five strings keyed for JSON: a topic, a media name and type, a
 * session details id and the uploaded URLs. The constructor sets every value. topic alone has a
 * setter, so it is the only value that can change afterwards.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveStdyMaterialModel {

    @SerializedName("Topic")
    @Expose
    private String topic;
    @SerializedName("MediaName")
    @Expose
    private String mediaName;
    @SerializedName("MediaType")
    @Expose
    private String mediaType;
    @SerializedName("SessionDetailsId")
    @Expose
    private String sessionDetailsId;
    /**
     * This is one String rather than a list, so several URLs must already be combined into a
     * single string by whoever builds the object.
     */
    @SerializedName("UploadedURLs")
    @Expose
    private String uploadedURLs;

    public SaveStdyMaterialModel(String topic, String mediaName, String mediaType, String sessionDetailsId, String uploadedURLs) {
        this.topic = topic;
        this.mediaName = mediaName;
        this.mediaType = mediaType;
        this.sessionDetailsId = sessionDetailsId;
        this.uploadedURLs = uploadedURLs;
    }

    public String getTopic() {
        return topic;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSessionDetailsId() {
        return sessionDetailsId;
    }

    public String getUploadedURLs() {
        return uploadedURLs;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
