/*
 * One voter entry parsed by Gson, with an id, a name and a numeric user type, read through getters
 * only.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Voter {

    @SerializedName("VoterId")
    @Expose
    private String voterId;
    /**
     * This field is an Integer rather than an int, so a missing key gives null.
     */
    @SerializedName("UserType")
    @Expose
    private Integer userType;
    @SerializedName("VoterName")
    @Expose
    private String voterName;

    public String getVoterId() {
        return voterId;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getVoterName() {
        return voterName;
    }

}
