/*
 * Describes one subject a student may apply for in a supplementary exam, with marks, fees, payment
 * and validity fields that Gson parses from the JSON keys given in the annotations. Besides the
 * parsed data it carries one mutable flag that only setChecked changes and only isChecked reads.
 * It implements Comparable so that instances can be handed to ordering code.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectsForSuppExamApplication implements Comparable<SubjectsForSuppExamApplication> {

    @SerializedName("StudentId")
    @Expose
    private String studentId;
    @SerializedName("ProgramCode")
    @Expose
    private String programCode;

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @SerializedName("ProgramTitle")
    @Expose
    private String programTitle;
    @SerializedName("StudentName")
    @Expose
    private String studentName;
    /**
     * Unlike the other keys, this one is lowercase, and Gson matches names case-sensitively, so
     * the server must send exactly "type".
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("SubjectId")
    @Expose
    private Integer subjectId;
    @SerializedName("MonthYear")
    @Expose
    private String monthYear;
    @SerializedName("SubjectName")
    @Expose
    private String subjectName;
    @SerializedName("CollegeName")
    @Expose
    private String collegeName;
    @SerializedName("Semester")
    @Expose
    private String semester;
    @SerializedName("RegisterNumber")
    @Expose
    private String registerNumber;
    @SerializedName("SubjectCode")
    @Expose
    private String subjectCode;
    /**
     * Scored marks are strings while the maxima are Integers, so comparing a score with its
     * maximum needs a parse, which can fail on non-numeric text.
     */
    @SerializedName("CiaScored")
    @Expose
    private String ciaScored;
    @SerializedName("CiaMax")
    @Expose
    private Integer ciaMax;
    @SerializedName("ESEScored")
    @Expose
    private String eSEScored;
    @SerializedName("EseMax")
    @Expose
    private Integer eseMax;
    @SerializedName("PassStatus")
    @Expose
    private String passStatus;
    /**
     * FeeAmt and ToBePaidAmt are separate parsed values, and nothing here derives one from the
     * other.
     */
    @SerializedName("FeeAmt")
    @Expose
    private Integer feeAmt;
    @SerializedName("ToBePaidAmt")
    @Expose
    private Integer toBePaidAmt;
    /**
     * EnableStatus is a String in this class, whereas SubjectsForRegularExamApplication reads the
     * same key as an Integer, so values from the two classes do not compare directly.
     */
    @SerializedName("EnableStatus")
    @Expose
    private String enableStatus;
    @SerializedName("PaymentStatus")
    @Expose
    private Integer paymentStatus;
    @SerializedName("ValidityDate")
    @Expose
    private String validityDate;
    @SerializedName("ExtendedValidityDate")
    @Expose
    private String extendedValidityDate;


    public String getStudentName() {
        return studentName;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getType() {
        return type;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public String getSemester() {
        return semester;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getCiaScored() {
        return ciaScored;
    }

    public Integer getCiaMax() {
        return ciaMax;
    }

    public String geteSEScored() {
        return eSEScored;
    }

    public Integer getEseMax() {
        return eseMax;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public Integer getFeeAmt() {
        return feeAmt;
    }

    public Integer getToBePaidAmt() {
        return toBePaidAmt;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public String getExtendedValidityDate() {
        return extendedValidityDate;
    }

    @Override
    public int compareTo(SubjectsForSuppExamApplication subjectsForSuppExamApplication) {
        return 0;
    }
}
