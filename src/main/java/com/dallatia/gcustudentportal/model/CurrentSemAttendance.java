/*
 * Plain holder of four attendance values, all kept as strings and exposed through getters.
 */
package com.dallatia.gcustudentportal.model;

public class CurrentSemAttendance {
    private String TotalClasses;
    private String AttendedClasses;
    private String PresentPercent;
    private String AbsentPercent;

    public String getTotalClasses() {
        return TotalClasses;
    }

    public String getAttendedClasses() {
        return AttendedClasses;
    }

    public String getPresentPercent() {
        return PresentPercent;
    }

    public String getAbsentPercent() {
        return AbsentPercent;
    }
}
