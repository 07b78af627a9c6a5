/*
 * Shows tips, articles and blog as three tabs and can open on a chosen tab.
 */
package com.health.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.health.R;

/**
 * Tab host of tips, articles and blog, opening on the tab given as the "EditData" argument.
 */
public class FragHealthyBits extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_healthy_bits, container, false);
        ViewPager viewPager = TabPagerAdapter.setup(view, R.id.healthybits_viewpager, R.id.healthybits_tabs,
                getChildFragmentManager(), new Fragment[]{new FragTips(), new FragArticles(), new FragBlog()},
                new String[]{"Tips", "Articles", "Blog"});
        // Without arguments the pager stays on the first tab. A missing "EditData" key also gives
        // 0, while a value of 2, for example, opens Blog.
        if (getArguments() != null) {
            viewPager.setCurrentItem(getArguments().getInt("EditData", 0));
        }
        return view;
    }
}
