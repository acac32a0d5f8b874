/*
 * Holds one fee row from a JSON payload that Gson fills by reflection. Each private field takes
 * the value of the key named in its @SerializedName, and @Expose keeps the field when the Gson
 * instance excludes unannotated fields. The class declares no constructor or setters, so after
 * parsing its state is only read through the getters. Every field is a boxed type, so a key that
 * is missing or JSON null leaves the field null, and unboxing that getter's result into a
 * primitive throws NullPointerException. ExcessFeeDetailsresponse holds these objects in its
 * FeeDetails list.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExcessFeeDetail {

    @SerializedName("Stud_Fee_Det_Status")
    @Expose
    private Boolean studFeeDetStatus;
    @SerializedName("Fee_Id")
    @Expose
    private Integer feeId;
    @SerializedName("To_be_Paid_Amount")
    @Expose
    private Double toBePaidAmount;
    @SerializedName("FeeIsRf")
    @Expose
    private Integer feeIsRf;
    @SerializedName("Fee_Name")
    @Expose
    private String feeName;
    @SerializedName("Original_Demand")
    @Expose
    private Double originalDemand;
    /**
     * Amount, RefundAmount and TransferAmount are read as Integer while the other money keys are
     * Double. Gson accepts 12.0 here as 12, but a fractional value such as 12.5 makes the whole
     * parse fail.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    /**
     * Boxed Boolean: getCheck() returns null when the key is absent, so a test like if
     * (detail.getCheck()) needs a null guard first.
     */
    @SerializedName("Check")
    @Expose
    private Boolean check;
    @SerializedName("FeeType")
    @Expose
    private Integer feeType;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON: a string stays a String, a
     * number becomes a Double, an object a Map and an array a List. Callers must test the type
     * before casting.
     */
    @SerializedName("Remarks")
    @Expose
    private Object remarks;
    @SerializedName("Stud_fee_id")
    @Expose
    private Integer studFeeId;
    @SerializedName("Paid_Curr_Val")
    @Expose
    private Double paidCurrVal;
    @SerializedName("RefundAmount")
    @Expose
    private Integer refundAmount;
    @SerializedName("Due_AmountAsOfToday")
    @Expose
    private Double dueAmountAsOfToday;
    @SerializedName("ActualPaid")
    @Expose
    private Double actualPaid;
    @SerializedName("ActualPaidUS")
    @Expose
    private Double actualPaidUS;
    @SerializedName("Is_Refundable")
    @Expose
    private Integer isRefundable;
    @SerializedName("TransferAmount")
    @Expose
    private Integer transferAmount;
    @SerializedName("Adjustment")
    @Expose
    private Double adjustment;
    @SerializedName("AmountToRefundTransfer")
    @Expose
    private Double amountToRefundTransfer;
    @SerializedName("Due_AmountAsOfTodayMisc")
    @Expose
    private Double dueAmountAsOfTodayMisc;
    @SerializedName("Scholarship_Amount")
    @Expose
    private Double scholarshipAmount;
    /**
     * The due date stays the raw JSON string; no parsing or format check happens here.
     */
    @SerializedName("Due_Date")
    @Expose
    private String dueDate;
    @SerializedName("Due_Amount")
    @Expose
    private Double dueAmount;
    @SerializedName("Already_Paid")
    @Expose
    private Double alreadyPaid;

    public String getDueDate() {
        return dueDate;
    }

    public Integer getFeeId() {
        return feeId;
    }

    public String getFeeName() {
        return feeName;
    }

    public Integer getIsRefundable() {
        return isRefundable;
    }

    public Integer getStudFeeId() {
        return studFeeId;
    }

    public Double getOriginalDemand() {
        return originalDemand;
    }

    public Double getAlreadyPaid() {
        return alreadyPaid;
    }

    public Double getToBePaidAmount() {
        return toBePaidAmount;
    }

    public Double getPaidCurrVal() {
        return paidCurrVal;
    }

    public Double getDueAmount() {
        return dueAmount;
    }

    public Double getDueAmountAsOfToday() {
        return dueAmountAsOfToday;
    }

    public Double getDueAmountAsOfTodayMisc() {
        return dueAmountAsOfTodayMisc;
    }

    public Integer getAmount() {
        return amount;
    }

    public Boolean getCheck() {
        return check;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public Double getActualPaid() {
        return actualPaid;
    }

    public Double getActualPaidUS() {
        return actualPaidUS;
    }

    public Double getAmountToRefundTransfer() {
        return amountToRefundTransfer;
    }

    public Object getRemarks() {
        return remarks;
    }

    public Integer getRefundAmount() {
        return refundAmount;
    }

    public Integer getTransferAmount() {
        return transferAmount;
    }

    public Double getScholarshipAmount() {
        return scholarshipAmount;
    }


    public Boolean getStudFeeDetStatus() {
        return studFeeDetStatus;
    }

    public Integer getFeeType() {
        return feeType;
    }

    public Integer getFeeIsRf() {
        return feeIsRf;
    }
}
