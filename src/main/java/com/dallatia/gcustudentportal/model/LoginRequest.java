package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the Student_Login request. It is only serialized, so it has no getters, and Gson reads
 * the fields directly.
 */
public class LoginRequest {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("DeviceName")
    @Expose
    private String deviceName;
    /**
     * Sent as a number. The login screen always passes 0.
     */
    @SerializedName("DeviceType")
    @Expose
    private int deviceType;
    @SerializedName("DeviceModel")
    @Expose
    private String deviceModel;
    @SerializedName("IMEINumbers")
    @Expose
    private String imeiNumbers;
    @SerializedName("FCMToken")
    @Expose
    private String fcmToken;

    public LoginRequest(String userName, String password, String deviceId, String deviceName, int deviceType,
                        String deviceModel, String imeiNumbers, String fcmToken) {
        this.userName = userName;
        this.password = password;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.imeiNumbers = imeiNumbers;
        this.fcmToken = fcmToken;
    }
}
