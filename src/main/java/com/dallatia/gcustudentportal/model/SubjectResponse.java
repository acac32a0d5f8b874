/*
 * Holds the parsed reply that carries a subject list, the success flag and several loosely typed
 * status fields. Gson fills the private fields by their serialized names, and callers read them
 * back only through getters, since there are no setters.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubjectResponse {

    /**
     * Fields typed Object take whatever JSON shape arrives, because Gson turns objects into maps,
     * arrays into lists and numbers into Double, so callers must check the type before casting.
     */
    @SerializedName("Courses")
    @Expose
    private Object courses;
    @SerializedName("Semesters")
    @Expose
    private Object semesters;
    @SerializedName("Subjects")
    @Expose
    private ArrayList<Subject> subjects = null;
    @SerializedName("Content")
    @Expose
    private Object content;
    @SerializedName("Successful")
    @Expose
    private Boolean successful;
    @SerializedName("SessionResponse")
    @Expose
    private Object sessionResponse;
    @SerializedName("Response")
    @Expose
    private Object response;
    @SerializedName("Error")
    @Expose
    private Object error;

    public Object getCourses() {
        return courses;
    }

    public Object getSemesters() {
        return semesters;
    }

    public ArrayList<Subject> getSubjects() {
        return subjects;
    }

    public Object getContent() {
        return content;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public Object getSessionResponse() {
        return sessionResponse;
    }

    public Object getResponse() {
        return response;
    }

    public Object getError() {
        return error;
    }

}
