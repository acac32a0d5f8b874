package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exam of a timetable as read by Gson. All values are kept as server strings.
 */
public class ExamTimeTable {

    @SerializedName("SubjectName")
    @Expose
    private String subjectName;
    /**
     * "<date> <day name>". The adapter splits it on whitespace and reads both parts.
     */
    @SerializedName("ExamDate")
    @Expose
    private String examDate;
    @SerializedName("ExamStartTime")
    @Expose
    private String examStartTime;
    @SerializedName("ExamEndTime")
    @Expose
    private String examEndTime;

    public String getSubjectName() {
        return subjectName;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getExamStartTime() {
        return examStartTime;
    }

    public String getExamEndTime() {
        return examEndTime;
    }
}
