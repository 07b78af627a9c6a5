/*
 * Hosts the appointments screen as a two-tab pager, upcoming and past, and keeps the local
 * Tbl_Appointment table in step with a paged web service. On creation it builds both tabs and
 * hands them this instance, sets up the host's shared header, and, if the network is up, fetches
 * page 1: quietly when local rows exist, with the progress flags on when the table is empty. Each
 * successful response is written to the table and both tabs are told to redraw. mPageIndex
 * advances with each non-empty past page and returns to 1 after a successful add, edit or delete.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewAppointmentAdd;
import com.health.database.Tbl_Appointment;
import com.health.model.Model_Appointment;
import com.health.model.Model_Main;
import com.health.model.Model_WelcomeData;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public abstract class FragAppointmentsBase extends Fragment implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Set true when a fetch fails or the server reports Fail, and false when a delete restarts
     * paging.
     */
    public boolean isNoMoreRecordAvailable;
    private Model_WelcomeData modelWelcome;
    ViewPagerAdapter adapter;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    VolleyIntialization v;
    private String mIsUpcoming = "1";
    private String mIsPast = "0";
    /**
     * Page count from the last parsed response, passed on to the past tab.
     */
    public int mTotalRows = 0;
    /**
     * Page number sent with the next fetch; starts at 1.
     */
    public int mPageIndex = 1;
    ArrayList<Model_Appointment> mListUpcoming;

    FragAppointmentUpcomingBase fragUpcomming;
    FragAppointmentPastBase fragPast;
    OnAppointBaseListener mListener;
    Tracker tracker;

    private KcsTextView  txtHeader;
    private ImageView imgOpen,imgAdd,imgAccount;

    public void setAppointmentListenr(OnAppointBaseListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_appointments, container, false);
        init(rootView);
        return rootView;
    }

    /**
     * The header views are looked up in the activity rather than rootView, so this screen
     * configures the host's shared header: title set, add icon shown and wired to onClick, open
     * and account icons hidden. mActivity is captured here, before onStart uses it for Analytics,
     * and paging state is reset so a new view starts at page 1.
     */
    private void init(View rootView) {
        modelWelcome = new Model_WelcomeData();
        mActivity = getActivity();
        mViewPager = (ViewPager) rootView.findViewById(R.id.appointments_viewpager);
        setupViewPager(mViewPager);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.appointments_tabs);
        mTabLayout.setupWithViewPager(mViewPager);

        txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        imgOpen = (ImageView) getActivity().findViewById(R.id.icon_open);
        imgAccount = (ImageView) getActivity().findViewById(R.id.icon_familyaccount);
        txtHeader.setText(getResources().getString(R.string.screenname_appointments));
        imgAdd.setVisibility(View.VISIBLE);
        imgOpen.setVisibility(View.GONE);
        imgAccount.setVisibility(View.GONE);
        imgAdd.setOnClickListener(this);
        mPageIndex = 1;
        mTotalRows = 0;
        isNoMoreRecordAvailable = false;

        // Each creation of the view reports one screen view named "H-Plus_" followed by
        // CV.GA_APPOINTMENT.
        tracker = ((NativeApp) getActivity().getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        tracker.setScreenName("H-Plus_" + CV.GA_APPOINTMENT);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Getting Appoint list from local DB
        ArrayList<Model_Appointment> listUpcoming = Tbl_Appointment.SelectUpcomingAppointmentList(mIsUpcoming);
        ArrayList<Model_Appointment> listPast = Tbl_Appointment.SelectUpcomingAppointmentList(mIsPast);

        // Without a connection no request is made and the tabs keep whatever the table holds.
        if (CM.isInternetAvailable(getActivity())) {
            //If appoint List having any  record
            if ((listUpcoming != null && listUpcoming.size() > 0) || (listPast != null && listPast.size() > 0)) {
                //call webcall for update in background
                webcallGetUpdateAndPastAppointment(false, false, false);
            } else {
                //First time picking up from WS with progressbar
                webcallGetUpdateAndPastAppointment(true, true, true);
            }
        }
    }

    /**
     * Tab order follows addFragment order: upcoming at position 0, past at 1. setContainerInstance
     * gives each tab this instance, which the upcoming tab needs before its adapter can forward
     * deletes and edits.
     */
    private void setupViewPager(ViewPager viewPager) {
        fragUpcomming = new FragAppointmentUpcomingBase();
        fragPast = new FragAppointmentPastBase();
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(fragUpcomming, getResources().getString(R.string.upcoming));
        adapter.addFragment(fragPast, getResources().getString(R.string.past));
        viewPager.setAdapter(adapter);
        fragPast.setContainerInstance(this);
        fragUpcomming.setContainerInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mActivity comes from init, which runs in onCreateView before onStart.
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    @Override
    public void onClick(View v) {
        // Opens ViewAppointmentAdd with no extras under the shared request code 11.
        if(v == imgAdd){
            Intent intent = new Intent(getActivity(), ViewAppointmentAdd.class);
            startActivityForResult(intent,resultCode);
        }
    }


    //open viewAppointmentAdd for edit data
    public void openEditHandlerMain(Model_Appointment model_appointment) {
        // The appointment travels as Gson JSON in the "AppointmentModelPass" extra; using the same
        // request code as adding means both return through onActivityResult.
        String json = new Gson().toJson(model_appointment, Model_Appointment.class);
        Intent intentEdit = new Intent(getContext(), ViewAppointmentAdd.class);
        intentEdit.putExtra("AppointmentModelPass", json);
        startActivityForResult(intentEdit, resultCode);
    }

    /**
     * Request code for both add and edit; onActivityResult compares against the literal 11, so the
     * two must match. The parameter of the same name in onActivityResult shadows this field.
     */
    private int resultCode = 11;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return refreshes anything.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                mPageIndex = 1;
                ArrayList<Model_Appointment> listUpcoming = Tbl_Appointment.SelectUpcomingAppointmentList(mIsUpcoming);
                // If the table has no upcoming rows at this point, neither the tab redraw nor the
                // fetch runs.
                if (listUpcoming != null && listUpcoming.size() > 0) {
                    // Redraws from the table first, then fetches page 1 in the background to pick
                    // up server changes.
                    fragUpcomming.setDefaultsUpcoming();
                    webcallGetUpdateAndPastAppointment(false, false, false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paging starts again at 1 for any later use of this instance.
        mPageIndex = 1;
    }

    /**
     * The tabs live in this fragment's child manager, which the host activity's forwarding loop
     * does not reach, so their call-permission results are passed on here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragUpcomming.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragPast.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Web call for Upcoming and Past
    public void webcallGetUpdateAndPastAppointment(final boolean isClearRecycleview, boolean isShowPopup, boolean isDismissPopup) {
        // One VolleyIntialization is reused across calls and created on first use; the popup flags
        // are set on it for this request only.
        try {
            if (v == null) {
                v = new VolleyIntialization(getActivity());
            }
            v.setShowAndDismissPopup(isShowPopup, isDismissPopup);
            String strCustomerCode = (String) CM.getSp(getActivity(), "CustomerCode", "");
            String strOrgId = (String) CM.getSp(getActivity(), "OrgId", "");
            // CustomerCode and OrgId come from shared preferences, with "" when absent; the
            // request asks for page mPageIndex with a page size of "10".
            WebService.GetAppointmentsUpcomingPast(v, strCustomerCode, strOrgId, "10", mPageIndex, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // The response is applied only while the activity is alive, since applying it
                    // redraws the tabs' views.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        KcsLog.i("WebCallsonVollySuccess", response);
                        getResponseForSetAppointment(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    // Paging state is left unchanged on an error, so a retry asks for the same
                    // page.
                    isNoMoreRecordAvailable = true;
                    CM.showPopupCommonValidation(getActivity(), error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //manage response for Upcoming and Past
    private void getResponseForSetAppointment(String response) {
        // A Status of Fail, in any letter case, only raises isNoMoreRecordAvailable; the table and
        // tabs stay as they were.
        if (CM.getValueFromJson("Status", response).
                equalsIgnoreCase("Fail"))
        {
            isNoMoreRecordAvailable = true;
        } else {
            try {
                // CM.JsonParse fills a Model_Main with PageCount and both lists; its IOException
                // and XmlPullParserException are shown as a popup instead.
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                mTotalRows = model_main.PageCount;
                mListUpcoming = model_main.mListUpcomingAppointments;
                ArrayList<Model_Appointment> mListPast = model_main.mListPastAppointments;
                if (mListUpcoming != null && mListUpcoming.size() > 0) {
                    // Upcoming rows are replaced as a set: all rows flagged "1" are deleted before
                    // the new ones go in. If the response has no upcoming rows, the old ones stay.
                    Tbl_Appointment.deleteAppointmentUpcomingFlag(mIsUpcoming);
                    Tbl_Appointment.Insert(mListUpcoming, mIsUpcoming);
                }
                if (mListPast != null && mListPast.size() > 0) {
                    // Past rows are added without deleting, so pages build up in the table, and
                    // the index advances only when a page brought rows. Example: page 1 with 10
                    // past rows is stored and mPageIndex becomes 2, so the next fetch asks for
                    // page 2; an empty page leaves it at 2.
                    Tbl_Appointment.Insert(mListPast, mIsPast);
                    mPageIndex += 1;
                }
                // Both tabs redraw after every parsed response, even one with empty lists; the
                // past tab also gets the current page index, this page's past rows, this instance
                // and the page count.
                fragUpcomming.setDefaultsUpcoming();
                fragPast.setDefaultsPast(mPageIndex, mListPast, this);
                fragPast.setTotalPage(mTotalRows);
            } catch (IOException e) {
                CM.showPopupCommonValidation(getActivity(), e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(getActivity(), e.getMessage(), false);
            }
        }
    }


    //Delete Web call
    public void webcallDelete(final Dialog dialog, final String appointmentId) {
        try {
            // v is cleared first, so each delete builds a new VolleyIntialization, which later
            // fetches then reuse. The delete sets show without dismiss; the refresh after a
            // successful delete passes only the dismiss flag.
            v = null;
            if (v == null) {
                v = new VolleyIntialization(getActivity());
            }
            v.setShowAndDismissPopup(true, false);
            String strCustomerCode = (String) CM.getSp(getActivity(), "CustomerCode", "");
            String strOrgId = (String) CM.getSp(getActivity(), "OrgId", "");
            WebService.DeleteAppointments(v, strCustomerCode, strOrgId, appointmentId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForDeleteInfo(response, appointmentId);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    // The adapter's dialog is dismissed on this error path; the success path does
                    // not receive it.
                    dialog.dismiss();
                    CM.showPopupCommonValidation(getActivity(), error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //manage web response
    private void getResponseForDeleteInfo(String response, String appointmentId) {
        // A Fail status shows the server's ErrorText; otherwise the local row is removed and
        // paging restarts from page 1.
        if (CM.getValueFromJson("Status", response).
                equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(getActivity(), CM.getValueFromJson("ErrorText", response), false);
        } else {
            Tbl_Appointment.deleteAppointmentId(appointmentId);
            isNoMoreRecordAvailable = false;
            mPageIndex = 1;
            mTotalRows = 0;
            try {
                // Empties the past tab's adapter list so that tab starts empty before page 1 is
                // fetched again; any exception, such as one from a null adapter, is caught and
                // printed.
                if (fragPast.mAdptViewAppointment.mList != null) {
                    fragPast.mAdptViewAppointment.mList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Upcoming have record managed by data base so call webcallGetUpdateAndPastAppointment with background progress
            webcallGetUpdateAndPastAppointment(false, false, true);
        }
    }

    /**
     * Holds the tab fragments and their titles in parallel lists indexed by position; getItem
     * returns the stored instance instead of creating one, so the fragments given to the pager are
     * the ones kept in fragUpcomming and fragPast.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    /**
     * Callback carrying a page index and a total page count; setAppointmentListenr stores the
     * implementation in mListener.
     */
    public interface OnAppointBaseListener {
        public void onAppointListener(int pageIndex, int totalPage);
    }
}
