/*
 * Describes one miscellaneous fee type as read by Gson, with its id, abbreviation, name, type
 * code, amount, priority and status values, all read-only after parsing.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MiscFeeTypeResponse {

  @SerializedName("id")
  @Expose
  private Integer id;
  @SerializedName("fee_abbr")
  @Expose
  private String feeAbbr;
  @SerializedName("fee_name")
  @Expose
  private String feeName;
  @SerializedName("Fee_Type")
  @Expose
  private Integer feeType;
  /**
   * IsRF, fee_add_status and status are Integers, not Booleans, so callers compare them against
   * numbers; their values carry no meaning defined here.
   */
  @SerializedName("IsRF")
  @Expose
  private Integer isRF;
  /**
   * Amount is a boxed Double and is null when the key is missing.
   */
  @SerializedName("Amount")
  @Expose
  private Double amount;
  /**
   * priority is stored as given; nothing here sorts fee types by it.
   */
  @SerializedName("priority")
  @Expose
  private Integer priority;
  @SerializedName("fee_add_status")
  @Expose
  private Integer feeAddStatus;
  @SerializedName("status")
  @Expose
  private Integer status;

  public Integer getId() {
    return id;
  }

  public String getFeeName() {
    return feeName;
  }

  public Integer getStatus() {
    return status;
  }

  public String getFeeAbbr() {
    return feeAbbr;
  }

  public Integer getFeeAddStatus() {
    return feeAddStatus;
  }

  public Integer getPriority() {
    return priority;
  }

  public Integer getFeeType() {
    return feeType;
  }

  public Integer getIsRF() {
    return isRF;
  }

  public Double getAmount() {
    return amount;
  }

}
