/*
 * Shows the past-appointment tab in a RecyclerView. The rows come either from the local
 * Tbl_Appointment table or from pages handed in through setDefaultsPast. onActivityCreated fills
 * the list from the table; setDefaultsPast creates the adapter when none is held and appends to it
 * otherwise. Requests for more pages, deletes and edits go through the FragAppointmentsBase
 * reference, so setDefaultsPast or setContainerInstance must run first. Phone calls go through a
 * runtime CALL_PHONE request, with the number kept in mPhoneNumber until the permission result
 * arrives, and the class also offers paging getters and a check of whether the list fits on
 * screen.
 */
package com.health.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.health.R;
import com.health.adapter.AdptViewAppointmentPast;
import com.health.database.Tbl_Appointment;
import com.health.callback.OnPermissionGrantChecking;
import com.health.model.Model_Appointment;
import com.health.utils.CM;
import com.health.volly.VolleyIntialization;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragAppointmentPastBase extends Fragment {

    public boolean isNoMoreRecordAvailable;
    AdptViewAppointmentPast mAdptViewAppointment;
    LinearLayout lnrNoRecordFound;
    KcsTextView txtNoRecordFound, txtNoRecordFound2;
    VolleyIntialization v;
    /**
     * Container that owns the web calls; it is null until setDefaultsPast or setContainerInstance
     * runs, so the forwarding methods need one of those first.
     */
    FragAppointmentsBase fragAppointmentsBase;

    private LinearLayoutManager mLayoutManager;
    /**
     * pageIndex records the page from the last setDefaultsPast call; totalPage changes only
     * through setTotalPage.
     */
    private int pageIndex, totalPage;
    private RecyclerView mRecyclerView;
    /**
     * mIsPast is the flag passed to SelectUpcomingAppointmentList to select the past rows from the
     * table.
     */
    private String mIsUpcoming = "1", mIsPast = "0";
    ImageView imgNodata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_appointments_upcoming_past, container, false);
        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        lnrNoRecordFound = (LinearLayout) rootView.findViewById(R.id.lnrNorecordfound);
        txtNoRecordFound = (KcsTextView) rootView.findViewById(R.id.txtNorecordfound);
        txtNoRecordFound2 = (KcsTextView) rootView.findViewById(R.id.txtNorecordfound2);
        imgNodata = (ImageView) rootView.findViewById(R.id.imgNorecordfound);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.appointments_recyclerview);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropping the adapter reference makes the next setDefaultsPast build a new adapter that
        // replaces the shown rows instead of appending to them. Because onActivityCreated runs
        // before onResume, the table-backed adapter is dropped here too.
        mAdptViewAppointment = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //set defaults
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached rows are shown as soon as the view exists; an empty table leaves the views as the
        // layout defines them.
        ArrayList<Model_Appointment> listPast = Tbl_Appointment.SelectUpcomingAppointmentList(mIsPast);
        if (listPast != null && listPast.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdptViewAppointment = new AdptViewAppointmentPast(getActivity(), listPast, FragAppointmentPastBase.this);
            mRecyclerView.setAdapter(mAdptViewAppointment);
            mAdptViewAppointment.notifyDataSetChanged();
            lnrNoRecordFound.setVisibility(View.GONE);
        }
    }

    /**
     * set default call
     */
    public void setDefaultsPast(int mPageIndex, ArrayList<Model_Appointment> listPast, FragAppointmentsBase fragAppointmentsBase) {
        this.fragAppointmentsBase = fragAppointmentsBase;

        pageIndex = mPageIndex;
        // Only page 1 falls back to the table when the given page is null or empty. An empty page
        // 2, for example, goes to the no-record branch, which hides the list.
        if ((listPast == null || listPast.size() <= 0) && mPageIndex == 1) {
            listPast = Tbl_Appointment.SelectUpcomingAppointmentList(mIsPast);
        }

        if (listPast != null && listPast.size() > 0) {

            // Skips view updates once the fragment is detached or its activity is finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {

                mRecyclerView.setVisibility(View.VISIBLE);

                if (mAdptViewAppointment == null) {
                    mAdptViewAppointment = new AdptViewAppointmentPast(getActivity(), listPast, FragAppointmentPastBase.this);
                    mRecyclerView.setAdapter(mAdptViewAppointment);
                    mAdptViewAppointment.notifyDataSetChanged();
                    lnrNoRecordFound.setVisibility(View.GONE);
                } else {
                    // Later pages are appended straight to the adapter's own list, so rows
                    // accumulate in page order.
                    mAdptViewAppointment.mList.addAll(listPast);
                    mAdptViewAppointment.notifyDataSetChanged();
                    lnrNoRecordFound.setVisibility(View.GONE);
                }
            }
        } else if (getActivity() != null) {
            mRecyclerView.setVisibility(View.GONE);
            lnrNoRecordFound.setVisibility(View.VISIBLE);
            txtNoRecordFound.setVisibility(View.VISIBLE);
            txtNoRecordFound.setText(getActivity().getString(R.string.no_record_available));
            txtNoRecordFound2.setVisibility(View.GONE);
            imgNodata.setVisibility(View.GONE);
        }
    }

    /**
     * Requests past appointments through the container fragment.
     */
    public void setWsPastCall() {
        // Past-appointment requests are made by the container, which is expected to return results
        // through setDefaultsPast.
        fragAppointmentsBase.webcallGetUpdateAndPastAppointment(false, false, false);
    }

    /**
     * delete event
     */
    public void setWsDeleteCall(Dialog dialog, String appointmentId) {
        fragAppointmentsBase.webcallDelete(dialog, appointmentId);
    }

    /**
     * Request code that ties the permission result back to the pending phone call.
     */
    private final int REQ_CODE_ASK_PERM_PHONE_CALL = 1115;
    private String mPhoneNumber = null;

    /**
     * make a phone call
     *
     * @param number Phone Number
     */
    public void phoneCall(final String number) {

        // The number is kept so the call can be retried once the permission result arrives.
        mPhoneNumber = number;
        applyMarshmallowPermission(new String[]{Manifest.permission.CALL_PHONE},
                new String[]{"Access Phone Call"},
                REQ_CODE_ASK_PERM_PHONE_CALL, new OnPermissionGrantChecking() {
                    @Override
                    public void onPermssionAlreadyGranted() {
                        // Cleared before dialling, so a later result delivered to this tab is not
                        // taken as its own request.
                        mPhoneNumber = null;
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + number));
                        // The permission is checked again before dialling, because starting
                        // ACTION_CALL without CALL_PHONE throws a SecurityException.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            getActivity().startActivity(callIntent);
                        }
                    }
                });
    }

    /**
     * Marshmallow Permission Start
     */

    public void applyMarshmallowPermission(String[] Permission, String[] strPermissionMessage, final int RequestCode, OnPermissionGrantChecking callBackPermission) {
        // permissionsList is filled by CM.addPermission, and for each permission where it returns
        // false the message at the same index is collected, so both arrays must have the same
        // length. If nothing is listed, the callback runs at once.
        final List<String> permissionsList = new ArrayList<>();
        final List<String> permissionsNeeded = new ArrayList<>();

        for (int i = 0; i < Permission.length; i++) {
            if (!CM.addPermission(getActivity(), permissionsList, Permission[i])) {
                permissionsNeeded.add(strPermissionMessage[i]);
            }
        }

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Messages are joined with commas. For example, ["A","B"] gives "You need to grant
                // access to A, B", which is shown before the request is made.
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++) {
                    message = message + ", " + permissionsNeeded.get(i);
                }
                CM.showDialogMessageOKCancel(getActivity(), message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The request goes through the activity, so its result reaches the
                                // activity's onRequestPermissionsResult with RequestCode.
                                ActivityCompat.requestPermissions(getActivity(),
                                        permissionsList.toArray(new String[permissionsList.size()]),
                                        RequestCode);
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        permissionsList.toArray(new String[permissionsList.size()]),
                        RequestCode);
            }
        } else {
            if (callBackPermission != null)
                callBackPermission.onPermssionAlreadyGranted();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQ_CODE_ASK_PERM_PHONE_CALL: {
                // The host hands every result to each tab; only the tab that asked holds a number.
                if (mPhoneNumber == null) break;
                // CALL_PHONE is seeded as granted, so a result with empty arrays (a cancelled
                // request) retries phoneCall, and that asks for the permission again if it is
                // still missing.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                // On a grant, phoneCall runs again, checks the permission and dials; on a denial,
                // the number is cleared and guidance is shown.
                if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    phoneCall(mPhoneNumber);
                } else {
                    mPhoneNumber = null;
                    deniedSettingMessage(new String[]{Manifest.permission.CALL_PHONE});
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void deniedSettingMessage(String[] permissionlist) {
        // A positive count from CM.checkNeverAskAgainList shows a short toast; zero shows a dialog
        // whose OK goes to CM.goToSettings.
        int countBlock = CM.checkNeverAskAgainList(getActivity(), permissionlist);
        if (countBlock > 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.marshmellow_permission_denied_text), Toast.LENGTH_SHORT).show();
        } else {
            CM.showDialogMessageOKCancel(getActivity(), getResources().getString(R.string.marshmellow_setting_permission_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CM.goToSettings(getActivity());
                }
            });
        }
    }

    /**
     * Marshmallow Permission End
     */

    public boolean isListFitInScreen() {

        // Returns true when no item is visible, or when the last visible position equals the last
        // child index and that child's bottom lies within the list's height; && binds tighter than
        // ||. For example, with 3 children, last 2, bottom 400 and height 600, it returns true.
        int last = mLayoutManager.findLastVisibleItemPosition();
        if (last == RecyclerView.NO_POSITION
                || last == mRecyclerView.getChildCount() - 1
                && mRecyclerView.getChildAt(last).getBottom() <= mRecyclerView.getHeight())
            return true;
        else
            return false;
    }

    /**
     * Returns totalPage, as set through setTotalPage.
     */
    public int getPageCount() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setContainerInstance(FragAppointmentsBase containerInstance) {
        this.fragAppointmentsBase = containerInstance;
    }

    /**
     * Editing is handled by the container, which receives the chosen appointment.
     */
    public void openEditHandler(Model_Appointment model_appointment) {
        fragAppointmentsBase.openEditHandlerMain(model_appointment);
    }
}
