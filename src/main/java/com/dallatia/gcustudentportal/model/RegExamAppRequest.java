/*
 * Builds a request body from an exam group id, an amount and a list of subject ids, all set once
 * in the constructor and read back through getters. toString prints all three.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegExamAppRequest {

    @SerializedName("examGroupId")
    @Expose
    private Integer examGroupId;

    @SerializedName("amount")
    @Expose
    private Integer amount;

    @SerializedName("subjectList")
    @Expose
    private ArrayList<Integer> subjectList = null;

    public RegExamAppRequest(Integer examGroupId, Integer amount, ArrayList<Integer> subjectList) {
        this.examGroupId = examGroupId;
        this.amount = amount;
        this.subjectList = subjectList;
    }

    public Integer getExamGroupId() {
        return examGroupId;
    }

    public Integer getAmount() {
        return amount;
    }

    public ArrayList<Integer> getSubjectList() {
        return subjectList;
    }

    /**
     * The list is printed through ArrayList.toString. For example, examGroupId 3, amount 500 and
     * subjects [7, 9] print as RegExamAppRequest{examGroupId=3, amount=500, subjectList=[7, 9]},
     * and a null list prints as null.
     */
    @Override
    public String toString() {
        return "RegExamAppRequest{" +
                "examGroupId=" + examGroupId +
                ", amount=" + amount +
                ", subjectList=" + subjectList +
                '}';
    }
}
