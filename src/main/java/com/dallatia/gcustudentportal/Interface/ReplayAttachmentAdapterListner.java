/*
 * Callback giving the attachment position and the row position that together identify a tapped
 * attachment.
 */
package com.dallatia.gcustudentportal.Interface;

public interface ReplayAttachmentAdapterListner {
    void onItemClicked(int replyAttachmentPos, int pos);
}
