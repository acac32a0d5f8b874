package com.dallatia.gcustudentportal.utils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet created by DashboardActivity. It has no content of its own yet and is never shown.
 */
public class MyBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public MyBottomSheetDialogFragment() {
    }
}
