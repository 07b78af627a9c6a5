/*
 * Shows the stored vital-sign records in a RecyclerView and lets the user delete one after
 * confirming. Each time the fragment resumes with an activity attached, it picks a source. When
 * the network is reachable, it calls the GetVitalsListDisplay service, replaces every Tbl_Vitals
 * row with the returned list, reads the table back and binds it. When the network is not
 * reachable, it binds whatever the table already holds. A confirmed delete calls SetVitalsDelete,
 * and its response refreshes the table and the list in the same way. setContainerInstance supplies
 * the two fragments that each new adapter receives.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.adapter.AdptVitalsListDisplay;
import com.health.database.Tbl_Vitals;
import com.health.databinding.FragVitalsListBinding;
import com.health.model.Model_GetVitals;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragVitalsList extends Fragment {

    /**
     * Bound to the frag_vitals_list layout in onCreateView; every later view change (the recycler
     * and the no-record text) goes through it.
     */
    FragVitalsListBinding mBinding;
    VolleyIntialization v;
    Activity mActivity;
    /**
     * Always reassigned wholesale from Tbl_Vitals after a load, never appended to, so it mirrors
     * the local table at the last refresh.
     */
    ArrayList<Model_GetVitals> mListVitals = new ArrayList<>();
    AdptVitalsListDisplay mAdptVitalsListDisplay;
    private LinearLayoutManager mLayoutManager;
    /**
     * Self reference set in onCreateView and handed to each new adapter.
     */
    FragVitalsList mFragVitalsList;
    /**
     * Both container fragments are assigned only by setContainerInstance; until it is called, the
     * adapter receives null for them.
     */
    FragVitalsBase fragVitalsBase;
    FragVitalsAdd fragVitalAdd;
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refreshed again in onCreateView and onResume, so the latest attached activity is the one
        // used for popups and web calls.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_vitals_list, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        mActivity = getActivity();
        mFragVitalsList = this;
        init();
        return rootView;
    }

    private void init() {
        // The recycler's size is declared fixed, and only its adapter is replaced on each refresh.
        mBinding.vitalRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.vitalRecyclerview.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity is re-read because the fragment may have been detached; with no activity,
        // nothing is loaded or shown.
        mActivity = getActivity();
        if(mActivity != null) {
            if (CM.isInternetAvailable(mActivity)) {
                webcallSetVitalsList();
            } else {
                // Offline path: shows the last list saved by a successful web call.
                mListVitals = Tbl_Vitals.SelectAllVitalsList();
                setDisplayDocument();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Call this before the list is displayed so the adapter built in setDisplayDocument gets
     * non-null containers.
     */
    public void setContainerInstance(FragVitalsBase containerInstance, FragVitalsAdd fragVitalAdd) {
        fragVitalsBase = containerInstance;
        this.fragVitalAdd = fragVitalAdd;
    }

    private void webcallSetVitalsList() {
        try {

            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            // The customer code comes from shared preferences under "CustomerCode", with an empty
            // string when it is absent.
            final String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            WebService.GetVitalsListDisplay(v, strCustomerCode, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // The response is handled only while the activity is alive and not finishing,
                    // so a late reply after leaving the screen does not touch the views.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForGetVitals(response);
                    }
                }

                @Override
                public void onVollyError(String response) {
                    KcsLog.i("WebCalls", response);
                    CM.showPopupCommonValidation(mActivity, response, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForGetVitals(String response) {
        // Only a "Fail" status, matched without regard to case, counts as an error and shows the
        // server's ErrorText; any other status is parsed as a list.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetVitals> mListVital = model_main.mListSetVitals;
                // The table is cleared before inserting, so a response with a null or empty list
                // leaves the local store empty, and the next offline visit shows no records.
                Tbl_Vitals.deleteAll();
                if (mListVital != null && mListVital.size() > 0) {
                    Tbl_Vitals.VitalsInsert(mListVital);
                }
                // Reading back from the table, rather than using the parsed list directly, makes
                // the online path display exactly what the offline path would.
                mListVitals = Tbl_Vitals.SelectAllVitalsList();
                if (mListVitals != null && mListVitals.size() > 0)
                    setDisplayDocument();
                else {
                    // Same empty-state result as the else branch of setDisplayDocument.
                    mBinding.vitalRecyclerview.setVisibility(View.GONE);
                    mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                // Parsing failures are reported to the user as a popup with the exception message.
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * A new adapter is built on every refresh instead of updating the old one, so the list always
     * matches mListVitals.
     */
    private void setDisplayDocument() {
        if (mListVitals != null && mListVitals.size() != 0) {
            mBinding.vitalRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);
            mAdptVitalsListDisplay = new AdptVitalsListDisplay(getActivity(), mListVitals, mFragVitalsList, fragVitalsBase, fragVitalAdd);
            mBinding.vitalRecyclerview.setAdapter(mAdptVitalsListDisplay);
            mAdptVitalsListDisplay.notifyDataSetChanged();
        } else {
            mBinding.vitalRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is dismissed again on error; the Yes button has already dismissed it before this
     * call.
     */
    private void webcallVitalsDelete(final Dialog dialog, String vitalid) {
        try {

            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            final String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            final String strVitalId = vitalid;
            WebService.SetVitalsDelete(v, strCustomerCode, strVitalId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForDeleteVitals(response);
                    }
                }

                @Override
                public void onVollyError(String response) {
                    KcsLog.i("WebCalls", response);
                    dialog.dismiss();
                    CM.showPopupCommonValidation(mActivity, response, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the delete reply exactly like a list reply: the server's list replaces the table,
     * and setDisplayDocument covers the empty case.
     */
    private void getResponseForDeleteVitals(String response) {
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetVitals> mListVital = model_main.mListSetVitals;
                Tbl_Vitals.deleteAll();
                if (mListVital != null && mListVital.size() > 0) {
                    Tbl_Vitals.VitalsInsert(mListVital);
                }
                mListVitals = Tbl_Vitals.SelectAllVitalsList();
                setDisplayDocument();
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Returns null when the activity is finishing, so callers must null-check. Otherwise it shows
     * a confirmation built on the shared dialog_sharereport layout and returns it already showing.
     */
    public Dialog ShowDeleteDialog(final Activity activity, String Message, final String VitalId) {
        if (activity.isFinishing()) {
            return null;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);
        // The window wraps its content, and the transparent background lets the layout's own shape
        // show.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dialog cannot be cancelled by Back or an outside touch, so only the Yes or No
        // buttons close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
        KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
        txtTitle.setText(Message);

        KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
        txtHeader.setText(activity.getResources().getString(R.string.common_delete));
        txtHeader.setTextSize(15f);

        KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        txtOk.setText(activity.getResources().getString(R.string.common_yes));

        TextView txtCancel = (TextView) dialog
                .findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        txtCancel.setText(activity.getResources().getString(R.string.common_no));

        KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
        // The shared layout has an email field that this confirmation does not need.
        edtEmail.setVisibility(View.GONE);

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request starts, and connectivity is checked at
                // click time. With no network, only a popup appears and nothing is deleted.
                dialog.dismiss();
                if (CM.isInternetAvailable(activity)) {
                    webcallVitalsDelete(dialog, VitalId);
                } else {
                    CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

}
