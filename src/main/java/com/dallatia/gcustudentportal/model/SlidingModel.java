package com.dallatia.gcustudentportal.model;

/**
 * One page of the home screen banner. image_drawable is an R.drawable id.
 */
public class SlidingModel {

    private int image_drawable;

    public int getImage_drawable() {
        return image_drawable;
    }
}
