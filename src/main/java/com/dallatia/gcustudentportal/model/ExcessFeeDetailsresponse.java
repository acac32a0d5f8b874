/*
 * Maps a JSON reply onto fields through Gson, with @SerializedName giving each JSON key and
 * @Expose marking the field for Gson builders that skip unannotated fields. The reply combines an
 * outcome envelope (Successful, Status, Error, Response), student and course text, four families
 * of six totals each, and the per-fee rows in FeeDetails, each parsed into an ExcessFeeDetail.
 * Nothing is computed here: the totals are whatever the server sent, and the getters hand back
 * fields as stored. A caller typically checks getSuccessful() and then reads totals and rows,
 * guarding each boxed value against null because absent keys leave fields unset.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExcessFeeDetailsresponse {

    /**
     * The CY, MS and OR prefixed fields and the unprefixed Total fields form four parallel sets,
     * each with Due, PAid, TobePAid, Adjust, Refund and Transfer amounts. The class never sums
     * them or checks one set against another, so any agreement between them rests on the sender.
     */
    @SerializedName("CYTotalAdjustAmount")
    @Expose
    private Double cYTotalAdjustAmount;
    @SerializedName("MSTotalAdjustAmount")
    @Expose
    private Double mSTotalAdjustAmount;
    @SerializedName("CurrencyPaidType")
    @Expose
    private String currencyPaidType;
    @SerializedName("dueAmountParent")
    @Expose
    private Double dueAmountParent;
    /**
     * Fields typed Object, such as the To* fields and the room, block and hostel names, take
     * whatever shape Gson builds from the JSON: String for text, Double for a number, a Map for an
     * object, a List for an array, and null when absent.
     */
    @SerializedName("ToCourseYear")
    @Expose
    private Object toCourseYear;
    @SerializedName("RoomName")
    @Expose
    private Object roomName;
    @SerializedName("ToDueDate")
    @Expose
    private Object toDueDate;
    @SerializedName("AdjustCDAmtParent")
    @Expose
    private Double adjustCDAmtParent;
    @SerializedName("CYTotalPAidAmount")
    @Expose
    private Double cYTotalPAidAmount;
    /**
     * The JSON key itself begins with Get, which is why its getter reads
     * getGetRecieptDetailsByStudFeeIdList.
     */
    @SerializedName("GetRecieptDetailsByStudFeeIdList")
    @Expose
    private Object getRecieptDetailsByStudFeeIdList;
    /**
     * Integer keys such as CDAdjustLimit and Status accept whole numbers only; Gson turns 5.0 into
     * 5 but fails the entire parse on a value like 5.5.
     */
    @SerializedName("CDAdjustLimit")
    @Expose
    private Integer cDAdjustLimit;
    @SerializedName("CYTotalDueAmount")
    @Expose
    private Double cYTotalDueAmount;
    @SerializedName("MSTotalRefundAmount")
    @Expose
    private Double mSTotalRefundAmount;
    @SerializedName("ToBlockName")
    @Expose
    private Object toBlockName;
    @SerializedName("AdjustAmtParent")
    @Expose
    private Double adjustAmtParent;
    @SerializedName("ToHostelName")
    @Expose
    private Object toHostelName;
    @SerializedName("MSTotalTransferAmount")
    @Expose
    private Double mSTotalTransferAmount;
    @SerializedName("ToStudentName")
    @Expose
    private Object toStudentName;
    /**
     * StudentID (Object) and Student_Id (String, further down) are separate keys mapped to
     * separate fields. Their getters getStudentID and getStudentId differ only by letter case, so
     * it is easy to call the wrong one.
     */
    @SerializedName("StudentID")
    @Expose
    private Object studentID;
    @SerializedName("From_FkStudFeeId")
    @Expose
    private Integer fromFkStudFeeId;
    @SerializedName("DocumentRequired")
    @Expose
    private Boolean documentRequired;
    @SerializedName("MSTotalPAidAmount")
    @Expose
    private Double mSTotalPAidAmount;
    /**
     * Stays null when FeeDetails is missing or JSON null, and becomes an empty list for an empty
     * JSON array, so callers need a null check before iterating.
     */
    @SerializedName("FeeDetails")
    @Expose
    private ArrayList<ExcessFeeDetail> feeDetails = null;
    @SerializedName("ORTotalRefundAmount")
    @Expose
    private Double oRTotalRefundAmount;
    @SerializedName("CYTotalTransferAmount")
    @Expose
    private Double cYTotalTransferAmount;
    @SerializedName("DueDate")
    @Expose
    private Object dueDate;
    @SerializedName("TransactionFeeDetails")
    @Expose
    private Object transactionFeeDetails;
    @SerializedName("CYTotalRefundAmount")
    @Expose
    private Double cYTotalRefundAmount;
    @SerializedName("Student_Id")
    @Expose
    private String studentId;
    @SerializedName("ToRoomName")
    @Expose
    private Object toRoomName;
    @SerializedName("ToCourseName")
    @Expose
    private Object toCourseName;
    @SerializedName("TotalRefundAmount")
    @Expose
    private Double totalRefundAmount;
    @SerializedName("StaffName")
    @Expose
    private Object staffName;
    @SerializedName("BlockName")
    @Expose
    private Object blockName;
    @SerializedName("TotalTransferAmount")
    @Expose
    private Double totalTransferAmount;
    @SerializedName("MSTotalTobePAidAmount")
    @Expose
    private Double mSTotalTobePAidAmount;
    /**
     * Boxed Boolean, like DocumentRequired and Successful: a missing key yields null, and using
     * the getter directly in an if statement then throws NullPointerException.
     */
    @SerializedName("CurrencyChangeRequired")
    @Expose
    private Boolean currencyChangeRequired;
    @SerializedName("Host")
    @Expose
    private Object host;
    @SerializedName("Response")
    @Expose
    private Object response;
    @SerializedName("PaidAmt")
    @Expose
    private Double paidAmt;
    @SerializedName("ORTotalPAidAmount")
    @Expose
    private Double oRTotalPAidAmount;
    @SerializedName("ToBePaidAmtParent")
    @Expose
    private Double toBePaidAmtParent;
    @SerializedName("CourseYear")
    @Expose
    private String courseYear;
    @SerializedName("Error")
    @Expose
    private Object error;
    @SerializedName("TotalAdjustAmount")
    @Expose
    private Double totalAdjustAmount;
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("ORTotalAdjustAmount")
    @Expose
    private Double oRTotalAdjustAmount;
    @SerializedName("CYTotalTobePAidAmount")
    @Expose
    private Double cYTotalTobePAidAmount;
    @SerializedName("TotalDueAmount")
    @Expose
    private Double totalDueAmount;
    @SerializedName("HostelName")
    @Expose
    private Object hostelName;
    @SerializedName("ORTotalTransferAmount")
    @Expose
    private Double oRTotalTransferAmount;
    @SerializedName("CurrencyTypeValue")
    @Expose
    private Double currencyTypeValue;
    @SerializedName("ORTotalDueAmount")
    @Expose
    private Double oRTotalDueAmount;
    /**
     * Files is Object, not a typed list, so its elements arrive as Gson's generic maps rather than
     * FileModel instances.
     */
    @SerializedName("Files")
    @Expose
    private Object files;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    @SerializedName("StudentName")
    @Expose
    private String studentName;
    @SerializedName("ToStudentID")
    @Expose
    private Object toStudentID;
    @SerializedName("Remarks")
    @Expose
    private Object remarks;
    @SerializedName("ORTotalTobePAidAmount")
    @Expose
    private Double oRTotalTobePAidAmount;
    @SerializedName("MSTotalDueAmount")
    @Expose
    private Double mSTotalDueAmount;
    @SerializedName("FromFeeName")
    @Expose
    private String fromFeeName;
    @SerializedName("TotalTobePAidAmount")
    @Expose
    private Double totalTobePAidAmount;
    @SerializedName("Successful")
    @Expose
    private Boolean successful;
    @SerializedName("TotalPAidAmount")
    @Expose
    private Double totalPAidAmount;

    public Object getGetRecieptDetailsByStudFeeIdList() {
        return getRecieptDetailsByStudFeeIdList;
    }

    /**
     * The lowercase c after get mirrors the field name cDAdjustLimit; the same pattern gives the
     * getcY, getoR and getmS getters for the totals further down.
     */
    public Integer getcDAdjustLimit() {
        return cDAdjustLimit;
    }

    public Object getStudentID() {
        return studentID;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this response
     * object.
     */
    public ArrayList<ExcessFeeDetail> getFeeDetails() {
        return feeDetails;
    }

    public Object getTransactionFeeDetails() {
        return transactionFeeDetails;
    }

    public String getStudentId() {
        return studentId;
    }

    public Object getStaffName() {
        return staffName;
    }

    public Object getHost() {
        return host;
    }

    public Double getPaidAmt() {
        return paidAmt;
    }

    public Double getToBePaidAmtParent() {
        return toBePaidAmtParent;
    }

    public Double getAdjustAmtParent() {
        return adjustAmtParent;
    }

    public Double getAdjustCDAmtParent() {
        return adjustCDAmtParent;
    }

    public Double getDueAmountParent() {
        return dueAmountParent;
    }

    public Boolean getDocumentRequired() {
        return documentRequired;
    }

    public Object getFiles() {
        return files;
    }

    public Integer getFromFkStudFeeId() {
        return fromFkStudFeeId;
    }

    public Object getRemarks() {
        return remarks;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseYear() {
        return courseYear;
    }

    public String getStudentName() {
        return studentName;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getCurrencyChangeRequired() {
        return currencyChangeRequired;
    }

    public String getCurrencyPaidType() {
        return currencyPaidType;
    }

    public Double getCurrencyTypeValue() {
        return currencyTypeValue;
    }

    public Object getToStudentID() {
        return toStudentID;
    }

    public String getFromFeeName() {
        return fromFeeName;
    }

    public Object getHostelName() {
        return hostelName;
    }

    public Object getRoomName() {
        return roomName;
    }

    public Object getBlockName() {
        return blockName;
    }

    public Object getDueDate() {
        return dueDate;
    }

    public Object getToStudentName() {
        return toStudentName;
    }

    public Object getToCourseName() {
        return toCourseName;
    }

    public Object getToCourseYear() {
        return toCourseYear;
    }

    public Object getToHostelName() {
        return toHostelName;
    }

    public Object getToRoomName() {
        return toRoomName;
    }

    public Object getToBlockName() {
        return toBlockName;
    }

    public Object getToDueDate() {
        return toDueDate;
    }

    public Double getTotalDueAmount() {
        return totalDueAmount;
    }

    public Double getTotalPAidAmount() {
        return totalPAidAmount;
    }

    public Double getTotalTobePAidAmount() {
        return totalTobePAidAmount;
    }

    public Double getTotalAdjustAmount() {
        return totalAdjustAmount;
    }

    public Double getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public Double getTotalTransferAmount() {
        return totalTransferAmount;
    }

    public Double getcYTotalDueAmount() {
        return cYTotalDueAmount;
    }

    public Double getcYTotalPAidAmount() {
        return cYTotalPAidAmount;
    }

    public Double getcYTotalTobePAidAmount() {
        return cYTotalTobePAidAmount;
    }

    public Double getcYTotalAdjustAmount() {
        return cYTotalAdjustAmount;
    }

    public Double getcYTotalRefundAmount() {
        return cYTotalRefundAmount;
    }

    public Double getcYTotalTransferAmount() {
        return cYTotalTransferAmount;
    }

    public Double getoRTotalDueAmount() {
        return oRTotalDueAmount;
    }

    public Double getoRTotalPAidAmount() {
        return oRTotalPAidAmount;
    }

    public Double getoRTotalTobePAidAmount() {
        return oRTotalTobePAidAmount;
    }

    public Double getoRTotalAdjustAmount() {
        return oRTotalAdjustAmount;
    }

    public Double getoRTotalRefundAmount() {
        return oRTotalRefundAmount;
    }

    public Double getoRTotalTransferAmount() {
        return oRTotalTransferAmount;
    }

    public Double getmSTotalDueAmount() {
        return mSTotalDueAmount;
    }

    public Double getmSTotalPAidAmount() {
        return mSTotalPAidAmount;
    }

    public Double getmSTotalTobePAidAmount() {
        return mSTotalTobePAidAmount;
    }

    public Double getmSTotalAdjustAmount() {
        return mSTotalAdjustAmount;
    }

    public Double getmSTotalRefundAmount() {
        return mSTotalRefundAmount;
    }

    public Double getmSTotalTransferAmount() {
        return mSTotalTransferAmount;
    }


    /**
     * Reports only the Successful key as sent; it does not consult Status or Error, which callers
     * read separately.
     */
    public Boolean getSuccessful() {
        return successful;
    }

    public Object getResponse() {
        return response;
    }

    /**
     * Error and Response are Object, so their Java type depends on the JSON shape; no message text
     * is extracted here.
     */
    public Object getError() {
        return error;
    }

}
