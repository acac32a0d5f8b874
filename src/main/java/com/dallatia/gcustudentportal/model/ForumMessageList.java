/*
 * Holds one forum message entry as Gson reads it from a JSON object, with each field bound to the
 * key in its @SerializedName. GetMessageResponse collects these entries in its MessageList. The
 * nested Files and ReplyMessages arrays become lists of ForumFile and ForumReplyMessage, so one
 * parse delivers a whole thread, replies included. No method checks or derives anything: each
 * getter returns its field and each setter replaces it.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every field is a boxed type or a list, so a key that is missing from the JSON, or sent as null,
 * leaves the field null. Unboxing an Integer or Boolean getter into a primitive then throws a
 * NullPointerException.
 */
public class ForumMessageList {
  /**
   * UnreadCount and UnreadFlag are stored separately and nothing links them. A count of 3 with a
   * flag of false is kept exactly as received.
   */
  @SerializedName("UnreadCount")
  @Expose
  private Integer unreadCount;
  /**
   * LastPostDate, InsDate and DeletedDate are kept as raw strings with no parsing or format check,
   * so sorting or formatting them needs a parse first.
   */
  @SerializedName("LastPostDate")
  @Expose
  private String lastPostDate;
  @SerializedName("LastPost")
  @Expose
  private String lastPost;
  @SerializedName("MsgId")
  @Expose
  private Integer msgId;
  @SerializedName("Title")
  @Expose
  private String title;
  @SerializedName("Message")
  @Expose
  private String message;
  /**
   * Gson matches keys case-sensitively. The lowercase topicId and subjectId keys must arrive
   * exactly as written, unlike the capitalised keys around them.
   */
  @SerializedName("topicId")
  @Expose
  private Integer topicId;
  @SerializedName("Topic")
  @Expose
  private String topic;
  @SerializedName("subjectId")
  @Expose
  private Integer subjectId;
  @SerializedName("UnreadFlag")
  @Expose
  private Boolean unreadFlag;
  @SerializedName("CourseId")
  @Expose
  private Integer courseId;
  @SerializedName("SemId")
  @Expose
  private Integer semId;
  @SerializedName("Batch")
  @Expose
  private Integer batch;
  /**
   * InsOprID is bound with this exact spelling, while ForumReplyMessage binds its field to
   * insOprId. The two classes therefore read different keys.
   */
  @SerializedName("InsOprID")
  @Expose
  private Integer insOprID;
  @SerializedName("InsUser")
  @Expose
  private String insUser;
  @SerializedName("InsDate")
  @Expose
  private String insDate;
  @SerializedName("DeletedBy")
  @Expose
  private String deletedBy;
  @SerializedName("DeletedByUser")
  @Expose
  private String deletedByUser;
  @SerializedName("DeletedDate")
  @Expose
  private String deletedDate;
  @SerializedName("Remarks")
  @Expose
  private String remarks;
  /**
   * ReplyCount is taken from the server as is and is not computed from replyMessages, so it can
   * differ from getReplyMessages().size().
   */
  @SerializedName("ReplyCount")
  @Expose
  private Integer replyCount;
  /**
   * The four reaction counters are split by staff and student. A combined figure is their sum:
   * StaffRecommended 2 and StudentRecommended 5 give 7 recommendations.
   */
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
   * Boxed Boolean, so an absent IsMarked stays null here. ForumReplyMessage declares the same key
   * as a primitive boolean, which defaults to false instead.
   */
  @SerializedName("IsMarked")
  @Expose
  private Boolean isMarked;
  /**
   * A message without Files or ReplyMessages yields null rather than an empty list, so check for
   * null before iterating either list.
   */
  @SerializedName("Files")
  @Expose
  private ArrayList<ForumFile> files = null;
  @SerializedName("ReplyMessages")
  @Expose
  private ArrayList<ForumReplyMessage> replyMessages = null;

  public Integer getUnreadCount() {
    return unreadCount;
  }

  public void setUnreadCount(Integer unreadCount) {
    this.unreadCount = unreadCount;
  }

  public String getLastPostDate() {
    return lastPostDate;
  }

