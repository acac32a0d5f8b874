/*
 * One subject row from a regular exam application reply, filled by Gson from the JSON key named in
 * each annotation and exposed read-only through getters.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectsForRegularExamApplication {
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("SubjectCode")
    @Expose
    private String subjectCode;
    @SerializedName("SubjectName")
    @Expose
    private String subjectName;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * Boxed numeric fields stay null when the key is absent, so unboxing a getter result to int
     * throws NullPointerException.
     */
    @SerializedName("EnableStatus")
    @Expose
    private Integer enableStatus;
    /**
     * Both dates are kept as the raw strings the server sends, and nothing here parses them or
     * checks their format.
     */
    @SerializedName("ValidityDate")
    @Expose
    private String validityDate;
    @SerializedName("ExtendedValidityDate")
    @Expose
    private String extendedValidityDate;
    @SerializedName("DueAmount")
    @Expose
    private Integer dueAmount;

    public Integer getId() {
        return id;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getType() {
        return type;
    }

    public Integer getEnableStatus() {
        return enableStatus;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public String getExtendedValidityDate() {
        return extendedValidityDate;
    }

    public Integer getDueAmount() {
        return dueAmount;
    }
}
