/*
 * Wraps a list of TopicList records with the success flag and status fields, parsed by Gson and
 * read only through getters.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicListResponse {

    /**
     * The list is null, not empty, when the key is absent, so callers must check for null before
     * looping.
     */
    @SerializedName("TopicList")
    @Expose
    private ArrayList<TopicList> topicList = null;
    @SerializedName("Successful")
    @Expose
    private Boolean successful;
    @SerializedName("SessionResponse")
    @Expose
    private Object sessionResponse;
    @SerializedName("Response")
    @Expose
    private Object response;
    /**
     * Error, Response and SessionResponse keep their raw JSON shape as Object values.
     */
    @SerializedName("Error")
    @Expose
    private Object error;

    public ArrayList<TopicList> getTopicList() {
        return topicList;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public Object getSessionResponse() {
        return sessionResponse;
    }

    public Object getResponse() {
        return response;
    }

    public Object getError() {
        return error;
    }

}
