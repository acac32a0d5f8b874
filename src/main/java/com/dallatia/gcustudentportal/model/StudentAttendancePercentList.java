/*
 * Holds one row of attendance figures for a student and a subject, read from JSON by Gson and
 * exposed through getters only.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendancePercentList {

    @SerializedName("Student_ID")
    @Expose
    private String studentID;
    @SerializedName("Subject_name")
    @Expose
    private String subjectName;
    /**
     * The counts and percentages are all Integers supplied by the server. The class computes
     * nothing, so presentPercent is not derived here from presentStatus and totalClasses. Each
     * value is null when its key is missing.
     */
    @SerializedName("PresentStatus")
    @Expose
    private Integer presentStatus;
    @SerializedName("TotalClasses")
    @Expose
    private Integer totalClasses;
    @SerializedName("PresentPercent")
    @Expose
    private Integer presentPercent;
    @SerializedName("AbsentPercent")
    @Expose
    private Integer absentPercent;

    public String getStudentID() {
        return studentID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Integer getPresentStatus() {
        return presentStatus;
    }

    public Integer getTotalClasses() {
        return totalClasses;
    }

    public Integer getPresentPercent() {
        return presentPercent;
    }

    public Integer getAbsentPercent() {
        return absentPercent;
    }
}
