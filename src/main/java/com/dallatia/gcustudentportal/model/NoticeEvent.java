/*
 * Holds one notice or event record read from JSON. Gson binds each field to the key in its
 * @SerializedName, and the getters return the values unchanged. Nothing here parses or checks the
 * data: both event dates stay as the server's strings. A key absent from the JSON leaves its field
 * null, so every getter can return null, including the boxed Integer and Boolean ones. There are
 * no setters or constructors, so after Gson fills an instance its values change only through
 * reflection.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticeEvent {

    @SerializedName("EventId")
    @Expose
    private Integer eventId;
    /**
     * The JSON key is spelled "EvenTitle", and the field and getter keep that spelling. Changing
     * the key string here would stop the title from being read.
     */
    @SerializedName("EvenTitle")
    @Expose
    private String evenTitle;
    @SerializedName("EventDetails")
    @Expose
    private String eventDetails;
    @SerializedName("Venue")
    @Expose
    private String venue;
    /**
     * Both event dates are raw strings with no format applied, so any comparison or display
     * formatting is left to the caller.
     */
    @SerializedName("Event_Start_Date")
    @Expose
    private String eventStartDate;
    @SerializedName("Event_End_Date")
    @Expose
    private String eventEndDate;
    /**
     * Fields typed Object take whatever JSON value arrives. By Gson's defaults that is null, a
     * String, a Double for any number, or a map or list for nested values, so check the type
     * before casting.
     */
    @SerializedName("Uploaded_by_id")
    @Expose
    private Object uploadedById;
    @SerializedName("Uploaded_By")
    @Expose
    private Object uploadedBy;
    @SerializedName("Upload_Date")
    @Expose
    private Object uploadDate;
    @SerializedName("Approved_by_id")
    @Expose
    private String approvedById;
    @SerializedName("Approved_By")
    @Expose
    private String approvedBy;
    @SerializedName("Approved_date")
    @Expose
    private String approvedDate;
    @SerializedName("Deactivation_date")
    @Expose
    private Object deactivationDate;
    @SerializedName("Deactivated_by_id")
    @Expose
    private Object deactivatedById;
    @SerializedName("DeActivated_By")
    @Expose
    private Object deActivatedBy;
    @SerializedName("Staff_id")
    @Expose
    private String staffId;
    @SerializedName("Incharge_Faculty")
    @Expose
    private String inchargeFaculty;
    @SerializedName("Staff_name")
    @Expose
    private Object staffName;
    @SerializedName("Publish_start_date")
    @Expose
    private Object publishStartDate;
    @SerializedName("Publish_end_date")
    @Expose
    private Object publishEndDate;
    /**
     * This is a boxed Boolean, so a missing key gives null rather than false, and unboxing it in a
     * condition would throw.
     */
    @SerializedName("Paid_event")
    @Expose
    private Boolean paidEvent;
    @SerializedName("URL")
    @Expose
    private Object uRL;
    @SerializedName("Priority")
    @Expose
    private Integer priority;
    /**
     * The list starts null and stays null when "FileNames" is missing, so guard before iterating.
     * When the key is present, Gson builds the list.
     */
    @SerializedName("FileNames")
    @Expose
    private ArrayList<String> fileNames = null;

    public Integer getEventId() {
        return eventId;
    }

    public String getEvenTitle() {
        return evenTitle;
    }

    public String getEventDetails() {
        return eventDetails;
    }

    public String getVenue() {
        return venue;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public Object getUploadedById() {
        return uploadedById;
    }

    public Object getUploadedBy() {
        return uploadedBy;
    }

    public Object getUploadDate() {
        return uploadDate;
    }

    public String getApprovedById() {
        return approvedById;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public Object getDeactivationDate() {
        return deactivationDate;
    }

    public Object getDeactivatedById() {
        return deactivatedById;
    }

    public Object getDeActivatedBy() {
        return deActivatedBy;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getInchargeFaculty() {
        return inchargeFaculty;
    }

    public Object getStaffName() {
        return staffName;
    }

    public Object getPublishStartDate() {
        return publishStartDate;
    }

    public Object getPublishEndDate() {
        return publishEndDate;
    }

    public Boolean getPaidEvent() {
        return paidEvent;
    }

    /**
     * The getter name keeps the field's casing uRL as it stands.
     */
    public Object getuRL() {
        return uRL;
    }

    public ArrayList<String> getFileNames() {
        return fileNames;
    }

    public Integer getPriority() {
        return priority;
    }
}
