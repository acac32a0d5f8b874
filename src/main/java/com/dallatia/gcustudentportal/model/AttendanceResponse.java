/*
 * Top-level attendance reply parsed by Gson: a start date, a success flag, an untyped response and
 * error, and two lists, one of WeeklyAttendanceList and one of StudentAttendancePercentList
 * entries.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AttendanceResponse {

        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("Successful")
        @Expose
        private Boolean successful;
        /**
         * Typed Object, unlike the String Response in some other replies, so its JSON shape is not
         * fixed here.
         */
        @SerializedName("Response")
        @Expose
        private Object response;
        /**
         * Both lists start as null and stay null if the JSON lacks their key, so callers must
         * check their getters for null as well as for emptiness.
         */
        @SerializedName("WeeklyAttendanceList")
        @Expose
        private ArrayList<WeeklyAttendanceList> weeklyAttendanceList = null;
        @SerializedName("StudentAttendancePercentList")
        @Expose
        private ArrayList<StudentAttendancePercentList> studentAttendancePercentList = null;
        @SerializedName("Error")
        @Expose
        private Object error;

        public ArrayList<WeeklyAttendanceList> getWeeklyAttendanceList() {
                return weeklyAttendanceList;
        }

        public String getStartDate() {
                return startDate;
        }

        public ArrayList<StudentAttendancePercentList> getStudentAttendancePercentList() {
                return studentAttendancePercentList;
        }

        public Boolean getSuccessful() {
                return successful;
        }

        public Object getResponse() {
                return response;
        }

        public Object getError() {
                return error;
        }
}
