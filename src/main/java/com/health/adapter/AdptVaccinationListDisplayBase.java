/*
 * Shows vaccination records in a RecyclerView and handles editing and deleting them. Each record
 * is bound to a data-bound row, with its test date reformatted. When the owning list fragment's
 * flags allow it, the last row is replaced by a loading footer, and binding that footer asks the
 * fragment for more records. Edit opens the detail screen with the record as JSON. Delete shows a
 * yes/no dialog, then makes a web call; on success the record leaves the local table, the adapter
 * list and the row, and the fragment is told.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.health.R;
import com.health.activity.ViewAddVaccinationDetail;
import com.health.database.Tbl_Vaccination;
import com.health.databinding.RowVaccinationBinding;
import com.health.fragment.FragVaccinationAdd;
import com.health.fragment.FragVaccinationBase;
import com.health.fragment.FragVaccinationList;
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

public class AdptVaccinationListDisplayBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    /**
     * Held by reference, not copied, so removals made here change the caller's list too.
     */
    public ArrayList<Model_GetVaccination> mListVaccination;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;


    /**
     * Supplies the paging flags read by getItemViewType and receives the load-more and
     * delete-success calls.
     */
    FragVaccinationList mFragVaccinationList;
    /**
     * Set by ShowDeleteDialog; the dialog's button listeners dismiss whatever this field holds
     * when they run.
     */
    Dialog dialog;

    /**
     * Only the activity, the list and the list fragment are kept; the base and add fragments are
     * not stored.
     */
    public AdptVaccinationListDisplayBase(Activity aActivity, ArrayList<Model_GetVaccination> aListVaccinationModelDetail, FragVaccinationBase aFragVaccinationBase, FragVaccinationAdd aFragVaccinationAdd,
                                          FragVaccinationList aFragVaccinationList) {
        mActivity = aActivity;
        mListVaccination = aListVaccinationModelDetail;
        mFragVaccinationList = aFragVaccinationList;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != mListVaccination ? mListVaccination.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is chosen only when all four checks pass. For example, with 10 records, more
        // records pending, a list taller than the screen and a working connection, position 9 is
        // TYPE_FOOTER and 0 to 8 are TYPE_ITEM.
        if (mFragVaccinationList.mIsNoMoreRecordForDocument == false) {//if 'NO MORE RECORD' is not shown
            if (!mFragVaccinationList.isListFitInScreenForDocument()) {//if there is scrollbar in listview
                if (isPositionHeader(position) && CM.isInternetAvailable(mFragVaccinationList.getActivity())) {//if it is last item and have internet connection
                    return TYPE_FOOTER;
                }
            }
        }

        return TYPE_ITEM;
    }

    /**
     * True only for the last index of the list.
     */
    private boolean isPositionHeader(int position) {
        return position == mListVaccination.size() - 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The layout is picked by view type, so the footer replaces the last row's item layout at
        // that position.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vaccination, parent, false);
            viewHolder = new VaccinationHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_footer, parent, false);
            viewHolder = new VHFooter(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {


        if (holder instanceof VaccinationHolder) {
            final Model_GetVaccination vaccinationModelDetail = mListVaccination.get(pos);

            VaccinationHolder vaccinationHolder = (VaccinationHolder) holder;
            vaccinationHolder.mBinding.setVaccinationModel(vaccinationModelDetail);
            // The server timestamp in year-month-day plus time form is shown as day/month/year.
            String Date = vaccinationModelDetail.TestDate;
            String strTestDate = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", Date);
            vaccinationHolder.mBinding.dateReminderTextview.setText(strTestDate);

            vaccinationHolder.mBinding.rowVitalsImgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole record goes to the detail screen as a JSON string under the
                    // "EditData" key.
                    Gson gson = new Gson();
                    Intent intent = new Intent(mActivity, ViewAddVaccinationDetail.class);
                    intent.putExtra("EditData", gson.toJson(vaccinationModelDetail));
                    CM.startActivity(intent, mActivity);
                }
            });


            vaccinationHolder.mBinding.rowVitalsImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is sent as a string; the position is the current adapter position.
                    int currentPos = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to a row, so no dialog is
                    // shown and no invalid index reaches the later list removal.
                    if (currentPos == RecyclerView.NO_POSITION)
                        return;
                    ShowDeleteDialog(mActivity, "VACCINATION", Integer.toString(vaccinationModelDetail.Id), currentPos);
                }
            });
        } else if (holder instanceof VHFooter) {
            // Binding the footer is what triggers the next page request from the fragment.
            mFragVaccinationList.webcallSetVaccinationList(false, false, false);
        }



    }

    /**
     * Builds and shows a yes/no dialog from the share-report layout and returns it, or returns
     * null when the activity is finishing. Message becomes the title, VitalId is the record id
     * sent to the server, and position is the row removed on success.
     */
    public Dialog ShowDeleteDialog(final Activity activity, final String Message, final String VitalId, final int position) {

        if (activity.isFinishing())
            return null;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);

        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The transparent window background leaves only the layout's own drawing visible around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With back press and outside touch both off, only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout mRelativeLayout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);

        KcsTextView TitleText = (KcsTextView) dialog.findViewById(R.id.dialog_title);
        TitleText.setText(Message);

        KcsTextView Header = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
        Header.setText(activity.getResources().getString(R.string.common_delete));
        Header.setTextSize(15);

        KcsTextView txtYesAction = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        txtYesAction.setText(activity.getResources().getString(R.string.common_yes));

        TextView txtNoAction = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        txtNoAction.setText(activity.getResources().getString(R.string.common_no));


        // The shared layout carries an email field that this dialog does not use.
        KcsEditText editEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
        editEmail.setVisibility(View.GONE);


        txtYesAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the connection check, so it closes whether or not
                // the request is sent.
                dialog.dismiss();
                if (CM.isInternetAvailable(activity)) {
                    webcallVaccinationDelete(dialog, VitalId, position);
                } else {
                    CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                }

            }
        });

        txtNoAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
        return dialog;
    }

    //=======================delete vaccination=====================================================
    private void webcallVaccinationDelete(final Dialog dialog, String vitalid, final int rowPosition) {
        try {
            VolleyIntialization volleyIntialization = new VolleyIntialization(mActivity, true, true);
            // The customer code is read from shared preferences, defaulting to an empty string.
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            final String strVitalId = vitalid;
            WebService.SetVaccinationDelete(volleyIntialization, strCustomerCode, strVitalId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {

                    // A response that arrives after the activity starts finishing is dropped, so
                    // no list change or popup hits a closing screen.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForDeleteVaccination(response, strVitalId, rowPosition);
                    }

                }

                @Override
                public void onVollyError(String response) {

                    KcsLog.i("WebCalls", response);
                    dialog.dismiss();
                    // The server's error text is shown as it is, and the list stays unchanged.
                    CM.showPopupCommonValidation(mActivity, response, false);
                }
            });
        } catch (JSONException e) {
            // If building the request fails, the error is only printed and no callback runs, so
            // nothing is removed.
            e.printStackTrace();
        }
    }

    /**
     * Any Status other than "Fail" (case-insensitive) counts as success. Parsing runs before any
     * removal, so a parse exception shows its message and leaves the table and the list as they
     * were.
     */
    private void getResponseForDeleteVaccination(String response, String othersReportid, int rowPosition) {
        String result = CM.getValueFromJson("Status", response);
        if (result.equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetVaccination> modelOfVaccination = model_main.mListSetVaccination;

                // An empty id skips the local table delete but still removes the row.
                if (!TextUtils.isEmpty(othersReportid))
                    Tbl_Vaccination.deleteVaccinationId(othersReportid);

                // Setting this flag makes getItemViewType stop returning the footer after a
                // delete.
                mFragVaccinationList.mIsNoMoreRecordForDocument = true;
                // The list must shrink before notifyItemRemoved. Then the RecyclerView shifts the
                // later rows; for example, removing index 2 of 5 moves items 3 and 4 to indexes 2
                // and 3.
                mListVaccination.remove(rowPosition);
                notifyItemRemoved(rowPosition);

                // The fragment gets the same, now shorter, list object.
                mFragVaccinationList.onDeleteSuccess(mListVaccination);
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);

            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);

            }
        }



    }


    /**
     * Binds the row layout through data binding, stores the binding as the view's tag, and
     * registers a row click handler that does nothing.
     */
    public class VaccinationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RowVaccinationBinding mBinding;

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
        public void onClick(View view) {

        }
    }

    /**
     * Holder for the footer row that holds the progress bar layout.
     */
    class VHFooter extends RecyclerView.ViewHolder {
        public VHFooter(View itemView) {
            super(itemView);
            ProgressBar mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }
}
