/*
 * Lists past appointments in a RecyclerView, filling each row from a Model_Appointment and hiding
 * fields that are empty. While the owning fragment reports pages still to load, the last row
 * becomes a loading footer. Binding that footer calls the fragment to fetch the next page, and
 * addRows appends the results. Call, edit and delete taps are passed back to the fragment. Delete
 * first goes through a yes/no dialog built here, and the fragment then makes the delete request.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.fragment.FragAppointmentPastBase;
import com.health.model.Model_Appointment;
import com.health.utils.CM;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public class AdptViewAppointmentPastBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    /**
     * Held by reference; addRows appends to this same list.
     */
    public ArrayList<Model_Appointment> mList;
    FragAppointmentPastBase mFragAppointmentPastBase;
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;


    public AdptViewAppointmentPastBase(Activity aActivity, ArrayList<Model_Appointment> aListOfAppointments, FragAppointmentPastBase aFragAppointmentPastBase) {

        mActivity = aActivity;
        mList = aListOfAppointments;
        mFragAppointmentPastBase = aFragAppointmentPastBase;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; only addRows creates one when it is missing.
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_appointment_display, parent, false);
            viewHolder = new VHItem(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_footer, parent, false);
            viewHolder = new VHFooter(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    /**
     * Creates the list if needed, appends the new page and redraws all rows. For example, 10 rows
     * plus a page of 10 gives 20 rows, and the footer check then applies to index 19.
     */
    public void addRows(ArrayList<Model_Appointment> listOfAppointments) {
        if (mList == null)
            mList = new ArrayList<Model_Appointment>();
        mList.addAll(listOfAppointments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is allowed while the page index has not passed the page count. For example,
        // index 3 with count 3 still allows it, but index 4 with count 3 does not.
        if (mFragAppointmentPastBase.getPageIndex() <= mFragAppointmentPastBase.getPageCount()) {//not show when no record available
            if (!mFragAppointmentPastBase.isListFitInScreen()) {
                if (isPositionHeader(position) && CM.isInternetAvailable(mFragAppointmentPastBase.getActivity())) {
                    return TYPE_FOOTER;
                }
            }
        }

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == mList.size() - 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        // Each optional field is shown or hidden in both branches, because holders are reused and
        // a view hidden for one row would otherwise stay hidden for the next.
        if (holder instanceof VHItem) {
            VHItem vhItem = (VHItem) holder;
            vhItem.txtName.setText(mList.get(pos).Name);
            if (TextUtils.isEmpty(mList.get(pos).Reason))
                vhItem.txtReason.setVisibility(View.GONE);
            else {
                vhItem.txtReason.setVisibility(View.VISIBLE);
                vhItem.txtReason.setText(mList.get(pos).Reason);
            }
            if (TextUtils.isEmpty(mList.get(pos).Address)) {
                vhItem.txtAddress.setVisibility(View.GONE);
            } else {
                vhItem.txtAddress.setVisibility(View.VISIBLE);
                vhItem.txtAddress.setText(mList.get(pos).Address);
            }
            if (TextUtils.isEmpty(mList.get(pos).MobileNo)) {
                vhItem.lnrMobileno.setVisibility(View.GONE);
            } else {
                vhItem.lnrMobileno.setVisibility(View.VISIBLE);
                vhItem.txtMobileNo.setText(mList.get(pos).MobileNo);
            }

            // The date is always shown, converted from the server timestamp form to
            // day/month/year.
            String date = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", mList.get(pos).Date);
            vhItem.txtDate.setText(date);

            if (TextUtils.isEmpty(mList.get(pos).Time)) {
                vhItem.txtTime.setVisibility(View.GONE);
            } else {
                vhItem.txtTime.setVisibility(View.VISIBLE);
                // Stored times in 24-hour form are shown in 12-hour form.
                vhItem.txtTime.setText(CM.convert24to12HourTime(mList.get(pos).Time));
            }
            // Click handlers read mList.get(pos) when tapped, using the position captured when the
            // row was bound.
            vhItem.lnrMobileno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragAppointmentPastBase.phoneCall(mList.get(pos).MobileNo);
                }
            });


            // Past rows hide the reminder date, reminder time and alarm icon, and always show the
            // edit icon.
            vhItem.txtReminderDate.setVisibility(View.GONE);
            vhItem.txtReminderTime.setVisibility(View.GONE);

            vhItem.imgEdit.setVisibility(View.VISIBLE);
            vhItem.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragAppointmentPastBase.openEditHandler(mList.get(pos));
                }
            });

            vhItem.imgAlarm.setVisibility(View.GONE);

            vhItem.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowDeleteDialog(mActivity, mList.get(pos).AppointmentId, false, mFragAppointmentPastBase);
                }
            });

        } else if (holder instanceof VHFooter) {
            // Binding the footer is what requests the next page of past appointments.
            mFragAppointmentPastBase.setWsPastCall();
        }
    }

    /**
     * Shows a yes/no delete confirmation, or returns null when the activity is finishing. When
     * isFinish is true, either button also finishes the activity. The delete request itself is
     * made by the fragment, which receives the dialog and the appointment id.
     */
    public Dialog ShowDeleteDialog(final Activity activity, final String appointmentId, final boolean isFinish, final FragAppointmentPastBase fragAppointmentPastBase) {

        if (activity.isFinishing())
            return null;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);

        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout mRelativeLayout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);

        KcsTextView TitleText = (KcsTextView) dialog.findViewById(R.id.dialog_title);
        TitleText.setText(activity.getResources().getString(R.string.app_name));

        KcsTextView Header = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
        Header.setVisibility(View.VISIBLE);
        Header.setText("Do you really want to delete?");
        Header.setTextSize(15);

        // txtReason is the Yes button and txtOK is the No button.
        KcsTextView txtReason = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        txtReason.setText(activity.getResources().getString(R.string.common_yes));

        TextView txtOK = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        txtOK.setText(activity.getResources().getString(R.string.common_no));


        KcsEditText editEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
        editEmail.setVisibility(View.GONE);


        txtReason.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The activity is finished before the connection check, so the delete request is
                // still sent after the screen starts closing.
                if (isFinish)
                    activity.finish();

                if (CM.isInternetAvailable(activity)) {
                    fragAppointmentPastBase.setWsDeleteCall(dialog, appointmentId);
                } else {
                    CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                }

            }
        });

        txtOK.setOnClickListener(new View.OnClickListener() {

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

    /**
     * Footer holder with no views of its own.
     */
    class VHFooter extends RecyclerView.ViewHolder {

        public VHFooter(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each row view once per holder so binding only sets text and visibility.
     */
    class VHItem extends RecyclerView.ViewHolder {
        KcsTextView txtName;
        KcsTextView txtReason;
        KcsTextView txtAddress;
        KcsTextView txtMobileNo;
        KcsTextView txtDate;
        KcsTextView txtTime;
        ImageView imgEdit;
        ImageView imgDelete;
        ImageView imgAlarm;
        LinearLayout lnrMobileno;
        LinearLayout lnrDatetime;
        KcsTextView txtReminderDate;
        KcsTextView txtReminderTime;

        public VHItem(View itemView) {
            super(itemView);
            txtName = (KcsTextView) itemView.findViewById(R.id.name_textview);
            txtReason = (KcsTextView) itemView.findViewById(R.id.reason_textview);
            txtAddress = (KcsTextView) itemView.findViewById(R.id.address_textview);
            txtMobileNo = (KcsTextView) itemView.findViewById(R.id.mobileno_textview);
            txtDate = (KcsTextView) itemView.findViewById(R.id.date_textview);
            txtTime = (KcsTextView) itemView.findViewById(R.id.time_textview);
            imgEdit = (ImageView) itemView.findViewById(R.id.edit_appointment_imageview);
            imgDelete = (ImageView) itemView.findViewById(R.id.delete_appointment_imageview);
            imgAlarm = (ImageView) itemView.findViewById(R.id.alarm_imageview);
            lnrMobileno = (LinearLayout) itemView.findViewById(R.id.mobileno_linearlayout);
            lnrDatetime = (LinearLayout) itemView.findViewById(R.id.date_time_linearlayout);
            txtReminderDate = (KcsTextView) itemView.findViewById(R.id.date_reminder_textview);
            txtReminderTime = (KcsTextView) itemView.findViewById(R.id.time_reminder_textview);
        }
    }
}
