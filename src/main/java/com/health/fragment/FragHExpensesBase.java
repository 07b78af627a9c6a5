/*
 * Shows the expense list and expense trend as two tabs and makes the activity's shared add icon
 * visible; tapping it opens the expense entry screen.
 */
package com.health.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.health.utils.CM;
import com.health.activity.ViewAddExpenseDetail;
import com.health.R;

/**
 * Tab host of the expense list and trend chart; the header's add opens the expense form.
 */
public abstract class FragHExpensesBase extends Fragment implements View.OnClickListener {
    private ImageView imgAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_hexpenses, container, false);
        // Fresh page fragments are created on each onCreateView and handed to the child fragment
        // manager.
        TabPagerAdapter.setup(view, R.id.hexpenses_viewpager, R.id.hexpenses_tabs,
                getChildFragmentManager(), new Fragment[]{new FragExpensesList(), new FragExpensesTrend()},
                new String[]{"List", "Trend"});
        // The icon is looked up in the host activity, not in this fragment's view, so the activity
        // layout must contain icon_add or the next line throws NullPointerException.
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        imgAdd.setVisibility(View.VISIBLE);
        imgAdd.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == imgAdd) {
            CM.startActivity(getActivity(), ViewAddExpenseDetail.class);
        }
    }
}
