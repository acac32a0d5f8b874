/*
 * Request body for adding a topic, turned into JSON by Gson using the @SerializedName keys. It has
 * no getters, so its values are only read through serialization. The two-argument constructor sets
 * just the topic name and subject id; with Gson's default settings null fields are omitted, so
 * that form sends only those two keys.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddTopicRequest {

    @SerializedName("TopicName")
    @Expose
    private String topicName;
    @SerializedName("SubjectId")
    @Expose
    private String subjectId;
    /**
     * The keys "id" and "insDate" start lower case, unlike the rest; they must match the server's
     * spelling exactly.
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
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("UserType")
    @Expose
    private Integer userType;
    @SerializedName("UserTypeName")
    @Expose
    private String userTypeName;
    @SerializedName("ApprovedBy")
    @Expose
    private Integer approvedBy;
    @SerializedName("ApprovedByName")
    @Expose
    private String approvedByName;
    @SerializedName("ApprovedDate")
    @Expose
    private String approvedDate;
    @SerializedName("DeletedBy")
    @Expose
    private Integer deletedBy;
    @SerializedName("DeletedByName")
    @Expose
    private String deletedByName;
    @SerializedName("DeletedDate")
    @Expose
    private String deletedDate;

    public AddTopicRequest(String topicName, String subjectId) {
        this.topicName = topicName;
        this.subjectId = subjectId;
    }

    /**
     * Sets every field in declaration order; any argument passed as null is left out of the JSON
     * under Gson's default settings, just as with the short constructor.
     */
    public AddTopicRequest(String topicName, String subjectId, Integer id, Integer insOprId, String insDate, String insUser, Integer status, String remarks, Integer userType, String userTypeName, Integer approvedBy, String approvedByName, String approvedDate, Integer deletedBy, String deletedByName, String deletedDate) {
        this.topicName = topicName;
        this.subjectId = subjectId;
        this.id = id;
        this.insOprId = insOprId;
        this.insDate = insDate;
        this.insUser = insUser;
        this.status = status;
        this.remarks = remarks;
        this.userType = userType;
        this.userTypeName = userTypeName;
        this.approvedBy = approvedBy;
        this.approvedByName = approvedByName;
        this.approvedDate = approvedDate;
        this.deletedBy = deletedBy;
        this.deletedByName = deletedByName;
        this.deletedDate = deletedDate;
    }
}
