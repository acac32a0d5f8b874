package com.dallatia.gcustudentportal.utils;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the row nearest to one edge of the list onto that edge, instead of centring it as
 * LinearSnapHelper does. Gravity.START (and TOP for vertical lists) is the left edge, or the right
 * edge in a right-to-left layout; Gravity.END (and BOTTOM) is the opposite one. Once the list is
 * scrolled fully to its far end, nothing is snapped, so the last rows stay reachable.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    public GravitySnapHelper(int gravity) {
        if (gravity != Gravity.START && gravity != Gravity.END
                && gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
            throw new IllegalArgumentException("Gravity must be START, END, TOP or BOTTOM");
        }
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToEdge(layoutManager, targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToEdge(layoutManager, targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = linearLayoutManager.canScrollHorizontally()
                ? getHorizontalHelper(linearLayoutManager) : getVerticalHelper(linearLayoutManager);
        int itemCount = linearLayoutManager.getItemCount();
        if (itemCount == 0) {
            return null;
        }
        boolean snapToHelperStart = snapsToHelperStart(linearLayoutManager);
        // Position 0 sits at the helper's start unless the layout is reversed (by reverseLayout or,
        // for a horizontal list, by RTL).
        boolean snapAtFirstItem = snapToHelperStart != isLayoutReversed(linearLayoutManager);

        int edgePosition;
        int nextPosition;
        if (snapAtFirstItem) {
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                return null;
            }
            edgePosition = linearLayoutManager.findFirstVisibleItemPosition();
            nextPosition = edgePosition + 1;
        } else {
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                return null;
            }
            edgePosition = linearLayoutManager.findLastVisibleItemPosition();
            nextPosition = edgePosition - 1;
        }
        if (edgePosition == RecyclerView.NO_POSITION) {
            return null;
        }
        View edgeView = linearLayoutManager.findViewByPosition(edgePosition);
        if (edgeView == null) {
            return null;
        }
        // The row cut by the edge is snapped back if at least half of it is still visible,
        // otherwise the next row moves onto the edge.
        int visible;
        if (snapToHelperStart) {
            visible = helper.getDecoratedEnd(edgeView) - helper.getStartAfterPadding();
        } else {
            visible = helper.getEndAfterPadding() - helper.getDecoratedStart(edgeView);
        }
        if (visible * 2 >= helper.getDecoratedMeasurement(edgeView)) {
            return edgeView;
        }
        View nextView = linearLayoutManager.findViewByPosition(nextPosition);
        return nextView != null ? nextView : edgeView;
    }

    private int distanceToEdge(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        if (snapsToHelperStart(layoutManager)) {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    /**
     * True when the snap edge is the helper's start: left for a horizontal list, top for a
     * vertical one.
     */
    private boolean snapsToHelperStart(RecyclerView.LayoutManager layoutManager) {
        boolean towardStart = gravity == Gravity.START || gravity == Gravity.TOP;
        if (layoutManager.canScrollHorizontally() && isRtl(layoutManager)) {
            return !towardStart;
        }
        return towardStart;
    }

    private boolean isLayoutReversed(LinearLayoutManager layoutManager) {
        boolean reversed = layoutManager.getReverseLayout();
        if (layoutManager.canScrollHorizontally() && isRtl(layoutManager)) {
            return !reversed;
        }
        return reversed;
    }

    private boolean isRtl(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
