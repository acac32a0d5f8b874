/*
 * Carries a forum message list reply: MessageList holds the ForumMessageList entries, and the
 * remaining fields report status.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetMessageResponse {
  /**
   * Null rather than empty when MessageList is absent.
   */
  @SerializedName("MessageList")
  @Expose
  private ArrayList<ForumMessageList> messageList = null;
  @SerializedName("Successful")
  @Expose
  private Boolean successful;
  /**
   * SessionResponse, Response and Error are Strings here, where other responses use Object. Gson
   * reads text, numbers or booleans into them as text but cannot read a JSON object or array into
   * them.
   */
  @SerializedName("SessionResponse")
  @Expose
  private String sessionResponse;
  @SerializedName("Response")
  @Expose
  private String response;
  @SerializedName("Error")
  @Expose
  private String error;

  public ArrayList<ForumMessageList> getMessageList() {
    return messageList;
  }

  public Boolean getSuccessful() {
    return successful;
  }

  public String getSessionResponse() {
    return sessionResponse;
  }

  public String getResponse() {
    return response;
  }

  public String getError() {
    return error;
  }
}
