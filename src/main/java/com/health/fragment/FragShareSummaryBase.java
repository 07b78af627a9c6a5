/*
 * Shows a share-summary form made of a checklist built from the share_information string array, a
 * select-all box, an email field and a submit button. init fills mShareOptionList, which the
 * adapter displays and which both the select-all listener and webcallShareSummary read, so the
 * selected flags at submit time decide what is sent. Submitting checks the email, then sends the
 * email, CustomerCode, OrgId and a comma-separated flag string through
 * WebService.GetShareSummaryRecords. A successful reply clears the email, empties the back stack
 * and shows a new FragDashboard. Screen views and activity start and stop are reported to Google
 * Analytics.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptShareSummary;
import com.health.adapter.AdptShareSummaryBase;
import com.health.databinding.FragShareSummaryBinding;
import com.health.model.Model_SummaryItem;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

public abstract class FragShareSummaryBase extends Fragment {

    Activity mActivity;
    FragShareSummaryBinding mBinding;
    LinearLayoutManager mLayoutManager;
    AdptShareSummaryBase mAdptShareSummary;
    ArrayList<Model_SummaryItem> mShareOptionList;
    /**
     * Looked up in the host activity rather than in this fragment's layout, so the activity must
     * contain common_header_txtheader. Its text is set here and again on success.
     */
    private KcsTextView txtHeader;
    String strEmail = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_share_summary, container, false);
        mActivity = getActivity();
        mLayoutManager = new LinearLayoutManager(mActivity);
        mBinding = DataBindingUtil.bind(view);
        init();
        return view;
    }

    private void init() {

        KcsDrawables.setPurpleFill(mBinding.sharesummaryBtnsubmit, mActivity);
        txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
        mBinding.sharesummaryRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.sharesummaryRecycler.setLayoutManager(mLayoutManager);

        String[] summaryInfo = getResources().getStringArray(R.array.share_information);

        ArrayList<String> mStringList = new ArrayList<>(Arrays.asList(summaryInfo));
        mShareOptionList = new ArrayList<>();

        // Item 0 starts selected and disabled so it is always included. For an array of four
        // strings the flags start as true, false, false, false.
        for (int i = 0; i < mStringList.size(); i++) {
            Model_SummaryItem model_summaryItem = new Model_SummaryItem();
            model_summaryItem.option = mStringList.get(i);
            if (i == 0) {
                model_summaryItem.selected = true;
                model_summaryItem.enabled = false;
            }
            mShareOptionList.add(model_summaryItem);
        }

        mAdptShareSummary = new AdptShareSummary(mActivity, mShareOptionList);
        mBinding.sharesummaryRecycler.setAdapter(mAdptShareSummary);
        mAdptShareSummary.notifyDataSetChanged();

        txtHeader.setText(getResources().getString(R.string.screenname_sharesummary));

        mBinding.sharesummaryBtnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strEmail = mBinding.sharesummaryEdtemail.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and gets the
                // enter-email message rather than the invalid-email one.
                if (strEmail.equals("")) {
                    CM.showPopupCommonValidation(mActivity, mActivity.getResources().getString(R.string.common_enteremailaddress), false);
                } else if (!CM.isEmailValid(strEmail)) {
                    CM.showPopupCommonValidation(mActivity, mActivity.getResources().getString(R.string.msg_validemail), false);
                } else {
                    webcallShareSummary(strEmail);
                }

            }
        });

        mBinding.sharesummaryChkSelall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Both branches start at index 1, so the first option stays selected even when
                    // select-all is unchecked.
                    for (int i = 1; i < mShareOptionList.size(); i++) {
                        mShareOptionList.get(i).selected = true;
                    }
                } else {
                    for (int i = 1; i < mShareOptionList.size(); i++) {
                        mShareOptionList.get(i).selected = false;
                    }
                }
                mAdptShareSummary.notifyDataSetChanged();
            }
        });

        // A screen view named "H-Plus_" plus CV.GA_SHARESUMMARY is sent each time the view is
        // created.
        Tracker tracker = ((NativeApp) getActivity().getApplication())
                .getTracker(NativeApp.TrackerName.APP_TRACKER);
        tracker.setScreenName("H-Plus_" + CV.GA_SHARESUMMARY);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    //GA start
    @Override
    public void onStart() {
        super.onStart();
        // mActivity is already set because onCreateView runs before onStart. The start and stop
        // reports are paired over the visible period.
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    private void webcallShareSummary(String strEmail) {
        VolleyIntialization v;
        // A JSONException from building or sending the request is only printed, so the user sees
        // no message.
        try {
            v = new VolleyIntialization(mActivity, true, true);

            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String strHospitalId = (String) CM.getSp(mActivity, "OrgId", "");
            String strRecordShare = "";
            // Each option adds one flag in list order, and a trailing "0" is then appended. Three
            // options flagged true, false, true give "1,0,1,0", and an empty list gives "0".
            for (Model_SummaryItem model_summaryItem : mShareOptionList) {
                if (model_summaryItem.selected) {
                    strRecordShare = strRecordShare + "1,";
                } else {
                    strRecordShare = strRecordShare + "0,";
                }
            }
            strRecordShare = strRecordShare + "0";
            WebService.GetShareSummaryRecords(v, strEmail, strCustomerCode, strHospitalId, strRecordShare, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String response) {

                    // The reply can arrive after the activity has finished or this screen has
                    // left it, so UI work is skipped then.
                    if (mActivity != null && !mActivity.isFinishing() && isAdded()) {
                        // Only a Status of "Fail", in any letter case, is treated as an error and
                        // its ErrorText shown. Any other Status takes the success path.
                        String vbsStatus = CM.getValueFromJson("Status", response);
                        if (vbsStatus.equalsIgnoreCase("Fail")) {
                            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
                        } else {
                            KcsLog.i("WebCalls", response);
                            resetData();
                            FragDashboard fragDashboard = new FragDashboard();
                            // The shared header is switched to the dashboard title before the
                            // fragment swap, because it lives in the activity, not in this
                            // fragment.
                            txtHeader.setText(getResources().getString(R.string.screenname_dashboard));
                            call_setDrawerFragment(fragDashboard, null);
                            Toast.makeText(mActivity, "Send Successfully", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void resetData() {
        mBinding.sharesummaryEdtemail.setText("");
    }

    private void call_setDrawerFragment(Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every back-stack entry. The
        // replace is queued after it and then added back, so the dashboard becomes the only entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The only caller here passes null, so the new fragment has no arguments.
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
