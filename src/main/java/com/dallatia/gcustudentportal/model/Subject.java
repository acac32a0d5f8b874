/*
 * Holds one subject record read from JSON. It covers ids linking the subject to a course and a
 * course year, its name and codes, total marks, ordering and flags, plus insert and modify audit
 * fields. Gson fills it through the default constructor, there are no setters, and any missing key
 * leaves its field null.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subject {

    @SerializedName("Subject_id")
    @Expose
    private Integer subjectId;
    @SerializedName("Course_id")
    @Expose
    private Integer courseId;
    @SerializedName("Subject_name")
    @Expose
    private String subjectName;
    /**
     * subType and isOptional are boxed Booleans, so a missing key gives null.
     * Boolean.TRUE.equals(getSubType()) treats null as false without risk of a
     * NullPointerException.
     */
    @SerializedName("Sub_Type")
    @Expose
    private Boolean subType;
    @SerializedName("Total_marks")
    @Expose
    private Integer totalMarks;
    @SerializedName("Course_Year_ID")
    @Expose
    private Integer courseYearID;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("InsOprId")
    @Expose
    private Integer insOprId;
    @SerializedName("InsDate")
    @Expose
    private String insDate;
    /**
     * The modify id and date, department and subject code are Object and take whatever JSON type
     * arrives. insOprId and insDate are typed, so only the insert fields can be read without a
     * type check.
     */
    @SerializedName("ModOprId")
    @Expose
    private Object modOprId;
    @SerializedName("ModDate")
    @Expose
    private Object modDate;
    @SerializedName("IsOptional")
    @Expose
    private Boolean isOptional;
    @SerializedName("CourseCode")
    @Expose
    private String courseCode;
    @SerializedName("department")
    @Expose
    private Object department;
    /**
     * This is a Double, so a JSON value of 5 comes back as 5.0. Getting a whole number needs
     * intValue or a cast.
     */
    @SerializedName("effective_year")
    @Expose
    private Double effectiveYear;
    /**
     * subOrder is a boxed Integer, so sorting subjects by it needs a null-safe comparator when the
     * key can be missing.
     */
    @SerializedName("sub_order")
    @Expose
    private Integer subOrder;
    @SerializedName("specialisation")
    @Expose
    private Integer specialisation;
    @SerializedName("SubjectCode")
    @Expose
    private Object subjectCode;
    @SerializedName("ac_year")
    @Expose
    private Integer acYear;

    public Integer getSubjectId() {
        return subjectId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Boolean getSubType() {
        return subType;
    }

    public Integer getTotalMarks() {
        return totalMarks;
    }

    public Integer getCourseYearID() {
        return courseYearID;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns the isOptional field; the getter name drops the "is" prefix.
     */
    public Boolean getOptional() {
        return isOptional;
    }

    public Double getEffectiveYear() {
        return effectiveYear;
    }

    public Integer getSubOrder() {
        return subOrder;
    }

    public Object getDepartment() {
        return department;
    }

    public Integer getSpecialisation() {
        return specialisation;
    }

    public Object getSubjectCode() {
        return subjectCode;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public Integer getAcYear() {
        return acYear;
    }

    public Integer getInsOprId() {
        return insOprId;
    }

    public String getInsDate() {
        return insDate;
    }

    public Object getModOprId() {
        return modOprId;
    }

    public Object getModDate() {
        return modDate;
    }
}
