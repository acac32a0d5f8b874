/*
 * A text and value pair, either parsed from the supported-types list or built directly through the
 * constructor.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportedType {

    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Value")
    @Expose
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public SupportedType(String text, String value)
    {
        this.text = text;
        this.value = value;
    }

}
