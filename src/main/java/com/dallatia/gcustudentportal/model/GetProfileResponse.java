/*
 * Carries a student profile reply: the student details under the GetStudentDetails key, current
 * semester attendance, an untyped StudentImage and the common status fields.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProfileResponse {

  /**
   * The JSON key is GetStudentDetails while the field is studentDetails, which is why the getter
   * is named getGetStudentDetails.
   */
  @SerializedName("GetStudentDetails")
  @Expose
  private StudentDetails studentDetails;
  @SerializedName("CurrentSemAttendance")
  @Expose
  private CurrentSemAttendance currentSemAttendance;
  /**
   * StudentImage is an Object, so its runtime type follows the JSON: a string stays a String, and
   * an object becomes a map.
   */
  @SerializedName("StudentImage")
  @Expose
  private Object studentImage;
  @SerializedName("Successful")
  @Expose
  private Boolean successful;
  /**
   * SessionResponse, Response and Error are untyped and may be null when the reply omits them.
   */
  @SerializedName("SessionResponse")
  @Expose
  private Object sessionResponse;
  @SerializedName("Response")
  @Expose
  private Object response;
  @SerializedName("Error")
  @Expose
  private Object error;

  public StudentDetails getGetStudentDetails() {
    return studentDetails;
  }

  public Object getStudentImage() {
    return studentImage;
  }

  public Boolean getSuccessful() {
    return successful;
  }

  public Object getSessionResponse() {
    return sessionResponse;
  }

  public Object getResponse() {
    return response;
  }

  public Object getError() {
    return error;
  }

  /**
   * Returns the object parsed from CurrentSemAttendance, or null when that key is absent.
   */
  public CurrentSemAttendance getCurrentSemAttendance() {
    return currentSemAttendance;
  }

}
