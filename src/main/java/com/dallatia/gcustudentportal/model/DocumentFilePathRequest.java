/*
 * Write-only request body of four values, two message ids, a media type id and a media name,
 * serialized by Gson under the annotated keys and set together by the constructor.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentFilePathRequest {

    @SerializedName("MsgId")
    @Expose
    private String msgId;
    @SerializedName("RMsgId")
    @Expose
    private String rMsgId;
    @SerializedName("MediaTypeId")
    @Expose
    private Integer mediaTypeId;
    @SerializedName("MediaName")
    @Expose
    private String mediaName;

    public DocumentFilePathRequest(String msgId, String rMsgId, Integer mediaTypeId, String mediaName) {
        this.msgId = msgId;
        this.rMsgId = rMsgId;
        this.mediaTypeId = mediaTypeId;
        this.mediaName = mediaName;
    }
}
