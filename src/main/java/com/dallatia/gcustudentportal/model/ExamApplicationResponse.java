package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an exam application. Only the Successful flag is read.
 */
public class ExamApplicationResponse {

    @SerializedName("Successful")
    @Expose
    private Boolean successful;

    /**
     * Null when the key is missing; unboxing it in a condition would then throw.
     */
    public Boolean getSuccessful() {
        return successful;
    }
}
