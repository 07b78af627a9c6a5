/*
 * Shows the vitals list and trend chart as two tabs. The "screen" argument picks the opening tab.
 * The activity's shared add icon is shown, and tapping it opens the vitals entry screen.
 */
package com.health.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.health.utils.CM;
import com.health.activity.ViewAddVitalsDetail;
import com.health.R;

/**
 * Tab host of the vitals list and trend chart; the "screen" argument picks the tab and the header's add opens the vitals form.
 */
public abstract class FragVitalsBase extends Fragment implements View.OnClickListener {
    private ImageView imgAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_vitals, container, false);
        FragVitalsList fragList = new FragVitalsList();
        // The list page gets this fragment as its container before it is put into the pager.
        fragList.setContainerInstance(this, null);
        ViewPager viewPager = TabPagerAdapter.setup(view, R.id.vitals_viewpager, R.id.vitals_tabs,
                getChildFragmentManager(), new Fragment[]{fragList, new FragVitalsTrendChart()},
                new String[]{"List", "Trend"});
        if (getArguments() != null) {
            // 0 opens List and 1 opens Trend; a missing key also gives 0.
            viewPager.setCurrentItem(getArguments().getInt("screen", 0));
        }
        // The icon comes from the host activity's layout, so a missing icon_add makes the next
        // line throw NullPointerException.
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        imgAdd.setVisibility(View.VISIBLE);
        imgAdd.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == imgAdd) {
            CM.startActivity(getActivity(), ViewAddVitalsDetail.class);
        }
    }
}
