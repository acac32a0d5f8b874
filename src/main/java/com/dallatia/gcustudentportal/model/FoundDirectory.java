/*
 * Describes one file attachment entry as Gson reads it, read-only once parsed; ForumReplyMessage
 * uses it for a reply's Files list.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoundDirectory {
  @SerializedName("ActualFileName")
  @Expose
  private String actualFileName;
  @SerializedName("FileName")
  @Expose
  private String fileName;
  @SerializedName("FileType")
  @Expose
  private String fileType;
  /**
   * Content is untyped, so it holds whatever JSON shape arrives: a String, a map, a list, a Double
   * for a number, or null. Check its runtime type before casting.
   */
  @SerializedName("Content")
  @Expose
  private Object content;

  public String getActualFileName() {
    return actualFileName;
  }

  public String getFileName() {
    return fileName;
  }

  public String getFileType() {
    return fileType;
  }

  public Object getContent() {
    return content;
  }
}
