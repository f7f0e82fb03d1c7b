/*
 * Shows the recruitment tab by inflating its pager layout, holding no state and loading no data of
 * its own.
 */
package com.android.dbxd.building.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dbxd.building.activity.R;

public class RecruitmentFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_recruitment_pager, container, false);
    }

}
