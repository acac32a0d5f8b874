/*
 * Listener reporting the position of the row whose checkbox was tapped.
 */
package com.dallatia.gcustudentportal.Interface;

public interface SuppExamAdapterListner {
    void onCheckBoxClicked(int pos);
}
