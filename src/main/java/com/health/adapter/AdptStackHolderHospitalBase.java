/*
 * Lists hospital stakeholder search results in a RecyclerView. While the owning activity reports
 * that more records exist, the last row becomes a loading footer, and binding that footer asks the
 * activity for the next page. The adapter reads the activity's mIsNoMoreRecord flag and
 * isListFitInScreenForDocument to pick each row's type. Tapping a row stores the person's details
 * in shared preferences and then opens ViewStakeHolderReport. A confirm dialog can delete an
 * entry: when the user taps Yes with network available, a delete web call runs, and a non-Fail
 * response removes the row from the list and notifies the adapter.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.activity.ViewStakeHolderHospitalBase;
import com.health.activity.ViewStakeHolderReport;
import com.health.database.Tbl_Vaccination;
import com.health.databinding.RowStakeholderBinding;
import com.health.model.Model_DoctorHospitalSearch;
import com.health.model.Model_GetVaccination;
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

public class AdptStackHolderHospitalBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's own list object, not a copy, so rows removed here after a delete are
     * also gone from the caller's list.
     */
    public ArrayList<Model_DoctorHospitalSearch> mListSearch;
    /**
     * Holds the last dialog built by ShowDeleteDialog, which overwrites it on each call; the
     * dialog's button listeners read this field at click time.
     */
    Dialog dialog;
    public ViewStakeHolderHospitalBase mActivity;
    /**
     * onCreateViewHolder inflates a footer for 0 and a stakeholder row for 1, and throws for any
     * other value.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;


    public AdptStackHolderHospitalBase(ViewStakeHolderHospitalBase baseActivity, ArrayList<Model_DoctorHospitalSearch> list) {
        this.mActivity = baseActivity;
        this.mListSearch = list;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mListSearch == null ? 0 : mListSearch.size();
    }

    /**
     * The last row becomes a loading footer while more records can be fetched.
     */
    @Override
    public int getItemViewType(int position) {
        // A footer needs all four conditions: more records remain, the list overflows the screen,
        // the position is the last index, and network is available; for example, with 20 rows,
        // position 19 online becomes a footer.
        if (!mActivity.mIsNoMoreRecord) {
            if (mActivity.isListFitInScreenForDocument()) {
                return TYPE_ITEM;
            } else if (isPositionHeader(position)) {
                // Offline, the last row stays a normal item, so binding it never triggers a page
                // request.
                if (CM.isInternetAvailable(mActivity))
                    return TYPE_FOOTER;
                else
                    return TYPE_ITEM;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Despite the name, this matches the last index; an empty list gives -1, which no position
     * equals.
     */
    private boolean isPositionHeader(int position) {
        return position == mListSearch.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stakeholder, parent, false);
            holder = new VaccinationHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_footer, parent, false);
            holder = new VHFooter(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof VaccinationHolder) {
            final Model_DoctorHospitalSearch model = mListSearch.get(pos);
            final VaccinationHolder vaccinationHolder = (VaccinationHolder) holder;
            vaccinationHolder.mBinding.rowName.setText(model.getName());
            // Any non-empty gender other than "F" (case-insensitive) shows as Male, and a null or
            // empty gender adds nothing; for example, age 34 with "f" shows "34  Female".
            String gender = "";
            if (!TextUtils.isEmpty(model.getGender()))
                if (model.getGender().equalsIgnoreCase("F"))
                    gender = "Female";
                else
                    gender = "Male";
            vaccinationHolder.mBinding.rowAge.setText(model.getAge() + "  " + gender);
            vaccinationHolder.mBinding.rowNumber.setText(model.getMobile());
            // Writes four preference keys before starting the report screen, which is launched
            // with no intent extras. The delete call later reads back the CustomerCode key written
            // here.
            vaccinationHolder.mBinding.rowRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CM.setSp(mActivity, "loginUserName", model.getName());
                    CM.setSp(mActivity, "Age", model.getAge());
                    CM.setSp(mActivity, "CustomerCode", model.getCustomerCode());
                    CM.setSp(mActivity, "stakeHolderType", model.getStakeHolderType());
                    CM.startActivity(mActivity, ViewStakeHolderReport.class);
                }
            });
        } else if (holder instanceof VHFooter) {
            // Each bind of the footer calls the activity's page request with three false flags, so
            // scrolling the footer back into view requests again.
            mActivity.webcallSetHospitalSearch(false, false, false);
        }
    }

    /**
     * RecyclerView.ViewHolder class
     */
    public class VaccinationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Bound once from the inflated row and also stored as the view's tag.
         */
        RowStakeholderBinding mBinding;

        public VaccinationHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
            itemView.setTag(mBinding);
            // The item-level listener does nothing; real row taps are handled by
            // rowRelativeLayout's listener set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }

    }

    class VHFooter extends RecyclerView.ViewHolder {
        /**
         * Found from the footer layout; nothing in this adapter changes it after lookup.
         */
        ProgressBar progressbar;

        public VHFooter(View itemView) {
            super(itemView);
            progressbar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * Returns null when the activity is finishing. Otherwise it reuses the share-report layout as
     * a delete confirmation: it hides the email field, sets the header to the delete text, and
     * labels the buttons yes and no. The Yes button starts the delete for VitalId and position
     * only when the device is online.
     */
    public Dialog ShowDeleteDialog(final Activity activity, String Message, final String VitalId, final int position) {
        if (activity.isFinishing()) {
            return null;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close it, so only Yes or No ends the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout relat = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
        KcsTextView dialog_commonmsg_txtMsg = (KcsTextView) dialog
                .findViewById(R.id.dialog_title);
        dialog_commonmsg_txtMsg.setText(Message);
        KcsTextView dialog_commonmsg_txtHeader = (KcsTextView) dialog
                .findViewById(R.id.dialog_commonmsg_txtHeader);
        dialog_commonmsg_txtHeader.setText(activity.getResources().getString(R.string.common_delete));
        dialog_commonmsg_txtHeader.setTextSize(15f);
        KcsTextView dialog_commonmsg_txtOkBtn = (KcsTextView) dialog
                .findViewById(R.id.dialog_commonmsg_txtOkBtn);
        dialog_commonmsg_txtOkBtn.setText(activity.getResources().getString(R.string.common_yes));
        TextView dialog_commonmsg_txtCancelBtn = (TextView) dialog
                .findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        dialog_commonmsg_txtCancelBtn.setText(activity.getResources().getString(R.string.common_no));
        final KcsEditText editText = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
        editText.setVisibility(View.GONE);
        dialog_commonmsg_txtOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing before the network check closes the dialog whether or not the call is
                // made.
                dialog.dismiss();
                if (CM.isInternetAvailable(activity)) {
                    webcallVaccinationDelete(dialog, VitalId, position);
                } else {
                    CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                }
            }
        });
        dialog_commonmsg_txtCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Sends the saved customer code and the given id to WebService.SetVaccinationDelete. A success
     * is handled only while the activity is alive, and errors are logged and shown in a popup. A
     * JSONException thrown while building the request is only printed.
     */
    private void webcallVaccinationDelete(final Dialog dialog, final String vitalid, final int rowPosition) {
        try {
            VolleyIntialization volley = new VolleyIntialization(mActivity, true, true);
            // The empty default is sent if no row has yet been tapped to store a customer code.
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            final String strVitalId = vitalid;
            WebService.SetVaccinationDelete(volley, strCustomerCode, strVitalId, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String response) {
                    // Skips the logging and the list update once the activity is gone or
                    // finishing.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForDeleteVaccination(response, strVitalId, rowPosition);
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
     * A "Fail" status (case-insensitive) shows ErrorText and leaves the list untouched. Otherwise
     * the response is parsed into Model_Main, the local Tbl_Vaccination record is deleted only
     * when the parsed vaccination list is non-empty, and the row is then removed either way.
     */
    private void getResponseForDeleteVaccination(String response, String vacId, int rowPosition) {
        String status = CM.getValueFromJson("Status", response);
        if (status.equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetVaccination> listVaccination = model_main.mListSetVaccination;
                if (listVaccination != null && listVaccination.size() > 0) {
                    Tbl_Vaccination.deleteVaccinationId(vacId);
                }
                // The removal comes before the notify so the item count matches what RecyclerView
                // expects; for example, position 3 of 10 leaves 9 rows and animates index 3 out.
                mListSearch.remove(rowPosition);
                notifyItemRemoved(rowPosition);

            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }
}
