/*
 * One topic with its id, title, subject id and unread count, parsed by Gson and exposed through
 * getters.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadTopic {

    @SerializedName("TopicId")
    @Expose
    private Integer topicId;
    @SerializedName("Topic")
    @Expose
    private String topic;
    @SerializedName("SubjectId")
    @Expose
    private Integer subjectId;
    /**
     * The count is boxed, so a missing key leaves it null, and unboxing the getter result to int
     * then throws.
     */
    @SerializedName("UnReadCount")
    @Expose
    private Integer unReadCount;

    public Integer getTopicId() {
        return topicId;
    }

    public String getTopic() {
        return topic;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }
}
