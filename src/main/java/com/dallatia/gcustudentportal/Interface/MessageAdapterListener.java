/*
 * Callbacks a message list adapter fires, each with the position of the tapped or long-pressed
 * row.
 */
package com.dallatia.gcustudentportal.Interface;

public interface MessageAdapterListener {
    void onIconClicked(int pos);
    void onIconImportantClicked(int pos);
    void onMessageRowClicked(int pos);
    void onRowLongClicked(int pos);
}
