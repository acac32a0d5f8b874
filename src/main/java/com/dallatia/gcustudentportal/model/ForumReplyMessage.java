/*
 * Models one reply in a forum thread as Gson reads it; ForumMessageList holds these in
 * ReplyMessages. Replies nest through SecondLevelReplies, which uses this same class, so a reply
 * tree is walked by recursing on getSecondLevelReplies(). Only the id, the two recommend counts
 * and the mark flag have setters, so only those can change after parsing.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ForumReplyMessage {
  @SerializedName("Id")
  @Expose
  private Integer id;
  @SerializedName("Title")
  @Expose
  private String title;
  @SerializedName("Message")
  @Expose
  private String message;
  @SerializedName("insOprId")
  @Expose
  private Integer insOprId;
  @SerializedName("InsUser")
  @Expose
  private String insUser;
  @SerializedName("InsDate")
  @Expose
  private String insDate;
  @SerializedName("StaffRecommended")
  @Expose
  private Integer staffRecommended;
  @SerializedName("StudentRecommended")
  @Expose
  private Integer studentRecommended;
  @SerializedName("StaffUnLike")
  @Expose
  private Integer staffUnLike;
  @SerializedName("StudentUnLike")
  @Expose
  private Integer studentUnLike;
  /**
   * Primitive boolean: Gson skips null for primitive fields, so an absent or null IsMarked leaves
   * this false.
   */
  @SerializedName("IsMarked")
  @Expose
  private boolean isMarked;
  /**
   * Each nested reply is itself a ForumReplyMessage and may carry its own SecondLevelReplies. The
   * field is null when the key is absent, which is where recursion stops.
   */
  @SerializedName("SecondLevelReplies")
  @Expose
  private ArrayList<ForumReplyMessage> SecondLevelReplies = null;
  /**
   * Reply attachments are read as FoundDirectory objects (ActualFileName, FileName, FileType,
   * Content), not as the ForumFile type that top-level message files use.
   */
  @SerializedName("Files")
  @Expose
  private ArrayList<FoundDirectory> files = null;

  public ArrayList<ForumReplyMessage> getSecondLevelReplies() {
    return SecondLevelReplies;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * The recommend counts have setters, but the two unlike counts have getters only.
   */
  public void setStaffRecommended(Integer staffRecommended) {
    this.staffRecommended = staffRecommended;
  }

  public void setStudentRecommended(Integer studentRecommended) {
    this.studentRecommended = studentRecommended;
  }

  public boolean isMarked() {
    return isMarked;
  }

  public void setMarked(boolean marked) {
    isMarked = marked;
  }

  public Integer getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getMessage() {
    return message;
  }

  public Integer getInsOprId() {
    return insOprId;
  }

  public String getInsUser() {
    return insUser;
  }

  public String getInsDate() {
    return insDate;
  }

  public Integer getStaffRecommended() {
    return staffRecommended;
  }

  public Integer getStudentRecommended() {
    return studentRecommended;
  }

  public Integer getStaffUnLike() {
    return staffUnLike;
  }

  public Integer getStudentUnLike() {
    return studentUnLike;
  }

  public ArrayList<FoundDirectory> getFiles() {
    return files;
  }
}
