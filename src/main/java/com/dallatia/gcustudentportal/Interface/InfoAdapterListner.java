/*
 * Listener that an adapter calls with the position of the row whose more-info control was tapped.
 */
package com.dallatia.gcustudentportal.Interface;

public interface InfoAdapterListner {
    void onMoreInfoClicked(int pos);
}
