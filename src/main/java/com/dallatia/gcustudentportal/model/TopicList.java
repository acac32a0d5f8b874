/*
 * One topic record parsed by Gson, holding its name, its subject link and audit data on who
 * inserted, approved or deleted it and when. All fields are read-only through getters, and each
 * one is null when the reply leaves its key out.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicList {

    @SerializedName("TopicName")
    @Expose
    private String topicName;
    @SerializedName("SubjectId")
    @Expose
    private Integer subjectId;
    /**
     * The keys "id" and "insDate" start in lowercase while the rest are capitalized, and Gson
     * matches them case-sensitively.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("InsOprId")
    @Expose
    private Integer insOprId;
    @SerializedName("insDate")
    @Expose
    private String insDate;
    @SerializedName("InsUser")
    @Expose
    private String insUser;
    /**
     * Status and UserType are kept as the raw numeric codes from the reply, and this class
     * attaches no meaning to them.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    /**
     * Remarks and the approver and deleter ids and names are typed Object, so Gson builds them
     * from whatever JSON arrives, such as a String, a Double or a map, and callers must check the
     * type before casting.
     */
    @SerializedName("Remarks")
    @Expose
    private Object remarks;
    @SerializedName("UserType")
    @Expose
    private Integer userType;
    @SerializedName("UserTypeName")
    @Expose
    private String userTypeName;
    @SerializedName("ApprovedBy")
    @Expose
    private Object approvedBy;
    @SerializedName("ApprovedByName")
    @Expose
    private Object approvedByName;
    /**
     * The dates stay raw strings, and nothing here parses them or ties them to Status.
     */
    @SerializedName("ApprovedDate")
    @Expose
    private String approvedDate;
    @SerializedName("DeletedBy")
    @Expose
    private Object deletedBy;
    @SerializedName("DeletedByName")
    @Expose
    private Object deletedByName;
    @SerializedName("DeletedDate")
    @Expose
    private String deletedDate;

    public String getTopicName() {
        return topicName;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInsOprId() {
        return insOprId;
    }

    public String getInsDate() {
        return insDate;
    }

    public String getInsUser() {
        return insUser;
    }

    public Integer getStatus() {
        return status;
    }

    public Object getRemarks() {
        return remarks;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public Object getApprovedBy() {
        return approvedBy;
    }

    public Object getApprovedByName() {
        return approvedByName;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public Object getDeletedBy() {
        return deletedBy;
    }

    public Object getDeletedByName() {
        return deletedByName;
    }

    public String getDeletedDate() {
        return deletedDate;
    }
}
