/*
 * Shows the step-count list and step-count trend as two tabs, with no header action and no
 * argument to pick the opening tab.
 */
package com.health.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.health.R;

/**
 * Tab host of the step-count list and trend chart.
 */
public class FragStepCount extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_step_count, container, false);
        // The page fragments are new on each call, and their titles follow the same order.
        TabPagerAdapter.setup(view, R.id.stepcount_viewpager, R.id.stepcount_tabs,
                getChildFragmentManager(), new Fragment[]{new FragStepCountList(), new FragStepCountTrend()},
                new String[]{"List", "Trend"});
        return view;
    }
}
