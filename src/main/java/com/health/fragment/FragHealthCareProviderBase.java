/*
 * Hosts the provider list. Each view creation puts a fresh FragHCareProviderList into
 * R.id.fragment_container and logs a screen view, and the activity's add icon opens
 * ViewAddProviderDetail. onStart and onStop report the activity's start and stop to Google
 * Analytics.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewAddProviderDetail;
import com.health.databinding.FragHealthcareproviderBinding;
import com.health.utils.CM;
import com.health.utils.CV;

public abstract class FragHealthCareProviderBase extends Fragment implements View.OnClickListener {
    FragHealthcareproviderBinding mBinding;
    Activity mActivity;
    private ImageView imgAdd;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_healthcareprovider, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();
        init();
        return view;
    }

    private void init() {
        // The add icon is looked up among the activity's views, not this fragment's layout, so the
        // hosting activity's layout must contain R.id.icon_add.
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        imgAdd.setOnClickListener(this);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        FragHCareProviderList fragHCareProviderList = new FragHCareProviderList();
        // Every onCreateView puts a fresh list fragment under this tag, using the activity's
        // fragment manager, in place of any list a restore or an earlier visit left there.
        fragmentTransaction.replace(R.id.fragment_container, fragHCareProviderList, "FragHCareProviderList");
        fragmentTransaction.commit();
        // The tracker comes from the application object cast to NativeApp. The screen name is
        // "H-Plus_" followed by CV.GA_HCPROVIDER.
        Tracker t = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_" + CV.GA_HCPROVIDER);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Report the activity start to Google Analytics
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop the analytics tracking
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    @Override
    public void onClick(final View v) {
        // Every click opens ViewAddProviderDetail, whatever the view; here only the add icon
        // registers this listener.
        CM.startActivity(mActivity, ViewAddProviderDetail.class);
    }
}
