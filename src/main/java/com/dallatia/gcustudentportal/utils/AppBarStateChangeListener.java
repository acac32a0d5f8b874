package com.dallatia.gcustudentportal.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into a state and a ratio: 0 when fully expanded, 1 when fully
 * collapsed, in between while scrolling.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;
    private float mCurrentOffset = 0f;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed). A bar that
        // cannot scroll counts as expanded.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float offsetRatio = 0f;
        if (totalScrollRange > 0) {
            offsetRatio = Math.min(1f, Math.abs(verticalOffset) / (float) totalScrollRange);
        }
        mCurrentOffset = offsetRatio;

        State state;
        if (offsetRatio == 0f) {
            state = State.EXPANDED;
        } else if (offsetRatio >= 1f) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // onStateChanged fires only on a change; onOffsetChanged fires for every offset.
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
        onOffsetChanged(state, offsetRatio);
    }

    /**
     * The ratio from the last offset callback, 0 before the first one.
     */
    public float getCurrentOffset() {
        return mCurrentOffset;
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onOffsetChanged(State state, float offsetRatio);
}
