/*
 * One exam entry read by Gson; ViewResultFragment shows its name in the spinner and passes its id
 * to the result request.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamName {
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ExamName")
    @Expose
    private String examName;
    @SerializedName("Type")
    @Expose
    private String type;

    public ExamName(Integer id, String examName, String type) {
        this.id = id;
        this.examName = examName;
        this.type = type;
    }

    /**
     * Boxed, so it is null if the "Id" key is missing from the JSON.
     */
    public Integer getId() {
        return id;
    }

    public String getExamName() {
        return examName;
    }

    public String getType() {
        return type;
    }

}
