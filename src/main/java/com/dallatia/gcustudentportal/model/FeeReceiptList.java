/*
 * Gson model for one receipt entry: each field takes the JSON key in its @SerializedName, and a
 * missing key leaves it null. FeeReceiptResponse holds these in its ListReciept list.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeeReceiptList {

    @SerializedName("Paymode")
    @Expose
    private String paymode;
    /**
     * Integer, so a fractional amount such as 10.5 makes Gson's parse fail.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    @SerializedName("doc_number")
    @Expose
    private String docNumber;
    @SerializedName("ImNumber")
    @Expose
    private String imNumber;
    @SerializedName("RecieptDate")
    @Expose
    private String recieptDate;

    public String getDocNumber() {
        return docNumber;
    }

    public String getRecieptDate() {
        return recieptDate;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getImNumber() {
        return imNumber;
    }

    public Integer getAmount() {
        return amount;
    }
}
