/*
 * Holds the four string parts of a reply message, keyed "MsgId", "RMsgId", "Title" and "Message"
 * in JSON. The constructor sets them once and the getters read them.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplyRequest {

    @SerializedName("MsgId")
    @Expose
    private String msgId;
    @SerializedName("RMsgId")
    @Expose
    private String RMsgId;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Message")
    @Expose
    private String message;

    public ReplyRequest(String msgId, String rMsgId, String title, String message) {
        this.msgId = msgId;
        // "this." is not needed because the field RMsgId and the parameter rMsgId differ in case.
        // Renaming the parameter to RMsgId would make this line assign the parameter to itself.
        RMsgId = rMsgId;
        this.title = title;
        this.message = message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getRMsgId() {
        return RMsgId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
