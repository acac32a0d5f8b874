/*
 * Wraps a reply holding a list of TimeTable sessions and a start date, plus success, response and
 * error fields, all filled by Gson.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeTableResponse {

    /**
     * The JSON key is DailyTimetableList even though the getter is getDailyTimetable, so renaming
     * the field is harmless but the annotation string must keep matching the server.
     */
    @SerializedName("DailyTimetableList")
    @Expose
    private ArrayList<TimeTable> dailyTimetable = null;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("Successful")
    @Expose
    private Boolean successful;
    @SerializedName("Response")
    @Expose
    private Object response;
    @SerializedName("Error")
    @Expose
    private Object error;

    public ArrayList<TimeTable> getDailyTimetable() {
        return dailyTimetable;
    }

    public String getStartDate() {
        return startDate;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public Object getResponse() {
        return response;
    }

    public Object getError() {
        return error;
    }

}
