/*
 * Request body for a vote, built through the constructor. It has no getters or setters, so its
 * three values leave only through Gson serialization under the annotated keys.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoteRequest
{

    @SerializedName("MsgId")
    @Expose
    private String msgId;
    @SerializedName("RMsgId")
    @Expose
    private String rMsgId;
    @SerializedName("VoteType")
    @Expose
    private String voteType;

    public VoteRequest(String msgId, String rMsgId, String voteType) {
        this.msgId = msgId;
        this.rMsgId = rMsgId;
        this.voteType = voteType;
    }
}
