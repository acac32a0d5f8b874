package com.dallatia.gcustudentportal.model;

/**
 * Built in code rather than parsed. Date and amount stay strings and are not validated.
 */
public class FeeBannerInfo {
    private String fieldName;
    private String fieldate;
    private String fieldAmount;

    public FeeBannerInfo(String fieldName, String fieldate, String fieldAmount) {
        this.fieldName = fieldName;
        this.fieldate = fieldate;
        this.fieldAmount = fieldAmount;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldate() {
        return fieldate;
    }

    public String getFieldAmount() {
        return fieldAmount;
    }
}
