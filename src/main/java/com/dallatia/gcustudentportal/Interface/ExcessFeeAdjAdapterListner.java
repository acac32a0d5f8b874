/*
 * Listener through which fee-adjustment rows report checkbox changes and amount taps.
 */
package com.dallatia.gcustudentportal.Interface;

public interface ExcessFeeAdjAdapterListner {
    void onChecked(int pos, boolean isChecked);
    void onEditTextclicked(String amount);
}
