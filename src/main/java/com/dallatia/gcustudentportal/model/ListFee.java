/*
 * Represents one row of a fee statement as Gson reads it; GetFeeDetailsResponse holds these in
 * ListFees. Fields are read-only after parsing and no getter derives or checks anything, so any
 * balance shown must be worked out by the caller from the raw amounts.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListFee {

  @SerializedName("StudFeeId")
  @Expose
  private Integer studFeeId;
  @SerializedName("Duedate")
  @Expose
  private String duedate;
  /**
   * Color is a plain string from the server and is not validated here.
   */
  @SerializedName("Color")
  @Expose
  private String color;
  /**
   * RecieptGenerationDate and Actual_Paid are untyped, so a numeric value arrives as a Double and
   * text as a String. Cast only after an instanceof check.
   */
  @SerializedName("RecieptGenerationDate")
  @Expose
  private Object recieptGenerationDate;
  @SerializedName("StudentID")
  @Expose
  private String studentID;
  /**
   * PaidAmt, RefundAmount, DueAmt, TobePaidAmt, TransferAmount and Adjustment are boxed Doubles
   * and stay null when their keys are absent.
   */
  @SerializedName("PaidAmt")
  @Expose
  private Double paidAmt;
  @SerializedName("RefundAmount")
  @Expose
  private Double refundAmount;
  /**
   * TotalDue is an Integer while the other amounts are Doubles. A fractional TotalDue such as
   * 1200.5 makes Gson throw a number format error for the whole parse.
   */
  @SerializedName("TotalDue")
  @Expose
  private Integer totalDue;
  @SerializedName("DueAmt")
  @Expose
  private Double dueAmt;
  @SerializedName("FeeName")
  @Expose
  private String feeName;
  @SerializedName("TobePaidAmt")
  @Expose
  private Double tobePaidAmt;
  @SerializedName("Actual_Paid")
  @Expose
  private Object actualPaid;
  @SerializedName("Name")
  @Expose
  private String name;
  @SerializedName("TransferAmount")
  @Expose
  private Double transferAmount;
  @SerializedName("Adjustment")
  @Expose
  private Double adjustment;

  public String getFeeName() {
    return feeName;
  }

  public String getDuedate() {
    return duedate;
  }

  public Double getTobePaidAmt() {
    return tobePaidAmt;
  }

  public Double getPaidAmt() {
    return paidAmt;
  }

  public Double getDueAmt() {
    return dueAmt;
  }

  public Double getAdjustment() {
    return adjustment;
  }

  public Object getActualPaid() {
    return actualPaid;
  }

  public Double getRefundAmount() {
    return refundAmount;
  }

  public Double getTransferAmount() {
    return transferAmount;
  }

  public Integer getTotalDue() {
    return totalDue;
  }

  public String getColor() {
    return color;
  }

  public Integer getStudFeeId() {
    return studFeeId;
  }

  public String getStudentID() {
    return studentID;
  }

  public String getName() {
    return name;
  }

  public Object getRecieptGenerationDate() {
    return recieptGenerationDate;
  }

}
