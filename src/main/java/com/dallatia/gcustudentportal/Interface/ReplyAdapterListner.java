/*
 * Callbacks a reply list adapter fires with the row position for recommend, like, reply and
 * attachment taps, with separate calls for the buttons and their layouts.
 */
package com.dallatia.gcustudentportal.Interface;

public interface ReplyAdapterListner {
    void onRecommendClicked(int pos);
    void onLikeClicked(int pos);
    void onReplyClicked(int pos);
    void onLayoutRecommendClicked(int pos);
    void onLayoutLikeClicked(int pos);
    void onAttachmentClicked(int pos);
}
