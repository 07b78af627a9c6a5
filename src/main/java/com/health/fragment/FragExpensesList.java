/*
 * Shows the signed-in customer's healthcare expenses in a RecyclerView, using the local
 * Tbl_Expenses table as a cache. Each onResume either fetches the list from the web service when
 * the device is online, or reads the table when it is not. A successful list or delete response
 * replaces the whole table with the returned rows, then reloads mListExpenses from the table and
 * rebuilds the adapter. onCreateView must run before onResume, because the binding and layout
 * manager it sets up are used by every display step.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.adapter.AdptExpenses;
import com.health.database.Tbl_Expenses;
import com.health.databinding.FragExpensesListBinding;
import com.health.model.Model_Expenses;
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

public class FragExpensesList extends Fragment {

    FragExpensesListBinding mBinding;
    Activity                mActivity;
    /**
     * Reference to this fragment, handed to each new AdptExpenses.
     */
    FragExpensesList        mFragExpensesList;

    LinearLayoutManager     mLayoutManager;

    AdptExpenses            mAdptExpenses;
    /**
     * Replaced as a whole on every load rather than edited in place, and a fresh adapter is built
     * around each new list.
     */
    ArrayList<Model_Expenses> mListExpenses = new ArrayList<>();

    /**
     * Holds the most recent delete dialog, and both button listeners dismiss whatever this field
     * holds when clicked.
     */
    Dialog                  dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_expenses_list, container, false);
        // The binding gives typed access to expensesRecyclerview and txtNorecordfound, which the
        // display methods switch between.
        this.mBinding = (FragExpensesListBinding) DataBindingUtil.bind(rootView);
        this.mActivity = getActivity();
        this.mFragExpensesList = this;
        init();
        return rootView;
    }

    private void init(){
        // Tells the RecyclerView its size does not depend on adapter contents, so a new list does
        // not force the view to re-measure itself.
        mBinding.expensesRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.expensesRecyclerview.setLayoutManager(mLayoutManager);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume because getActivity() returns null while the fragment is
        // detached, and nothing is loaded in that case.
        mActivity = getActivity();
        if(mActivity != null){
            if(CM.isInternetAvailable(mActivity)){
                webcallSetExpensesList();
            }else{
                // Offline path shows the rows stored by the last successful response, or the
                // no-record text if none were stored.
                mListExpenses = Tbl_Expenses.SelectAll();
                setDisplayExpenses();
            }

        }
    }

    /***************************Set all expenses list **************************/
    private void webcallSetExpensesList(){
        try {
            VolleyIntialization mVolleyInitialization = new VolleyIntialization(this.mActivity,true,true);
            // The customer code comes from shared preferences under the key "CustomerCode" and is
            // the only filter sent with the request.
            String strCustomerCode = (String) CM.getSp(mActivity,"CustomerCode","");
            WebService.GetDisplayHealthcareExpense(mVolleyInitialization, strCustomerCode, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String strResponse) {
                    // The response can arrive after the activity is gone, and it is dropped then
                    // because parsing it would touch the UI.
                    if(mActivity != null && !mActivity.isFinishing()){
                        KcsLog.i("WebCalls", strResponse);
                        getResponseForGetExpenses(strResponse);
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

    private void getResponseForGetExpenses(String strResponse){
        // A "Fail" status, compared without regard to case, shows the server's ErrorText and
        // leaves both the table and the list as they were.
        if(CM.getValueFromJson("Status", strResponse).equalsIgnoreCase("Fail")){
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", strResponse), false);
        }else{
            try {
                // Model_Main is the shared response model, and its mListExpenses field carries the
                // expense rows.
                Model_Main mdlMain = CM.JsonParse(new Model_Main(), strResponse);
                ArrayList<Model_Expenses> mListExp = mdlMain.mListExpenses;
                ////delete all and insert new list
                Tbl_Expenses.deleteAll();
                // A missing or empty list still clears the table, so an empty server answer also
                // empties the offline cache.
                if(mListExp != null && mListExp.size()>0){
                    Tbl_Expenses.Insert(mListExp);
                }

                // The display is filled from the table, not from the parsed list, so what is shown
                // always matches what is cached.
                mListExpenses = Tbl_Expenses.SelectAll();
                if(mListExpenses != null && mListExpenses.size()>0){
                    setDisplayExpenses();
                }else{
                    mBinding.expensesRecyclerview.setVisibility(View.GONE);
                    mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                // Parse failures from CM.JsonParse surface as a popup, and the table keeps
                // whatever state it reached before the failure.
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /*****************************Delete expenses records******************************/

    public Dialog ShowDeleteDialog(final Activity activity,final String Message,final String strId) {
        // Returns null when the activity is finishing, so callers must check the result before
        // using it.
        if (activity.isFinishing()){
            return null;
        }

        // Each call builds a new Dialog and overwrites the field. The shared-report layout is
        // reused, with its title, header and buttons relabelled and the email field hidden.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled with the back key or by touching outside it, so only Yes
        // or No can close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout rl_main = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
        KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
        txtTitle.setText(Message);
        KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
        txtHeader.setText(activity.getResources().getString(R.string.common_delete));
        txtHeader.setTextSize(15);
        KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        txtOk.setText(activity.getResources().getString(R.string.common_yes));

        TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        txtCancel.setText(activity.getResources().getString(R.string.common_no));

        KcsEditText edtForgotPass = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
        edtForgotPass.setVisibility(View.GONE);

        txtOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The dialog is dismissed before the connectivity check. When offline, only a
                // popup appears and no delete request is sent.
                dialog.dismiss();
                if(CM.isInternetAvailable(activity)){
                    webcallExpensesDelete(dialog, strId);
                }else{
                    CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                }

            }
        });

        txtCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Sends the expense id together with the stored customer code, and the server's answer goes
     * through getResponseForDeleteExpenses.
     */
    private void webcallExpensesDelete(final Dialog dialog, String strid) {
        try {
            VolleyIntialization mVolleyInitialization = new VolleyIntialization(this.mActivity, true, true);
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String strExpesesId = strid;
            WebService.DeleteHealthcareExpense(mVolleyInitialization, strExpesesId, strCustomerCode, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String strResponse) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", strResponse);
                        getResponseForDeleteExpenses(strResponse);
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

    /**
     * The delete response is parsed like the list response, and its expense list replaces the
     * table. The list shown after a delete is therefore exactly what the server returned.
     */
    private void getResponseForDeleteExpenses(String strResponse){
        if(CM.getValueFromJson("Status", strResponse).equalsIgnoreCase("Fail")){
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", strResponse), false);
        }else{
            try {
                Model_Main mdlMain = CM.JsonParse(new Model_Main(), strResponse);
                ArrayList<Model_Expenses> mListExp = mdlMain.mListExpenses;
                ////delete all and insert new list
                Tbl_Expenses.deleteAll();
                if(mListExp != null && mListExp.size()>0){
                    Tbl_Expenses.Insert(mListExp);
                }
                mListExpenses = Tbl_Expenses.SelectAll();
                // setDisplayExpenses handles the empty case itself, so no separate branch is
                // needed here.
                setDisplayExpenses();
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Shows the list when it has rows, otherwise hides the RecyclerView and shows the no-record
     * text; a null list counts as empty.
     */
    private void setDisplayExpenses(){
        if(mListExpenses != null && mListExpenses.size() != 0){
            mBinding.expensesRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);
            // A new adapter is created on each call instead of updating the existing one.
            mAdptExpenses = new AdptExpenses(getActivity(),mListExpenses,mFragExpensesList);
            mBinding.expensesRecyclerview.setAdapter(mAdptExpenses);
            mAdptExpenses.notifyDataSetChanged();
        }else{
            mBinding.expensesRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }
    }
}
