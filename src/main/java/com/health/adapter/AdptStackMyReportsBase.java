/*
 * Shows a patient's lab test reports as RecyclerView rows with the template name, hospital,
 * pending status and doctor. Tapping a row starts ViewLabReports with that report's identifiers
 * and details as intent extras. The share link opens the static share dialog, which both buttons
 * simply dismiss. The list is kept by reference and read again at click time, so the extras
 * reflect the list's contents when the row is tapped.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.activity.ViewLabReports;
import com.health.fragment.FragMedicalReportBase;
import com.health.model.Model_GetTestInformation;
import com.health.utils.CM;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public class AdptStackMyReportsBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity mActivity;
    public ArrayList<Model_GetTestInformation> mListInfo;
    FragMedicalReportBase fragMyReport;
    private AdptStackMyReportsBase thisAdapter = this;

    public AdptStackMyReportsBase(Activity baseActivity, ArrayList<Model_GetTestInformation> mList) {
        this.mActivity = baseActivity;
        this.mListInfo = mList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since unlike the other adapters here there is no null check.
        return mListInfo.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_myreports, parent, false);
        return new VHItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof VHItem) {
            final VHItem vhItem = (VHItem) holder;
            vhItem.txtTitle.setText(mListInfo.get(pos).templateName);
            vhItem.txtLabValue.setText(mListInfo.get(pos).HospitalName);
            vhItem.txtStatus.setText(mListInfo.get(pos).PendingStatus);
            vhItem.txtDoctor.setText(mListInfo.get(pos).doctorName);
            vhItem.rltv_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // pos is the position captured at bind time, and the item is looked up again
                    // from the list when the click happens.
                    Intent intent = new Intent(mActivity, ViewLabReports.class);
                    intent.putExtra("Id", mListInfo.get(pos).id);
                    intent.putExtra("doctorname", mListInfo.get(pos).doctorName);
                    intent.putExtra("testdate", mListInfo.get(pos).testDate);
                    intent.putExtra("description", mListInfo.get(pos).templateName);
                    intent.putExtra("templateid", mListInfo.get(pos).templateId);
                    CM.startActivity(intent, mActivity);
                }
            });

            vhItem.txtShareEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false keeps the activity open after either button is pressed.
                    AdptStackMyReportsBase.showShareDialog(mActivity, false);
                }
            });

        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        KcsTextView txtTitle, txtLabValue, txtStatus, txtView, txtShareEmail, txtDoctor;
        RelativeLayout rltv_row;

        public VHItem(View itemView) {
            super(itemView);
            txtTitle = (KcsTextView) itemView.findViewById(R.id.row_myreport_txtTitle);
            txtLabValue = (KcsTextView) itemView.findViewById(R.id.row_myreport_txtLabValue);
            txtStatus = (KcsTextView) itemView.findViewById(R.id.row_myreport_StatusValue);
            txtView = (KcsTextView) itemView.findViewById(R.id.row_myreport_txtView);
            txtShareEmail = (KcsTextView) itemView.findViewById(R.id.row_myreport_txtShareEmail);
            txtDoctor = (KcsTextView) itemView.findViewById(R.id.row_myreport_txtDoctorValue);
            rltv_row = (RelativeLayout) itemView.findViewById(R.id.row_myreport_rltv);
        }
    }

    /**
     * Static, so it can be used without an adapter instance. It returns null for a null or
     * finishing activity, and otherwise shows a centered, non-cancelable dialog from
     * dialog_sharereport with its header hidden. Both buttons dismiss it and also finish the
     * activity when isFinish is true.
     */
    public static Dialog showShareDialog(final Activity activity, final boolean isFinish) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout relat = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
        TextView dialog_commonmsg_txtHeader = (TextView) dialog
                .findViewById(R.id.dialog_commonmsg_txtHeader);
        dialog_commonmsg_txtHeader.setVisibility(View.GONE);
        TextView dialog_commonmsg_txtOkBtn = (TextView) dialog
                .findViewById(R.id.dialog_commonmsg_txtOkBtn);
        final TextView dialog_commonmsg_txtCancelBtn = (TextView) dialog
                .findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        // OK reads nothing from the layout and behaves exactly like Cancel.
        dialog_commonmsg_txtOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFinish)
                    activity.finish();
            }
        });
        dialog_commonmsg_txtCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFinish)
                    activity.finish();
            }
        });
        dialog.show();
        return dialog;
    }
}
