/*
 * Gson reply that pairs an outcome envelope (Successful, Error, Response) with three lists:
 * receipt entries parsed into FeeReceiptList, rows parsed into ListFeeDetails, and adjustments
 * kept as untyped elements. Each list is null when its key is missing, and the getters return the
 * stored list itself.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeeReceiptResponse {

    @SerializedName("ListReciept")
    @Expose
    private ArrayList<FeeReceiptList> listReciept = null;
    @SerializedName("Response")
    @Expose
    private Object response;
    /**
     * ArrayList<Object> gives no element type, so each adjustment comes back in Gson's generic
     * form, a Map for a JSON object.
     */
    @SerializedName("ListFeeAdjustments")
    @Expose
    private ArrayList<Object> listFeeAdjustments = null;
    @SerializedName("FeeName")
    @Expose
    private String feeName;
    @SerializedName("ListFeeDetails")
    @Expose
    private ArrayList<ListFeeDetails> listFeeDetails = null;
    @SerializedName("Error")
    @Expose
    private Object error;
    @SerializedName("Successful")
    @Expose
    private Boolean successful;

    public ArrayList<FeeReceiptList> getListReciept() {
        return listReciept;
    }

    public ArrayList<Object> getListFeeAdjustments() {
        return listFeeAdjustments;
    }

    public ArrayList<ListFeeDetails> getListFeeDetails() {
        return listFeeDetails;
    }

    public String getFeeName() {
        return feeName;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public Object getResponse() {
        return response;
    }

    public Object getError() {
        return error;
    }
}
