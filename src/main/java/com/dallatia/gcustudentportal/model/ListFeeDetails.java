/*
 * Models one fee breakdown line as Gson reads it. It keeps the fee amount, actual amount,
 * scholarship, amount to pay, paid, adjustment, refund and transfer figures exactly as they appear
 * in the JSON.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListFeeDetails {

  /**
   * Keys mix lowercase, snake_case and capitalised forms such as fee_amt, ActualAmount and
   * Transfer_Amt, and Gson matches each one exactly as written.
   */
  @SerializedName("id")
  @Expose
  private Integer id;
  @SerializedName("fee_amt")
  @Expose
  private Double feeAmt;
  @SerializedName("ActualAmount")
  @Expose
  private Double actualAmount;
  /**
   * percentage is a String, so a JSON 25 is stored as "25" and must be parsed before any
   * arithmetic.
   */
  @SerializedName("percentage")
  @Expose
  private String percentage;
  @SerializedName("Scholarship_Amount")
  @Expose
  private Double scholarshipAmount;
  @SerializedName("remark")
  @Expose
  private String remark;
  @SerializedName("ToBePaidAmount")
  @Expose
  private Double toBePaidAmount;
  @SerializedName("paid_amt")
  @Expose
  private Double paidAmt;
  @SerializedName("adj_amt")
  @Expose
  private Double adjAmt;
  /**
   * rf_amt and Transfer_Amt are Integers, unlike the Double amounts, so a fractional value in
   * either key makes the parse fail.
   */
  @SerializedName("rf_amt")
  @Expose
  private Integer rfAmt;
  @SerializedName("Transfer_Amt")
  @Expose
  private Integer transferAmt;

  public Integer getId() {
    return id;
  }

  public Double getFeeAmt() {
    return feeAmt;
  }

  public Double getScholarshipAmount() {
    return scholarshipAmount;
  }

  public Double getActualAmount() {
    return actualAmount;
  }

  public Double getToBePaidAmount() {
    return toBePaidAmount;
  }

  public String getPercentage() {
    return percentage;
  }

  public String getRemark() {
    return remark;
  }

  public Double getPaidAmt() {
    return paidAmt;
  }

  public Double getAdjAmt() {
    return adjAmt;
  }

  public Integer getRfAmt() {
    return rfAmt;
  }

  public Integer getTransferAmt() {
    return transferAmt;
  }

}
