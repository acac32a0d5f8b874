/*
 * One session row of a weekly attendance view, holding the session number, date, day, timing,
 * subject abbreviation and an attendance marker, all parsed by Gson.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeeklyAttendanceList {

    @SerializedName("SessionNo")
    @Expose
    private Integer sessionNo;
    @SerializedName("SessionDate")
    @Expose
    private String sessionDate;
    @SerializedName("SessionDayName")
    @Expose
    private String sessionDayName;
    @SerializedName("SessionTiming")
    @Expose
    private String sessionTiming;
    @SerializedName("SubjectAbbr")
    @Expose
    private String subjectAbbr;
    /**
     * The attendance value is kept as the raw string sent by the server, and this class neither
     * interprets nor checks it.
     */
    @SerializedName("Att")
    @Expose
    private String att;

    public Integer getSessionNo() {
        return sessionNo;
    }

    public String getSessionTiming() {
        return sessionTiming;
    }

    public String getSubjectAbbr() {
        return subjectAbbr;
    }

    public String getAtt() {
        return att;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public String getSessionDayName() {
        return sessionDayName;
    }

}
