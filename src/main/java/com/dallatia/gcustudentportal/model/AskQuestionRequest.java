/*
 * Request body for posting a question, serialized by Gson under the annotated keys; it is
 * write-only, with no getters.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AskQuestionRequest {

    @SerializedName("TopicId")
    @Expose
    private String topicId;
    @SerializedName("CourseId")
    @Expose
    private String courseId;
    @SerializedName("SemId")
    @Expose
    private String semId;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Batch")
    @Expose
    private String batch;

    /**
     * Sets all seven fields; the ids and batch are strings here, so the caller supplies them
     * already as text.
     */
    public AskQuestionRequest(String topicId, String courseId, String semId, String title, String message, String remarks, String batch) {
        this.topicId = topicId;
        this.courseId = courseId;
        this.semId = semId;
        this.title = title;
        this.message = message;
        this.remarks = remarks;
        this.batch = batch;
    }
}
