/*
 * One subject's row of an exam result as parsed by Gson, handed as a list to ExamResultAdapter by
 * ViewResultFragment. Every field has a getter, and nothing is computed or validated here. Scores,
 * maxima, pass status and result status come back exactly as the server sent them.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamResult {

    @SerializedName("SubjectType")
    @Expose
    private String subjectType;
    @SerializedName("SubjectName")
    @Expose
    private String subjectName;
    @SerializedName("CourseCode")
    @Expose
    private String courseCode;
    /**
     * Scored values are String while the matching maxima are Integer, so comparing or adding them
     * needs a parse first, and a non-numeric score text will not parse.
     */
    @SerializedName("CIAScored")
    @Expose
    private String cIAScored;
    @SerializedName("CIAMax")
    @Expose
    private Integer cIAMax;
    @SerializedName("ESEMax")
    @Expose
    private Integer eSEMax;
    @SerializedName("ESEScored")
    @Expose
    private String eSEScored;
    /**
     * The dissertation, project report and viva voce fields are typed Object, so Gson stores
     * whatever JSON value arrives, for example a number, text or null, and callers must check the
     * type before casting.
     */
    @SerializedName("DissertationPresentationMax")
    @Expose
    private Object dissertationPresentationMax;
    @SerializedName("DissertationEvaluationMax")
    @Expose
    private Object dissertationEvaluationMax;
    @SerializedName("DissertationEvaluationScore")
    @Expose
    private Object dissertationEvaluationScore;
    @SerializedName("ProjectReportMax")
    @Expose
    private Object projectReportMax;
    @SerializedName("DissertationPresentationScore")
    @Expose
    private Object dissertationPresentationScore;
    @SerializedName("ProjectReportScore")
    @Expose
    private Object projectReportScore;
    @SerializedName("VivaVoceMax")
    @Expose
    private Object vivaVoceMax;
    @SerializedName("VivaVoceScore")
    @Expose
    private Object vivaVoceScore;
    @SerializedName("PassStatus")
    @Expose
    private String passStatus;
    /**
     * Integer fields are boxed and stay null when their key is absent; unboxing them directly
     * would throw.
     */
    @SerializedName("FK_ExamAssessment")
    @Expose
    private Integer fKExamAssessment;
    @SerializedName("CourseType")
    @Expose
    private Integer courseType;
    @SerializedName("ResultStatus")
    @Expose
    private String resultStatus;

    public String getCourseCode() {
        return courseCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    /**
     * Getter names follow the field names as written, including the lower-case prefix, so
     * getcIAScored returns the "CIAScored" value.
     */
    public String getcIAScored() {
        return cIAScored;
    }

    public Integer getcIAMax() {
        return cIAMax;
    }

    public Integer geteSEMax() {
        return eSEMax;
    }

    public String geteSEScored() {
        return eSEScored;
    }

    public Object getDissertationPresentationMax() {
        return dissertationPresentationMax;
    }

    public Object getDissertationEvaluationMax() {
        return dissertationEvaluationMax;
    }

    public Object getDissertationEvaluationScore() {
        return dissertationEvaluationScore;
    }

    public Object getProjectReportMax() {
        return projectReportMax;
    }

    public Object getDissertationPresentationScore() {
        return dissertationPresentationScore;
    }

    public Object getProjectReportScore() {
        return projectReportScore;
    }

    public Object getVivaVoceMax() {
        return vivaVoceMax;
    }

    public Object getVivaVoceScore() {
        return vivaVoceScore;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public Integer getfKExamAssessment() {
        return fKExamAssessment;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
