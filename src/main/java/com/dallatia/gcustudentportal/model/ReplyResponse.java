/*
 * Holds one reply read from JSON: its id, title and message, the inserting user and date, four
 * reaction counters and a list of attached files. Gson fills it through the default constructor.
 * There are no setters, and any missing key leaves its field null.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReplyResponse {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("insOprId")
    @Expose
    private Integer insOprId;
    @SerializedName("InsUser")
    @Expose
    private String insUser;
    @SerializedName("InsDate")
    @Expose
    private String insDate;
    /**
     * The four counters are boxed Integers, so a missing key gives null rather than zero. Summing
     * or comparing them without a null check would throw on unboxing.
     */
    @SerializedName("StaffRecommended")
    @Expose
    private Integer staffRecommended;
    @SerializedName("StudentRecommended")
    @Expose
    private Integer studentRecommended;
    @SerializedName("StaffUnLike")
    @Expose
    private Integer staffUnLike;
    @SerializedName("StudentUnLike")
    @Expose
    private Integer studentUnLike;
    /**
     * ForumFile is not imported, so it lives in this same package. The list stays null when
     * "Files" is absent, so guard before iterating.
     */
    @SerializedName("Files")
    @Expose
    private ArrayList<ForumFile> files = null;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Integer getInsOprId() {
        return insOprId;
    }

    public String getInsUser() {
        return insUser;
    }

    public String getInsDate() {
        return insDate;
    }

    public Integer getStaffRecommended() {
        return staffRecommended;
    }

    public Integer getStudentRecommended() {
        return studentRecommended;
    }

    public Integer getStaffUnLike() {
        return staffUnLike;
    }

    public Integer getStudentUnLike() {
        return studentUnLike;
    }

    public ArrayList<ForumFile> getFiles() {
        return files;
    }
}
