/*
 * Wraps the list of UnreadTopic entries together with the shared success and status fields that
 * Gson fills from the reply.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnReadTopicResponse {

    /**
     * The list stays null when the reply has no UnreadTopics key, while an empty JSON array yields
     * an empty list instead.
     */
    @SerializedName("UnreadTopics")
    @Expose
    private ArrayList<UnreadTopic> unreadTopics = null;
    @SerializedName("Successful")
    @Expose
    private Boolean successful;
    @SerializedName("SessionResponse")
    @Expose
    private Object sessionResponse;
    @SerializedName("Response")
    @Expose
    private Object response;
    @SerializedName("Error")
    @Expose
    private Object error;

    public ArrayList<UnreadTopic> getUnreadTopics() {
        return unreadTopics;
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
