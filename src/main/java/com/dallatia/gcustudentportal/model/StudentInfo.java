/*
 * A plain value holder for a field name, its value, a date string and an int id, all fixed at
 * construction; it has no Gson annotations and no setters.
 */
package com.dallatia.gcustudentportal.model;

public class StudentInfo {

    private String fieldName;
    private String value;
    private String date;
    private int id;

    /**
     * id is a primitive int, so unlike the boxed ids in the JSON models it can never be null.
     */
    public StudentInfo(String fieldName, String value, String date, int id) {
        this.fieldName = fieldName;
        this.value = value;
        this.date = date;
        this.id = id;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }
}
