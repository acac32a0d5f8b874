/*
 * Wraps an exam lookup reply: a ResultDetails list of ExamName entries plus the Successful,
 * Response and Error status fields.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetExamResponse {

  @SerializedName("ResultDetails")
  @Expose
  private ArrayList<ExamName> resultDetails = null;
  /**
   * Boxed, so it is null when the key is absent. Boolean.TRUE.equals(getSuccessful()) avoids an
   * unboxing exception.
   */
  @SerializedName("Successful")
  @Expose
  private Boolean successful;
  /**
   * Response and Error are untyped. Gson turns a JSON object here into a map and any number into a
   * Double.
   */
  @SerializedName("Response")
  @Expose
  private Object response;
  @SerializedName("Error")
  @Expose
  private Object error;

  public ArrayList<ExamName> getResultDetails() {
    return resultDetails;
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
