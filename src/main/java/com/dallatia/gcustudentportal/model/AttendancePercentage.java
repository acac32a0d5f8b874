/*
 * Per-subject attendance figures for a student as read by Gson from the annotated JSON keys;
 * values are returned as received and nothing is computed here.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendancePercentage {
    @SerializedName("Student_ID")
    @Expose
    private String studentID;
    @SerializedName("Subject_name")
    @Expose
    private String subjectName;
    /**
     * Boxed Integer fields stay null when their key is absent from the JSON, so callers should
     * check them before unboxing.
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
