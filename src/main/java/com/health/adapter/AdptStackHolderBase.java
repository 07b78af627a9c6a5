/*
 * Lists stakeholder search results as tappable rows and turns the last position into a loading
 * footer that asks the search screen for the next page. getItemViewType chooses the footer only
 * for the last index, and only while more records may exist, the list does not fit the screen and
 * the device is online. Binding that footer calls back into the screen's doctor search request.
 * Tapping a row saves the person's details through CM.setSp, then opens the report screen. A
 * separate confirm dialog sends a vaccination delete request and, on success, removes the row.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import com.health.activity.ViewStakeHolderDoctorBase;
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

public class AdptStackHolderBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: TYPE_ITEM for normal rows, and TYPE_FOOTER for the last index when it becomes
     * the loading footer.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;

    /**
     * Results are shown by position; the footer reuses the last index of this same list instead of
     * an extra slot, and rows deleted through the dialog are removed from it.
     */
    public ArrayList<Model_DoctorHospitalSearch> mListSearch;
    public ViewStakeHolderDoctorBase mActivity;
    /**
     * Most recent delete dialog; ShowDeleteDialog replaces it on each call, and the Yes and No
     * listeners dismiss whatever this field holds when they run.
     */
    Dialog dialog;

    public AdptStackHolderBase(ViewStakeHolderDoctorBase baseActivity, ArrayList<Model_DoctorHospitalSearch> list) {
        this.mActivity = baseActivity;
        this.mListSearch = list;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing on size().
        return mListSearch == null ? 0 : mListSearch.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Once the screen reports no more records, or the list already fits on screen, every
        // position is a normal row and no further page is requested. Otherwise, with 20 results,
        // only index 19 becomes the footer, and only while the internet is available; offline it
        // stays a row.
        if (mActivity.mIsNoMoreRecord || mActivity.isListFitInScreenForDocument())
            return TYPE_ITEM;
        else if (isPositionHeader(position) && CM.isInternetAvailable(mActivity))
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Despite its name, this matches the last index, size minus one; for an empty list that is
        // -1, which no position equals.
        return position == mListSearch.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {

        RecyclerView.ViewHolder viewHolder;
        // Any other view type throws, so a new type returned by getItemViewType needs its own
        // branch here.
        if (ViewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_stakeholder, parent, false);
            viewHolder = new VaccinationHolder(itemView);
        } else if (ViewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_recyclerview_footer, parent, false);
            viewHolder = new VHFooter(itemView);
        } else {
            throw new RuntimeException("there is no type that matches the type " + ViewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof VaccinationHolder) {
            final Model_DoctorHospitalSearch model = mListSearch.get(pos);
            VaccinationHolder vaccinationHolder = (VaccinationHolder) holder;
            vaccinationHolder.mBinding.rowName.setText(model.getName());

            //Convert date from server to Mobile Date Format
            vaccinationHolder.mBinding.rowVisitdate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy", model.getTestDate()));
            // The gender text is Female for F in any case and Male for any other non-empty value.
            // It is empty when the field is null or empty, so the line then shows the age followed
            // by two spaces.
            String gender = "";
            if (!TextUtils.isEmpty(model.getGender())) {
                if (model.getGender().equalsIgnoreCase("F")) {
                    gender = "Female";
                } else
                    gender = "Male";
            }
            vaccinationHolder.mBinding.rowAge.setText(model.getAge() + "  " + gender);
            vaccinationHolder.mBinding.rowNumber.setText(model.getMobile());
            // The person's age, name, customer code and stakeholder type are saved through
            // CM.setSp before the report screen is started. This overwrites the CustomerCode key
            // that the delete request later reads.
            vaccinationHolder.mBinding.rowRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CM.setSp(mActivity, "Age", model.getAge());
                    CM.setSp(mActivity, "loginUserName", model.getName());
                    CM.setSp(mActivity, "CustomerCode", model.getCustomerCode());
                    CM.setSp(mActivity, "stakeHolderType", model.getStakeHolderType());
                    CM.startActivity(mActivity, ViewStakeHolderReport.class);
                }
            });
        } else if (holder instanceof VHFooter) {
            // Binding the footer is what starts loading the next page; the three false flags go to
            // the screen's doctor search request unchanged.
            mActivity.webcallSetDoctorSearch(false,false,false);
        }
    }

    public class VaccinationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RowStakeholderBinding mBinding;

        /**
         * Binds the inflated row once, so each later bind reuses the binding through mBinding.
         */
        public VaccinationHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
            itemView.setTag(mBinding);
            itemView.setOnClickListener(this);
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * Footer holder; it only wraps the inflated footer layout and keeps no binding or view
     * reference.
     */
    class VHFooter extends RecyclerView.ViewHolder {

        public VHFooter(View itemView) {
            super(itemView);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);

        }
    }

    /**
     * Builds and shows a centred, untitled confirm dialog that neither the back key nor an outside
     * touch can cancel, so only Yes or No closes it. It returns null without showing anything when
     * the activity is finishing; otherwise it returns the shown dialog. VitalId goes to the delete
     * request, and position is the row removed on success.
     */
    public Dialog ShowDeleteDialog(final Activity activity, String Message, final String VitalId,
                                   final int position) {
        // A dialog cannot be shown on an activity that is finishing, so the caller gets null
        // instead.
        if (activity.isFinishing())
            return null;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        RelativeLayout linear = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
        KcsTextView title = (KcsTextView) dialog.findViewById(R.id.dialog_title);
        title.setText(Message);

        KcsTextView commonTxtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
        commonTxtHeader.setText(activity.getResources().getString(R.string.common_delete));
        commonTxtHeader.setTextSize(15);

        KcsTextView commonOkBtn = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        commonOkBtn.setText(activity.getResources().getString(R.string.common_yes));


        TextView commonCancelBtn = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        commonCancelBtn.setText(activity.getResources().getString(R.string.common_no));

        // The shared layout also contains an email field; it is hidden because this dialog only
        // asks for confirmation.
        KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
        edtEmail.setVisibility(View.GONE);

        commonOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the network check, so the offline popup or the request
                // runs with the dialog already gone.
                dialog.dismiss();

                if (CM.isInternetAvailable(activity)) {
                    //Call WebSevice
                    webcallVaccinationDelete(dialog, VitalId, position);
                } else {
                    // Offline, no request is sent and the row stays in the list.
                    CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                }
            }
        });

        commonCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();

        return dialog;
    }

    /**
     * Sends the delete for vitalid with the customer code read through CM.getSp, which is an empty
     * string when none is stored. Success replies are dropped once the screen is null or
     * finishing, and errors are shown as a popup. A JSONException while building the request is
     * only printed, so the user sees nothing and the row stays.
     */
    private void webcallVaccinationDelete(final Dialog dialog, final String vitalid, final int rowPosition) {
        try {
            VolleyIntialization volley = new VolleyIntialization(mActivity, true, true);
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");

            final String strVitalId = vitalid;

            WebService.SetVaccinationDelete(volley, strCustomerCode, strVitalId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // Skips handling when the screen was closed while the request was in flight,
                    // so no popup or list change touches a finishing activity.
                    if (mActivity == null || mActivity.isFinishing())
                        return;
                    KcsLog.i("WebCalls", response);
                    getResponseForDeleteVaccination(response, strVitalId, rowPosition);
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    // The dialog was already dismissed when Yes was tapped, so this dismiss has no
                    // visible effect before the error popup.
                    dialog.dismiss();

                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A Status of Fail, compared ignoring case, shows the server's ErrorText and changes nothing.
     * Any other reply is parsed into Model_Main. The local vaccination record for vacId is deleted
     * only when the reply carries a non-empty vaccination list, but the adapter row is removed
     * either way. For example, a success reply with an empty list still drops row 3 from the
     * screen and leaves the local record.
     */
    private void getResponseForDeleteVaccination(String response, String vacId, int rowPosition) {
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                //@Delete vaccination data from the local table with the vaccination id
                ArrayList<Model_GetVaccination> listVaccination = model_main.mListSetVaccination;
                if (listVaccination != null && listVaccination.size() > 0) {
                    Tbl_Vaccination.deleteVaccinationId(vacId);
                }
                // rowPosition is the index that was passed to ShowDeleteDialog; notifyItemRemoved
                // updates just that slot so the other rows keep their bound state.
                mListSearch.remove(rowPosition);
                notifyItemRemoved(rowPosition);

            } catch (IOException e) {
                // IO and XML parser errors are shown as a popup with the exception message.
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }
}
