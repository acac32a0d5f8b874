/*
 * A named chip for the ChipView library, where getText supplies the label and an int type travels
 * alongside it.
 */
package com.dallatia.gcustudentportal.model;

import com.plumillonforge.android.chipview.Chip;

public class Tag implements Chip {

    private String mName;
    public Tag(String name) {
        mName = name;
    }

    @Override
    public String getText() {
        return mName;
    }

    /**
     * The type stays 0 with the one-argument constructor, and the two-argument constructor chains
     * to that one first and then overwrites it.
     */
    private int mType = 0;
    public Tag(String name, int type) {
        this(name);
        mType = type;
    }

    public int getType()
    {
        return mType;
    }
}