  public void setLastPostDate(String lastPostDate) {
    this.lastPostDate = lastPostDate;
  }

  public String getLastPost() {
    return lastPost;
  }

  public void setLastPost(String lastPost) {
    this.lastPost = lastPost;
  }

  public Integer getMsgId() {
    return msgId;
  }

  public void setMsgId(Integer msgId) {
    this.msgId = msgId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public Integer getTopicId() {
    return topicId;
  }

  public void setTopicId(Integer topicId) {
    this.topicId = topicId;
  }

  public String getTopic() {
    return topic;
  }

  public void setTopic(String topic) {
    this.topic = topic;
  }

  public Integer getSubjectId() {
    return subjectId;
  }

  public void setSubjectId(Integer subjectId) {
    this.subjectId = subjectId;
  }

  public Boolean getUnreadFlag() {
    return unreadFlag;
  }

  public void setUnreadFlag(Boolean unreadFlag) {
    this.unreadFlag = unreadFlag;
  }

  public Integer getCourseId() {
    return courseId;
  }

  public void setCourseId(Integer courseId) {
    this.courseId = courseId;
  }

  public Integer getSemId() {
    return semId;
  }

  public void setSemId(Integer semId) {
    this.semId = semId;
  }

  public Integer getBatch() {
    return batch;
  }

  public void setBatch(Integer batch) {
    this.batch = batch;
  }

  public Integer getInsOprID() {
    return insOprID;
  }

  public void setInsOprID(Integer insOprID) {
    this.insOprID = insOprID;
  }

  public String getInsUser() {
    return insUser;
  }

  public void setInsUser(String insUser) {
    this.insUser = insUser;
  }

  public String getInsDate() {
    return insDate;
  }

  public void setInsDate(String insDate) {
    this.insDate = insDate;
  }

  public String getDeletedBy() {
    return deletedBy;
  }

  public void setDeletedBy(String deletedBy) {
    this.deletedBy = deletedBy;
  }

  public String getDeletedByUser() {
    return deletedByUser;
  }

  public void setDeletedByUser(String deletedByUser) {
    this.deletedByUser = deletedByUser;
  }

  public String getDeletedDate() {
    return deletedDate;
  }

  public void setDeletedDate(String deletedDate) {
    this.deletedDate = deletedDate;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public Integer getReplyCount() {
    return replyCount;
  }

  public void setReplyCount(Integer replyCount) {
    this.replyCount = replyCount;
  }

  public Integer getStaffRecommended() {
    return staffRecommended;
  }

  public void setStaffRecommended(Integer staffRecommended) {
    this.staffRecommended = staffRecommended;
  }

  public Integer getStudentRecommended() {
    return studentRecommended;
  }

  public void setStudentRecommended(Integer studentRecommended) {
    this.studentRecommended = studentRecommended;
  }

  public Integer getStaffUnLike() {
    return staffUnLike;
  }

  public void setStaffUnLike(Integer staffUnLike) {
    this.staffUnLike = staffUnLike;
  }

  public Integer getStudentUnLike() {
    return studentUnLike;
  }

  public void setStudentUnLike(Integer studentUnLike) {
    this.studentUnLike = studentUnLike;
  }

  /**
   * Named getMarked/setMarked rather than after the field. Gson binds by field, so these names
   * have no effect on the JSON key.
   */
  public Boolean getMarked() {
    return isMarked;
  }

  public void setMarked(Boolean marked) {
    isMarked = marked;
  }

  /**
   * Returns the list held by this object, not a copy, so changes made through it alter this
   * message.
   */
  public ArrayList<ForumFile> getFiles() {
    return files;
  }

  public void setFiles(ArrayList<ForumFile> files) {
    this.files = files;
  }

  public ArrayList<ForumReplyMessage> getReplyMessages() {
    return replyMessages;
  }

  /**
   * Replaces the whole list reference. Gson writes fields directly during parsing and does not
   * call setters.
   */
  public void setReplyMessages(ArrayList<ForumReplyMessage> replyMessages) {
    this.replyMessages = replyMessages;
  }
}
