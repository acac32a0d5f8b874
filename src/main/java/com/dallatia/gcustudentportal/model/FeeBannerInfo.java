/*
 * Carries three display strings that are set once through the constructor and only read
 * afterwards, since there are no setters. The amount is a String, so any formatting happens before
 * construction.
 */
package com.dallatia.gcustudentportal.model;

public class FeeBannerInfo {
    private String fieldName;
    private String fieldDate;
    private String fieldAmount;

    public FeeBannerInfo(String fieldName, String fieldDate, String fieldAmount) {
        this.fieldName = fieldName;
        this.fieldDate = fieldDate;
        this.fieldAmount = fieldAmount;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldDate() {
        return fieldDate;
    }

    public String getFieldAmount() {
        return fieldAmount;
    }
}
