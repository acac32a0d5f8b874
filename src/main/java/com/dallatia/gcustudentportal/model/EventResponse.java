/*
 * Reply parsed by Gson, holding a success flag, three untyped fields and a list of NoticeEvent
 * entries.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventResponse {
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
    /**
     * Starts as null and stays null when the JSON has no "NoticeEvents" key, so the result of
     * getNoticeEvents needs a null check before iterating.
     */
    @SerializedName("NoticeEvents")
    @Expose
    private ArrayList<NoticeEvent> noticeEvents = null;

    public ArrayList<NoticeEvent> getNoticeEvents() {
        return noticeEvents;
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
