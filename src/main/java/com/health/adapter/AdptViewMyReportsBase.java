/*
 * Shows test report entries in a RecyclerView and routes taps on each row. onCreateViewHolder
 * inflates row_myreports and VHItem caches its fields. onBindViewHolder fills the test name,
 * hospital, pending status and doctor, then wires two taps. The row opens ViewLabReports with the
 * test's identifiers, and the share label opens the static showShareDialog. The list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.activity.ViewLabReports;
import com.health.fragment.FragMedicalReportBase;
import com.health.model.Model_GetTestInformation;
import com.health.utils.CM;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public class AdptViewMyReportsBase extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public ArrayList<Model_GetTestInformation> mListInfo;
	public Activity mActivity;
	FragMedicalReportBase fragMyReport;

	private AdptViewMyReportsBase thisAdapter = this;

	public AdptViewMyReportsBase(Activity activity,
			ArrayList<Model_GetTestInformation> mList,
			FragMedicalReportBase fragMyReport) {
		mActivity = activity;
		mListInfo = mList;
		this.fragMyReport = fragMyReport;
	}

	class VHItem extends RecyclerView.ViewHolder {

		KcsTextView txtTitle, txtLabValue, txtView, txtShareEmail, txtStatus,
				txtDoctor;
		RelativeLayout rltv_row;

		public VHItem(View contentView) {
			super(contentView);

			txtTitle = (KcsTextView) contentView
					.findViewById(R.id.row_myreport_txtTitle);
			txtLabValue = (KcsTextView) contentView
					.findViewById(R.id.row_myreport_txtLabValue);
			txtStatus = (KcsTextView) contentView
					.findViewById(R.id.row_myreport_StatusValue);
			txtView = (KcsTextView) contentView
					.findViewById(R.id.row_myreport_txtView);
			txtShareEmail = (KcsTextView) contentView
					.findViewById(R.id.row_myreport_txtShareEmail);
			txtDoctor = (KcsTextView) contentView
					.findViewById(R.id.row_myreport_txtDoctorValue);

			rltv_row = (RelativeLayout) contentView
					.findViewById(R.id.row_myreport_rltv);
		}

	}

	@Override
	public int getItemCount() {
		return mListInfo.size();

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		View header = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.row_myreports, parent, false);
		return new VHItem(header);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

		if (holder instanceof VHItem) {
			VHItem item = (VHItem) holder;

			item.txtTitle.setText(mListInfo.get(pos).templateName);
			item.txtLabValue.setText(mListInfo.get(pos).HospitalName);
			item.txtStatus.setText(mListInfo.get(pos).PendingStatus);
			item.txtDoctor.setText(mListInfo.get(pos).doctorName);

			// The row tap passes id, doctor name, test date, template name (under "description")
			// and template id as extras; the receiving screen has to read these exact key strings.
			item.rltv_row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(mActivity, ViewLabReports.class);
					// Each extra is read from mListInfo at the position captured at bind time, so
					// the list must not change before the tap without a rebind.
					intent.putExtra("Id", mListInfo.get(pos).id);
					intent.putExtra("doctorname",
							mListInfo.get(pos).doctorName);
					intent.putExtra("testdate", mListInfo.get(pos).testDate);
					intent.putExtra("description",
							mListInfo.get(pos).templateName);
					intent.putExtra("templateid", mListInfo.get(pos).templateId);
					CM.startActivity(intent, mActivity);
				}
			});
			item.txtShareEmail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// isFinish false keeps the reports screen open when the dialog closes.
					showShareDialog(mActivity, false);
				}
			});
		}

	}

	/**
	 * Static, so it needs only an Activity. Returns null without showing anything when the
	 * activity is null or already finishing; otherwise it returns the dialog it has shown.
	 */
	public static Dialog showShareDialog(final Activity activity,
			final boolean isFinish) {
		Dialog dialog = null;

		if (activity == null || activity.isFinishing()) {
			return dialog;
		}
		final Dialog dialog1;
		dialog1 = new Dialog(activity);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.dialog_sharereport);
		dialog1.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		dialog1.getWindow().setGravity(Gravity.CENTER);
		// A fully transparent window background leaves the layout's own background as the only
		// visible one.
		dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Neither a back press nor an outside touch dismisses it; only the two buttons close it.
		dialog1.setCancelable(false);
		dialog1.setCanceledOnTouchOutside(false);

		final RelativeLayout relativeLayout = (RelativeLayout) dialog1
				.findViewById(R.id.RelativeLayout1);

		TextView txtHeader = (TextView) dialog1
				.findViewById(R.id.dialog_commonmsg_txtHeader);

		// The header is hidden here, while ShowDeleteDialog in AdptViewMyHealthBase reuses the
		// same layout with the header filled in.
		txtHeader.setVisibility(View.GONE);

		TextView txtButton1 = (TextView) dialog1
				.findViewById(R.id.dialog_commonmsg_txtOkBtn);

		TextView txtButton2 = (TextView) dialog1
				.findViewById(R.id.dialog_commonmsg_txtCancelBtn);

		// Both buttons behave alike: they dismiss first, then finish the activity only when
		// isFinish is true.
		txtButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog1.dismiss();
				if (isFinish) {
					{
						activity.finish();

					}
				}
			}
		});

		txtButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog1.dismiss();
				if (isFinish) {
					{
						activity.finish();

					}
				}
			}
		});
		dialog1.show();

		return dialog1;
	}

}
