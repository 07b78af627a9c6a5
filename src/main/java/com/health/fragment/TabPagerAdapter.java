/*
 * Holds the pages of a tab host together with their titles. Its static setup method builds the
 * adapter from parallel arrays, attaches it to a ViewPager and links a TabLayout, which takes its
 * tab labels from getPageTitle. It returns the pager so callers can pick the opening tab.
 */
package com.health.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tab host fragment, each with its tab title.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Pages and titles are parallel lists: index i of each belongs to the same tab, and
     * addFragment keeps them the same length.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    /**
     * Fills the pager found under pagerId in root with the pages and links the tabs to it.
     */
    public static ViewPager setup(View root, int pagerId, int tabsId, FragmentManager manager,
            Fragment[] pages, String[] titles) {
        TabPagerAdapter adapter = new TabPagerAdapter(manager);
        // Loops over pages, so titles must be at least as long as pages or it throws
        // ArrayIndexOutOfBoundsException; any extra titles are ignored.
        for (int i = 0; i < pages.length; i++) {
            adapter.addFragment(pages[i], titles[i]);
        }
        ViewPager viewPager = (ViewPager) root.findViewById(pagerId);
        // The adapter must be set before the tabs are linked, because the tabs read their titles
        // from it.
        viewPager.setAdapter(adapter);
        ((TabLayout) root.findViewById(tabsId)).setupWithViewPager(viewPager);
        return viewPager;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
