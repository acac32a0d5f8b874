/*
 * One timetable session as parsed by Gson, with the session number, date, weekday name, timing and
 * faculty kept exactly as the server sends them.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeTable {

    @SerializedName("Faculty")
    @Expose
    private String faculty;
    @SerializedName("SessionNo")
    @Expose
    private Integer sessionNo;
    /**
     * Date, day name and timing are plain strings, and nothing here parses them or checks that
     * they agree with each other.
     */
    @SerializedName("SessionDate")
    @Expose
    private String sessionDate;
    @SerializedName("SessionDayName")
    @Expose
    private String sessionDayName;
    @SerializedName("SessionTiming")
    @Expose
    private String sessionTiming;

    public Integer getSessionNo() {
        return sessionNo;
    }

    public String getSessionTiming() {
        return sessionTiming;
    }

    public String getFaculty() {
        return faculty;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public String getSessionDayName() {
        return sessionDayName;
    }

}
