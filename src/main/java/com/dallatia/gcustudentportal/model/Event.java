/*
 * Immutable value holder whose public final fields are set once by the constructor.
 */
package com.dallatia.gcustudentportal.model;

public class Event {
    public final int hour, minute, duration, color;
    public final String sub,att,sessionNum;
    /**
     * Argument order differs from field order: sessionNum and sub come first, att comes last.
     */
    public Event(String sessionNum,String sub, int hour, int minute, int duration, int color,String att) {
        this.sessionNum=sessionNum;
        this.sub=sub;
        this.hour = hour;
        this.minute = minute;
        this.duration = duration;
        this.color = color;
        this.att=att;
    }
}
