/*
 * Shows the upcoming appointments tab: it reads rows flagged "1" from Tbl_Appointment into a
 * RecyclerView, or shows a no-record panel when there are none. The adapter it builds gets this
 * fragment and reaches back into it for calls, deletes and edits. Deletes and edits are passed on
 * to the containing FragAppointmentsBase, which must first be set through setContainerInstance. A
 * phone call goes through a permission check: the number is kept in mPhoneNumber while the runtime
 * request is out, and onRequestPermissionsResult either places the call or shows a denial message.
 */
package com.health.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.health.R;
import com.health.adapter.AdptViewAppointmentUpComing;
import com.health.database.Tbl_Appointment;
import com.health.callback.OnPermissionGrantChecking;
import com.health.model.Model_Appointment;
import com.health.utils.CM;
import com.health.volly.VolleyIntialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragAppointmentUpcomingBase extends Fragment{
    VolleyIntialization v;
    /**
     * Flag value handed to Tbl_Appointment to select upcoming rows; the container stores fetched
     * upcoming appointments under the same "1".
     */
    private String mIsUpcoming = "1";
    private String mIsPast = "0";
    AdptViewAppointmentUpComing mAdptViewAppointment;
    LinearLayout lnrNoRecordFound;
    FragAppointmentUpcomingBase mFragAppointmentUpcomingBase;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Set only by setContainerInstance; setWsDeleteCall and openEditHandler dereference it, so it
     * must be set before the adapter can trigger either of them.
     */
    FragAppointmentsBase fragAppointmentsBase;
    private int resultCode = 11;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_appointments_upcoming_past, container, false);
        mFragAppointmentUpcomingBase = this;
        init(rootView);
        return rootView;
    }

    /**
     * Finds the views and starts with the list visible and the no-record panel hidden; the adapter
     * stays null until setDefaultsUpcoming finds a non-empty list.
     */
    private void init(View rootView) {
        lnrNoRecordFound = (LinearLayout) rootView.findViewById(R.id.lnrNorecordfound);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.appointments_recyclerview);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdptViewAppointment = null;
        mRecyclerView.setVisibility(View.VISIBLE);
        lnrNoRecordFound.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads from the local table once the activity exists, so the tab shows stored
        // appointments even when the container makes no network fetch.
        setDefaultsUpcoming();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //Set Defaults Upcoming
    void setDefaultsUpcoming(){
        // Rebuilds the list from the database on each run: it is called here at start, and by the
        // container after every parsed fetch and after an add or edit returns. A new adapter is
        // made each time rather than updating the old one.
        ArrayList<Model_Appointment> listUpcoming = Tbl_Appointment.SelectUpcomingAppointmentList(mIsUpcoming);
        if (listUpcoming != null && listUpcoming.size() > 0) {
            // With rows present but the activity gone or finishing, the views are left as they
            // were; an empty or null list still switches to the no-record panel without this
            // check.
            if (getActivity()!=null && !getActivity().isFinishing()){
                mRecyclerView.setVisibility(View.VISIBLE);
                lnrNoRecordFound.setVisibility(View.GONE);
                // Passing this lets the adapter call phoneCall, setWsDeleteCall and
                // openEditHandler.
                mAdptViewAppointment = new AdptViewAppointmentUpComing(getActivity(), listUpcoming, this);
                mRecyclerView.setAdapter(mAdptViewAppointment);
                mAdptViewAppointment.notifyDataSetChanged();
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            lnrNoRecordFound.setVisibility(View.VISIBLE);
        }
    }

    //Set FragmentInstance
    public void setContainerInstance(FragAppointmentsBase containerInstance) {
        fragAppointmentsBase = containerInstance;
    }


    //Delete web call get call from AdapterAppointUpcoming
    public void setWsDeleteCall(Dialog dialog, String appointmentId) {
        // The dialog from the adapter goes along so the container can dismiss it when the delete
        // request fails.
        fragAppointmentsBase.webcallDelete(dialog,appointmentId);
    }



    /**
     * Non-null only between phoneCall and the permission outcome; it is cleared when the call
     * starts or the permission is refused.
     */
    private String mPhoneNumber = null;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int REQ_CODE_ASK_PERM_PHONE_CALL = 1115;
    //call phone receive from AdapterAppointUpcoming
    public void phoneCall(final String number) {

        // Stored before the check so that, if a request has to go out, the result handler can
        // retry the call with this number.
        mPhoneNumber = number;
        applyMarshmallowPermission(new String[]{Manifest.permission.CALL_PHONE}, new String[]{"Access Phone Call"}, REQ_CODE_ASK_PERM_PHONE_CALL, new OnPermissionGrantChecking() {
            @Override
            public void onPermssionAlreadyGranted() {
                // Already granted: the pending number is cleared and the call is placed at once.
                mPhoneNumber = null;
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + number));
                // ACTION_CALL dials without user confirmation and needs CALL_PHONE, so the grant
                // is read again right before starting it.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    getActivity().startActivity(callIntent);
                }
            }
        });
    }



    /**
     * permissionNames and permissionMessages are parallel arrays read by the same index. Each name
     * is offered to CM.addPermission together with permissionsList, and its message is collected
     * when that call returns false. A non-empty permissionsList sends a request through the
     * activity, first behind an OK/Cancel dialog if any message was collected; an empty list runs
     * the callback right away.
     */
    public void applyMarshmallowPermission(final String[] permissionNames, String[] permissionMessages, final int requestCode, OnPermissionGrantChecking callBackPermission) {
        final List<String> permissionsList = new ArrayList<>();
        final List<String> permissionsNeeded = new ArrayList<>();
        int i = 0;
        for (i = 0; i < permissionNames.length; i++) {
            if (!CM.addPermission(getActivity(), permissionsList, permissionNames[i])) {
                permissionsNeeded.add(permissionMessages[i]);
            }
        }
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                // Messages are joined with commas after the first: ["Access Phone Call"] gives
                // "You need to grant access to Access Phone Call", and two messages A and B give
                // "... A, B".
                for (i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                CM.showDialogMessageOKCancel(getActivity(), message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The request is sent only if OK is pressed, and it goes through
                                // the activity, so the result reaches this fragment only when the
                                // container forwards it.
                                ActivityCompat.requestPermissions(getActivity(), permissionsList.toArray(new String[permissionsList.size()]), requestCode);
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(getActivity(), permissionsList.toArray(new String[permissionsList.size()]), requestCode);
            }
        } else {
            if (callBackPermission != null) {
                callBackPermission.onPermssionAlreadyGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQ_CODE_ASK_PERM_PHONE_CALL: {
                // The host hands every result to each tab; only the tab that asked holds a number.
                if (mPhoneNumber == null) break;
                // CALL_PHONE is preset to granted and then overwritten from the results; if the
                // result arrays come back empty the preset stands and phoneCall runs the
                // permission check again.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(android.Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Re-enters phoneCall with the stored number, so the call is placed through
                    // the same checked path as a first attempt.
                    phoneCall(mPhoneNumber);
                } else {
                    // Refusal drops the pending number, so a later result for this code is ignored
                    // by the check above.
                    mPhoneNumber = null;
                    deniedSettingMessage(new String[]{Manifest.permission.CALL_PHONE});
                }
            }
            break;
            default:
                // Codes other than the phone-call request are left to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    /**
     * CM.checkNeverAskAgainList returns a count for permissionlist; a positive count gets only a
     * short toast, while zero shows an OK/Cancel dialog whose OK calls CM.goToSettings.
     */
    private void deniedSettingMessage(String[] permissionlist) {
        int countBlock = CM.checkNeverAskAgainList(getActivity(), permissionlist);
        if (countBlock > 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.marshmellow_permission_denied_text), Toast.LENGTH_SHORT).show();
        } else {
            CM.showDialogMessageOKCancel(getActivity(), getResources().getString(R.string.marshmellow_setting_permission_text),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CM.goToSettings(getActivity());
                        }
                    });
        }
    }


    //Edit press receive from AdapterAppointUpcoming
    public void openEditHandler(Model_Appointment model_appointment) {
        // Forwarded to the container, which opens ViewAppointmentAdd with this appointment
        // serialized to JSON.
        fragAppointmentsBase.openEditHandlerMain(model_appointment);
    }

}
