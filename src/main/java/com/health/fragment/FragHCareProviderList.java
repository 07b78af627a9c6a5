/*
 * Shows the customer's health care providers in a RecyclerView and offers confirm dialogs for
 * deleting a provider and for calling one. On resume, or when it becomes visible, it fetches
 * providers from the web service if online, replaces the Tbl_HCProvider table with the result and
 * redraws from that table; offline it reads the table directly. A delete goes through a confirm
 * dialog and a delete web call, whose response is stored and redrawn the same way. A call goes
 * through a confirm dialog and a CALL_PHONE permission check. The number is kept in mNumber and in
 * saved state, so the call can go ahead once the permission result arrives.
 */
package com.health.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import android.widget.Toast;

import com.health.R;
import com.health.adapter.AdptHCProviderDisplay;
import com.health.adapter.AdptHCProviderDisplayBase;
import com.health.database.Tbl_HCProvider;
import com.health.databinding.FragHcareproviderlistBinding;
import com.health.callback.OnPermissionGrantChecking;
import com.health.model.Model_DisplayMyProvider;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragHCareProviderList extends Fragment {
    FragHcareproviderlistBinding mBinding;
    Dialog dialog;
    Activity mActivity;
    /**
     * Number of the call waiting on permission. phoneCall sets it, onRequestPermissionsResult
     * reads it back, and it survives recreation under the "pending call number" key.
     */
    private String mNumber="0";
    private final int REQ_CODE_ASK_PERM_PHONE_CALL = 1112;

    /**
     * Rows shown on screen. Each Tbl_HCProvider.SelectAllProviderList read replaces the whole list
     * object, and the new object is handed to a new adapter.
     */
    ArrayList<Model_DisplayMyProvider> mListHCProvider = new ArrayList<>();
    AdptHCProviderDisplayBase mAdptHCProviderListDisplay;
    LinearLayoutManager mLayoutManager;
    FragHealthCareProviderBase fragHealthCareProviderBase;
    FragHCareProviderAdd fragHCProviderAdd;
    /**
     * Set to this in onCreateView and passed to every adapter, so rows can reach this fragment.
     */
    FragHCareProviderList mFragProviderList;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Restores the pending number, so a permission result that arrives after recreation still
        // has it; with no saved state it stays "0".
        if (savedInstanceState != null) mNumber = savedInstanceState.getString("pending call number", mNumber);
        View view = inflater.inflate(R.layout.frag_hcareproviderlist, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();
        mFragProviderList = this;
        init();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pending call number", mNumber);
    }

    private void init() {
        // The RecyclerView's own size does not depend on adapter contents, so adapter changes need
        // not trigger a full layout pass.
        mBinding.hcproviderRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.hcproviderRecyclerview.setLayoutManager(mLayoutManager);
    }

    /**
     * The two fragments are only stored here and passed to each new adapter in
     * setDisplayProviderList, so they are null there unless this was called before the list is
     * drawn.
     */
    public void setContainerInstance(FragHealthCareProviderBase fragHealthCareProviderBase, FragHCareProviderAdd fragProviderAdd)
    {
        this.fragHCProviderAdd=fragProviderAdd;
        this.fragHealthCareProviderBase=fragHealthCareProviderBase;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Online, the web call refreshes the table and then the list; offline, the table's last
        // stored contents are shown as they are.
        if (CM.isInternetAvailable(mActivity)) {
            webcallDisplayMyProvider();
        }
        else
        {
            mListHCProvider = Tbl_HCProvider.SelectAllProviderList();
            setDisplayProviderList();
        }
    }

    /* Below method is called when the fragment visibility to the user is changed */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before onCreateView, when mBinding and mActivity are not yet set, so
        // visibility changes then are ignored; onResume loads the list in that case.
        if (getView() != null && isVisibleToUser) {
            if (CM.isInternetAvailable(mActivity)) {
                webcallDisplayMyProvider();
            }
            else
            {
                mListHCProvider = Tbl_HCProvider.SelectAllProviderList();
                setDisplayProviderList();
            }
        }
    }

    public void webcallDisplayMyProvider() {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            // The customer code read through CM.getSp identifies whose providers are requested.
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            WebService.GetDisplayMyProvider(v, strCustomerCode, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // The response can arrive after the activity is finishing; handling is skipped
                    // then, so no table write or popup happens for that activity.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForGetHCProvider(response);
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

    /**
     * getting a response for a Health Care Provider Detail and send the request to Table for insert the data.
     *
     * @param response
     */
    private void getResponseForGetHCProvider(String response) {

        // A "Fail" status (any case) shows the server's ErrorText and leaves the table and list
        // untouched; any other status is parsed as success.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {

            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);

        } else {
            try {
                Model_Main model_main = new Model_Main();
                // CM.JsonParse fills the Model_Main from the JSON, and its mListHCProvider carries
                // the providers. If it throws, that happens before deleteAll, so the stored rows
                // remain.
                model_main = (Model_Main) CM.JsonParse(model_main, response);
                ArrayList<Model_DisplayMyProvider> mListProvider = model_main.mListHCProvider;

                // Clearing before inserting makes the table hold exactly the server's latest list;
                // a null or empty list leaves the table empty.
                Tbl_HCProvider.deleteAll();
                if (mListProvider != null) {
                    if (mListProvider.size() > 0) {

                        Tbl_HCProvider.ProviderInsert(mListProvider);
                    }
                }
                /* Select ALl Data From Local Database */
                mListHCProvider = Tbl_HCProvider.SelectAllProviderList();
                // The list shown is the one read back from the table, the same source the offline
                // path uses. An empty read hides the RecyclerView and shows the no-record text.
                if (mListHCProvider != null && mListHCProvider.size() > 0) {
                    setDisplayProviderList();
                } else {
                    mBinding.hcproviderRecyclerview.setVisibility(View.GONE);
                    mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Parse failures are shown to the user as the exception message.
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Set all the List of HealthCareProvider and Set Adapter to View.
     */
    private void setDisplayProviderList() {
        // A null or empty list swaps the RecyclerView for the no-record text.
        if (mListHCProvider == null || mListHCProvider.size() == 0) {
            mBinding.hcproviderRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        } else {
            mBinding.hcproviderRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);
            // A new adapter is built on every refresh and bound to the current list object;
            // reassigning mListHCProvider later does not reach this adapter.
            mAdptHCProviderListDisplay = new AdptHCProviderDisplay(getActivity(), mListHCProvider,fragHealthCareProviderBase,fragHCProviderAdd,mFragProviderList);
            mBinding.hcproviderRecyclerview.setAdapter(mAdptHCProviderListDisplay);
            mAdptHCProviderListDisplay.notifyDataSetChanged();
        }
    }

    public void onDeleteSuccess()
    {

        // Only switches between the RecyclerView and the no-record text by the size of
        // mListHCProvider; it neither reloads the table nor notifies the adapter.
        if (mListHCProvider == null || mListHCProvider.size() == 0) {
            mBinding.hcproviderRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        } else {
            mBinding.hcproviderRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);
        }
    }

    /**
     * Yes/No confirmation built on the shared dialog_sharereport layout with its email field
     * hidden. Returns null without showing anything if the activity is finishing. Yes dismisses
     * the dialog and, if online, sends the delete for ProviderId; offline it shows the no-internet
     * popup and nothing is deleted.
     */
    public Dialog ShowDeleteDialog(final Activity activity, String Message,String ProviderId) {
        if (activity.isFinishing()) {
            return null;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Neither the back key nor an outside tap closes it; only Yes or No dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
        KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
        txtTitle.setText(Message);
        KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
        txtHeader.setText(activity.getResources().getString(R.string.common_delete));
        txtHeader.setTextSize(15);
        KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        txtOk.setText(activity.getResources().getString(R.string.common_yes));
        TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        txtCancel.setText(activity.getResources().getString(R.string.common_no));
        KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
        edtEmail.setVisibility(View.GONE);
        txtOk.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CM.isInternetAvailable(activity)) {
                    // The dialog is already dismissed at this point; it is passed along so the
                    // error path can dismiss it again.
                    webcallHcProviderDelete(dialog,ProviderId);
                }
                else
                {
                    CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Sends the delete for this customer and provider. On success, getResponseForDeleteHCProvider
     * reads the response as a provider list.
     */
    private void webcallHcProviderDelete(final Dialog dialog,String providerid) {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String strProviderId =providerid;
            WebService.SetHCProviderDelete(v, strCustomerCode, strProviderId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForDeleteHCProvider(response);
                    }
                }
                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    dialog.dismiss();
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForDeleteHCProvider(String response) {
        // Follows the same storage path as getResponseForGetHCProvider: the response's provider
        // list replaces the table, then the list is re-read and redrawn. setDisplayProviderList
        // also handles the empty case.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {

            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        }
        else {
            try {
                Model_Main model_main = new Model_Main();
                model_main = (Model_Main) CM.JsonParse(model_main, response);
                ArrayList<Model_DisplayMyProvider> listProvider = model_main.mListHCProvider;
                Tbl_HCProvider.deleteAll();
                if (listProvider != null) {
                    if (listProvider.size() > 0) {
                        Tbl_HCProvider.ProviderInsert(listProvider);
                    }
                }
                /* Select ALl Data From Local Database */
                mListHCProvider = Tbl_HCProvider.SelectAllProviderList();
                setDisplayProviderList();
            } catch (IOException e) {

                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);

            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Yes/No confirmation for calling mobileNum on the same layout as the delete dialog; Yes
     * passes the number to phoneCall. Returns null if the activity is finishing.
     */
    public Dialog ShowCallDialog(final Activity activity,final String mobileNum) {

        if (activity.isFinishing()){
            return null;
        }

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
        KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
        txtTitle.setText(activity.getResources().getString(R.string.app_name));
        KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
        txtHeader.setVisibility(View.VISIBLE);
        // The header is made visible and carries the question, while the title shows the app name.
        txtHeader.setText("Do you really want to call?");
        txtHeader.setTextSize(15);
        KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        txtOk.setText(activity.getResources().getString(R.string.common_yes));
        TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        txtCancel.setText(activity.getResources().getString(R.string.common_no));
        KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
        edtEmail.setVisibility(View.GONE);

        final Dialog dialog1=dialog;

        txtOk.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                phoneCall(mobileNum);
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Method to ask user for a permission,to check if permission on applied.
     */
    private void phoneCall(final String number) {
        // Stored first so that, if a permission prompt interrupts, onRequestPermissionsResult can
        // run phoneCall again with the same number.
        mNumber = number;

        // The callback runs only when no permission needs requesting; otherwise the call resumes
        // from onRequestPermissionsResult.
        applyMarshmallowPermission(new String[]{Manifest.permission.CALL_PHONE}, new String[]{"Access Phone Call"}, REQ_CODE_ASK_PERM_PHONE_CALL, new OnPermissionGrantChecking() {
            @Override
            public void onPermssionAlreadyGranted() {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + number));
                // Checked again because ACTION_CALL needs CALL_PHONE; without it, startActivity
                // would throw a SecurityException.
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    mActivity.startActivity(callIntent);
                }
            }
        });
    }

    /**
     * Method to check if Permission on Marshmallow Device.
     * @param Permission
     * @param strPermissionMessage
     * @param RequestCode
     * @param callBackPermission
     */
    public void applyMarshmallowPermission(String Permission[], String strPermissionMessage[], final int RequestCode, final OnPermissionGrantChecking callBackPermission) {
        // CM.addPermission may add each permission to permissionsList. A false return adds the
        // readable name at the same index of strPermissionMessage to permissionsNeeded, so that
        // array must be at least as long as Permission.
        final List<String> permissionsList = new ArrayList<String>();
        List<String> permissionsNeeded = new ArrayList<String>();
        for (int i = 0; i < Permission.length; i++) {
            if (!CM.addPermission(mActivity, permissionsList, Permission[i]))
                permissionsNeeded.add(strPermissionMessage[i]);
        }
        // If nothing was collected, the callback runs at once. Otherwise, when any names were
        // collected, an explanation dialog comes first and the request is sent only on OK; with no
        // names, the request is sent right away.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {

                // Names are joined with ", " after the prefix; for the single name used here this
                // gives "You need to grant access to Access Phone Call".
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                CM.showDialogMessageOKCancel(mActivity, message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                // The request goes through the activity and carries RequestCode,
                                // which onRequestPermissionsResult switches on.
                                ActivityCompat.requestPermissions(mActivity, permissionsList.toArray(new String[permissionsList.size()]), RequestCode);
                            }
                        });
                return;
            }
            ActivityCompat.requestPermissions(mActivity, permissionsList.toArray(new String[permissionsList.size()]), RequestCode);
        } else {
            if (callBackPermission != null)
                callBackPermission.onPermssionAlreadyGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // REQ_CODE_ASK_PERM_PHONE_CALL retries the saved call; any other code goes to the
        // superclass.
        switch (requestCode) {

            case REQ_CODE_ASK_PERM_PHONE_CALL: {
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for CALL_PHONE
                if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Granted: phoneCall runs again with the saved number and can now reach its
                    // dialing callback.
                    phoneCall(mNumber);
                } else {
                    // Denied: the user is either told with a toast or offered the system settings.
                    deniedSettingMessage(new String[]{Manifest.permission.CALL_PHONE});
                }
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /*
    * This method is called when Permission is Denied By User
    * */
    private void deniedSettingMessage(String[] permissionlist) {
        // A positive count from CM.checkNeverAskAgainList shows a short toast; zero offers a
        // dialog whose OK opens settings through CM.goToSettings.
        int countBlock = CM.checkNeverAskAgainList(mActivity, permissionlist);
        if (countBlock > 0) {
            Toast.makeText(mActivity, getResources().getString(R.string.marshmellow_permission_denied_text), Toast.LENGTH_SHORT).show();
        } else {
            CM.showDialogMessageOKCancel(mActivity, getResources().getString(R.string.marshmellow_setting_permission_text),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CM.goToSettings(mActivity);
                }
            });
        }
    }

}
