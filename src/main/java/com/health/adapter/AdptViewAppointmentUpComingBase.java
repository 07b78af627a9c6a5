/*
 * Binds a list of upcoming appointments into RecyclerView rows and sends row actions back to the
 * owning FragAppointmentUpcomingBase. Each row hides any optional field whose value is empty and
 * reformats server dates and times for display. Edit and phone taps go straight to the fragment.
 * Delete first shows a yes/no confirmation dialog, and its Yes button calls the fragment's delete
 * web call only when a connection is available. The list is shared by reference with the caller,
 * and addRows appends to it and redraws every row.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.fragment.FragAppointmentUpcomingBase;
import com.health.model.Model_Appointment;
import com.health.utils.CM;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public class AdptViewAppointmentUpComingBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Activity mActivity;
	/**
	 * Held by reference, so changes the caller makes to this list appear after the next notify; it
	 * must be non-null before getItemCount runs, since that method reads it without a null check.
	 */
	public ArrayList<Model_Appointment> mList;
	/**
	 * Receives the edit, call and delete requests, so it must be non-null before any row is
	 * tapped.
	 */
	FragAppointmentUpcomingBase mFragAppointmentUpcomingBase;
	private int resultCode = 11;

	public AdptViewAppointmentUpComingBase(Activity baseActivity, ArrayList<Model_Appointment> list,FragAppointmentUpcomingBase fragAppointmentUpcoming) {
		this.mActivity = baseActivity;
		this.mList = list;
		this.mFragAppointmentUpcomingBase = fragAppointmentUpcoming;
	}

	@Override
	public int getItemCount() {
		// Throws if the list was passed in as null and addRows has not been called yet.
		return mList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh;

			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_appointment_display, parent, false);
			vh = new VHItem(itemView);

		return vh;
	}

	public void addRows(ArrayList<Model_Appointment> list) {
		// A null list from the constructor is replaced with an empty one so the append below
		// cannot fail; the list passed in must itself be non-null.
		if (this.mList == null) {
			mList = new ArrayList<>();
		}

		this.mList.addAll(list);
		// Redraws every row, not only the appended range, which also rebinds the positions the
		// click listeners capture.
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
		if (holder instanceof VHItem) {
			VHItem vhItem = (VHItem) holder;
			vhItem.txtName.setText(mList.get(pos).Name);
			//Set Reason
			if (TextUtils.isEmpty(mList.get(pos).Reason)) {
				// Rows are recycled, so each optional field sets its visibility in both branches;
				// otherwise a field hidden for an earlier item would stay hidden here.
				vhItem.txtReason.setVisibility(View.GONE);
			}else{
				vhItem.txtReason.setVisibility(View.VISIBLE);
				vhItem.txtReason.setText(mList.get(pos).Reason);
			}

			//Set Address
			if (TextUtils.isEmpty(mList.get(pos).Address)) {
				vhItem.txtAddress.setVisibility(View.GONE);
			}else{
				vhItem.txtAddress.setVisibility(View.VISIBLE);
				vhItem.txtAddress.setText(mList.get(pos).Address);
			}

			//Set MobileNo
			if (TextUtils.isEmpty(mList.get(pos).MobileNo)) {
				vhItem.lnrMobileno.setVisibility(View.GONE);
			}else{
				vhItem.lnrMobileno.setVisibility(View.VISIBLE);
				vhItem.txtMobileNo.setText(mList.get(pos).MobileNo);
			}
			//Set Date
			vhItem.txtDate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", mList.get(pos).Date));

			//Set Time
			if (TextUtils.isEmpty(mList.get(pos).Time)) {
				vhItem.txtTime.setVisibility(View.GONE);
			}else{
				vhItem.txtTime.setVisibility(View.VISIBLE);
				// The raw time string is handed to CM to get a 12-hour display form.
				vhItem.txtTime.setText(CM.convert24to12HourTime(mList.get(pos).Time));
			}

			//Set ReminderDate
			if (TextUtils.isEmpty(mList.get(pos).AlarmDate)) {
				vhItem.txtReminderDate.setVisibility(View.GONE);
			}
			else if (mList.get(pos).AlarmDate.equalsIgnoreCase("1900-01-01T00:00:00")) {
				vhItem.txtReminderDate.setVisibility(View.GONE);
			}
			else{
				vhItem.txtReminderDate.setVisibility(View.VISIBLE);
				vhItem.txtReminderDate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy", mList.get(pos).AlarmDate));
			}

			//Set ReminderTime
			if (TextUtils.isEmpty(mList.get(pos).AlarmTime)) {
				vhItem.txtReminderTime.setVisibility(View.GONE);
			}else{
				vhItem.txtReminderTime.setVisibility(View.VISIBLE);
				vhItem.txtReminderTime.setText(CM.convert24to12HourTime(mList.get(pos).AlarmTime));
			}
			//Set AlarmSet
			if (TextUtils.isEmpty(mList.get(pos).IsSetAlarm)) {
				vhItem.imgAlarm.setVisibility(View.GONE);
			}else{
				vhItem.imgAlarm.setVisibility(View.VISIBLE);
				// An empty flag hides the icon; otherwise a case-insensitive "true" (for example
				// "TRUE") shows the alarm icon and any other text, such as "false", shows the
				// no-alarm icon.
				if(mList.get(pos).IsSetAlarm.equalsIgnoreCase("true")){
					vhItem.imgAlarm.setImageResource(R.drawable.alarm);
				}
				else{
					vhItem.imgAlarm.setImageResource(R.drawable.noalarm);
				}
			}

			//Listeners
			//Edit Appointment
			vhItem.imgEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the whole model object to the fragment, not only its id.
					mFragAppointmentUpcomingBase.openEditHandler(mList.get(pos));
				}
			});
			//Delete Appointment
			vhItem.imgDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isFinish is false here, so confirming or cancelling leaves the activity
					// open.
					ShowDeleteDialog(mActivity, mList.get(pos).AppointmentId,false,mFragAppointmentUpcomingBase);
				}
			});
			//PhoneCall
			vhItem.lnrMobileno.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The number is passed as stored; this row is only visible when the number is
					// non-empty.
					mFragAppointmentUpcomingBase.phoneCall(mList.get(pos).MobileNo);
				}
			});
		}

	}

	/**
	 * Looks up every child view once per inflated row, so binding makes no findViewById calls.
	 */
	class VHItem extends RecyclerView.ViewHolder {
		KcsTextView txtName, txtReason;
		KcsTextView txtAddress, txtMobileNo;
		KcsTextView txtDate, txtTime, txtReminderDate ,txtReminderTime;
		ImageView imgEdit, imgDelete, imgAlarm;
		LinearLayout lnrMobileno, lnrDatetime;

		public VHItem(View itemView) {
			super(itemView);
			this.txtName=(KcsTextView) itemView.findViewById(R.id.name_textview);
			this.txtReason=(KcsTextView)itemView.findViewById(R.id.reason_textview);
			this.txtAddress=(KcsTextView)itemView.findViewById(R.id.address_textview);
			this.txtMobileNo=(KcsTextView)itemView.findViewById(R.id.mobileno_textview);
			this.txtDate=(KcsTextView)itemView.findViewById(R.id.date_textview);
			this.txtTime=(KcsTextView)itemView.findViewById(R.id.time_textview);
			this.imgEdit=(ImageView)itemView.findViewById(R.id.edit_appointment_imageview);
			this.imgDelete=(ImageView)itemView.findViewById(R.id.delete_appointment_imageview);
			this.imgAlarm =(ImageView)itemView.findViewById(R.id.alarm_imageview);
			this.lnrMobileno = (LinearLayout)itemView.findViewById(R.id.mobileno_linearlayout);
			this.lnrDatetime = (LinearLayout)itemView.findViewById(R.id.date_time_linearlayout);
			this.txtReminderDate = (KcsTextView)itemView.findViewById(R.id.date_reminder_textview);
			this.txtReminderTime = (KcsTextView)itemView.findViewById(R.id.time_reminder_textview);
		}
	}

	class VHFooter extends RecyclerView.ViewHolder {
		public VHFooter(View itemView) {
			super(itemView);
		}
	}
	/**
	 * Builds a confirmation dialog that cannot be cancelled, using the dialog_sharereport layout
	 * with its email field hidden and its buttons relabelled. Returns null and shows nothing when
	 * the activity is null or finishing.
	 */
	public Dialog ShowDeleteDialog(final Activity activity, final String appointmentId,final boolean isFinish,final FragAppointmentUpcomingBase appointmentUpcoming) {

		Dialog dialog = null;

		if (null != activity && !activity.isFinishing()) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_sharereport);
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// Back key and outside taps are both disabled, so only Yes or No can close the dialog.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
			final KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
			txtTitle.setText(activity.getResources().getString(R.string.app_name));

			final KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
			txtHeader.setText("Do you really want to delete?");
			txtHeader.setTextSize(15);
			final KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
			txtOk.setText(activity.getResources().getString(R.string.common_yes));
			final TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
			txtCancel.setText(activity.getResources().getString(R.string.common_no));

			final KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
			// The shared layout contains an email input that a delete confirmation does not use.
			edtEmail.setVisibility(View.GONE);
			// dialog is assigned twice, so it is not effectively final; this final copy lets the
			// anonymous listeners reference it.
			final Dialog dialog1 = dialog;
			txtOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the connectivity check, so an offline tap
					// still closes it and then shows a separate message.
					dialog1.dismiss();


					if (isFinish)
						activity.finish();
					if (CM.isInternetAvailable(activity)) {
						// The dialog, already dismissed at this point, is passed along with the
						// appointment id.
						appointmentUpcoming.setWsDeleteCall(dialog1,appointmentId);

					} else {
						CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
					}
				}
			});
			txtCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					if (isFinish)
						activity.finish();
				}
			});

			dialog.show();
		}
		return dialog;
	}
}
