package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One received message as read by Gson. It is Serializable because the inbox passes it to
 * ViewInBoxMessageActivity as the "message" extra.
 */
public class MessageInboxItem implements Serializable {

    /**
     * Sent back to the server, as a String, to mark the message as read.
     */
    @SerializedName("MsgId")
    @Expose
    private Integer msgId;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Comma-separated sender names.
     */
    @SerializedName("SendFrom")
    @Expose
    private String sendFrom;
    /**
     * Null when the key is missing; the dashboard unboxes it to count unread messages.
     */
    @SerializedName("IsRead")
    @Expose
    private Boolean read;
    @SerializedName("SendDate")
    @Expose
    private String sendDate;

    public Integer getMsgId() {
        return msgId;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getSendFrom() {
        return sendFrom;
    }

    public Boolean getRead() {
        return read;
    }
}
