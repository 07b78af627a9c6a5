package com.health.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.health.utils.CM;
import com.health.activity.ViewAddFeelingLogDetail;
import com.health.R;

/**
 * Pager host of the feeling-log history and chart; the header's add opens the feeling-log form on its own
 * screen, which closes when a mood is saved.
 */
public class FragFeelingLog extends Fragment implements View.OnClickListener {
    private ImageView imgAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_feelinglog, container, false);
        TabPagerAdapter.setup(view, R.id.feelinglog_viewpager, R.id.feelinglog_tabs,
                getChildFragmentManager(), new Fragment[]{new FragFeelingLogList(), new FragFeelingLogTrend()},
                new String[]{"List", "Trend"});
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        imgAdd.setVisibility(View.VISIBLE);
        imgAdd.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == imgAdd) {
            CM.startActivity(getActivity(), ViewAddFeelingLogDetail.class);
        }
    }
}
