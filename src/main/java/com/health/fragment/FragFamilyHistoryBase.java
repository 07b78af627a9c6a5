/*
 * Hosts the family-history screen: it inflates the shell layout, reports a screen view, places a
 * FragFamilyHistoryList in fragment_container, and makes the activity's add icon open
 * ViewAddHistoryDetail. The class is abstract but declares no abstract methods, so subclasses
 * inherit this setup as it is. The analytics start and stop calls follow the fragment's onStart
 * and onStop.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewAddHistoryDetail;
import com.health.databinding.FragFamilyHistoryBinding;
import com.health.utils.CM;
import com.health.utils.CV;

public abstract class FragFamilyHistoryBase extends Fragment implements View.OnClickListener {

    public ViewPager mViewPager;
    FragFamilyHistoryBinding mBinding;
    private ImageView imgAdd;
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_family_history, container, false);

        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();

        init();
        return view;
    }

    private void init() {

        Tracker t = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_" + CV.GA_FAMILYHISTORY);
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // The add icon lives in the host activity's layout, not in this fragment's view. It is
        // found through getActivity, so the activity must already have its own layout in place
        // when this view is created.
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        imgAdd.setOnClickListener(this);

        // Puts a fresh list fragment under its tag every time this view is created, in place of
        // any list a restore or an earlier visit left in the container.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragFamilyHistoryList fragFamilyHistoryList = new FragFamilyHistoryList();
        fragmentTransaction.replace(R.id.fragment_container, fragFamilyHistoryList, "FragFamilyHistoryList");
        fragmentTransaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the add icon act, and this fragment registers no other view.
        if (v == imgAdd) {
            CM.startActivity(getActivity(), ViewAddHistoryDetail.class);
        }
    }
}
