/*
 * Hosts the vaccination screen inside an activity. On view creation it hooks the activity's add
 * icon, replaces the content of fragment_container with a new FragVaccinationList, sets the
 * activity header text and sends an analytics screen view. Tapping the add icon starts
 * ViewAddVaccinationDetail, and onStart and onStop report the activity to Google Analytics.
 */
package com.health.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.health.activity.ViewAddVaccinationDetail;
import com.health.utils.CM;
import com.health.utils.CV;
import com.zalrinor.KcsTextView;

public abstract class FragVaccinationBase extends Fragment implements View.OnClickListener {

    private Activity mActivity;
    public ViewPager mViewPager;
    private TabLayout mTabLayout;
    private KcsTextView txtHeader;
    private ImageView imgAdd;
    Tracker tracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_vaccination, container, false);
        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        mActivity = getActivity();
        // Looked up in the activity's layout, not in rootView, so the host activity must contain
        // icon_add and common_header_txtheader.
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        imgAdd.setOnClickListener(this);

        // Replaces whatever sits in fragment_container with a fresh list. The commit runs
        // asynchronously, so the list fragment is not attached when init returns.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragVaccinationList fragVaccinationList = new FragVaccinationList();
        fragmentTransaction.replace(R.id.fragment_container, fragVaccinationList, "FragVaccinationList");
        fragmentTransaction.commit();

        txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
        txtHeader.setText(getResources().getString(R.string.screenname_vaccination));

        //ga track
        tracker = ((NativeApp) getActivity().getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        tracker.setScreenName("H-Plus_" + CV.GA_VACCINATION);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the activity saved in init, so init must already have run, which onCreateView
        // ensures.
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == imgAdd) {
            CM.startActivity(getActivity(), ViewAddVaccinationDetail.class);
        }
    }
}
