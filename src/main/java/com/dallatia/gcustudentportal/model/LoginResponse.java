/*
 * Holds the result of a login call: the access token with its issue and expiry values, plus the
 * common Successful, SessionResponse, Response and Error fields. The class has getters only, so
 * its fields keep the values they were given.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

  /**
   * Issued_On, Expires_On and Expires_In are raw strings. Nothing here parses them or checks
   * whether the token has expired.
   */
  @SerializedName("Access_Token")
  @Expose
  private String accessToken;
  @SerializedName("Issued_On")
  @Expose
  private String issuedOn;
  @SerializedName("Expires_On")
  @Expose
  private String expiresOn;
  @SerializedName("Expires_In")
  @Expose
  private String expiresIn;
  @SerializedName("Successful")
  @Expose
  private Boolean successful;
  /**
   * SessionResponse, Response and Error are untyped. Gson fills them with a String, a Double, a
   * map or a list, depending on the JSON.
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

  /**
   * Assigns all eight fields in declaration order. Gson does not call this constructor, because
   * the class has no no-arg constructor: it allocates the object without a constructor and sets
   * fields by reflection. Logic added here would not run for parsed responses.
   */
  public LoginResponse(String accessToken, String issuedOn, String expiresOn, String expiresIn,
                       Boolean successful, Object sessionResponse, Object response,
                       Object error) {
    this.accessToken = accessToken;
    this.issuedOn = issuedOn;
    this.expiresOn = expiresOn;
    this.expiresIn = expiresIn;
    this.successful = successful;
    this.sessionResponse = sessionResponse;
    this.response = response;
    this.error = error;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getIssuedOn() {
    return issuedOn;
  }

  public String getExpiresOn() {
    return expiresOn;
  }

  public String getExpiresIn() {
    return expiresIn;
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
}
