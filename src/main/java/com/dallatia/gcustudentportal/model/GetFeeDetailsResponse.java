/*
 * Carries a student's fee summary: per-fee rows in ListFees as ListFee objects, summary due
 * figures and dates, and the Successful, Response and Error status fields.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetFeeDetailsResponse {

  /**
   * Null, not empty, when ListFees is missing, so check for null before looping over it.
   */
  @SerializedName("ListFees")
  @Expose
  private ArrayList<ListFee> listFees = null;
  /**
   * Due and DueNext are strings, not numbers, so they must be parsed before any arithmetic.
   * NextDueDate and LastPaidDate are likewise unparsed text.
   */
  @SerializedName("Due")
  @Expose
  private String due;
  @SerializedName("DueNext")
  @Expose
  private String dueNext;
  @SerializedName("NextDueDate")
  @Expose
  private String nextDueDate;
  @SerializedName("LastPaidDate")
  @Expose
  private String lastPaidDate;
  @SerializedName("Successful")
  @Expose
  private Boolean successful;
  /**
   * Untyped like Error below. A JSON object here becomes a map, and a number becomes a Double.
   */
  @SerializedName("Response")
  @Expose
  private Object response;
  @SerializedName("Error")
  @Expose
  private Object error;

  public ArrayList<ListFee> getListFees() {
    return listFees;
  }

  public String getDue() {
    return due;
  }

  public String getDueNext() {
    return dueNext;
  }

  public String getNextDueDate() {
    return nextDueDate;
  }

  public String getLastPaidDate() {
    return lastPaidDate;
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
