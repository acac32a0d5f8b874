/*
 * Shows the revaluation application screen only by inflating its layout without attaching it to
 * the container; it loads no data and sets no listeners.
 */
package com.dallatia.gcustudentportal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallatia.gcustudentportal.R;

public class ReValuationApplicationFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.revaluation_appplication_fragment, container, false);
    }
}
