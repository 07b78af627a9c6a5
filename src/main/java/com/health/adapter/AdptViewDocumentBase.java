/*
 * Shows a paged list of medical documents in a RecyclerView and offers download, share by email
 * and full view for each one. When more records remain, the list is taller than the screen and a
 * connection is available, the last position is inflated as a progress footer. Binding that footer
 * asks FragMedicalReportBase for the next page. Share opens an email dialog, checks the address,
 * sends a Volley web call with the stored customer code and reports the server's status in a
 * popup. The fragment owns the paging state, and this adapter only reads its flags.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewDocumentDischargeSummary;
import com.health.fragment.FragMedicalReportBase;
import com.health.model.Model_GetDocumentDisplayList;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

import org.json.JSONException;

public class AdptViewDocumentBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Activity mActivity;
	/**
	 * Shared by reference with the caller; it may be null, which getItemCount reports as zero
	 * rows.
	 */
	public ArrayList<Model_GetDocumentDisplayList> mListInfo;
	FragMedicalReportBase fragMyReport;
	private AdptViewDocumentBase thisAdapter = this;

	public AdptViewDocumentBase(Activity baseActivity, ArrayList<Model_GetDocumentDisplayList> list, FragMedicalReportBase fragMyReport) {
		this.mActivity = baseActivity;
		this.mListInfo = list;
		this.fragMyReport = fragMyReport;
	}

	/**
	 * View type constants returned by getItemViewType; any other value makes onCreateViewHolder
	 * throw.
	 */
	private static final int TYPE_FOOTER = 0;
	private static final int TYPE_ITEM = 1;

	public void addRows(ArrayList<Model_GetDocumentDisplayList> list) {
		// Starts an empty list when none was given; the incoming page itself must be non-null.
		if (mListInfo == null) {
			mListInfo = new ArrayList<>();
		}

		mListInfo.addAll(list);
		// A full redraw also recomputes which position, if any, becomes the footer.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {

		return mListInfo == null ? 0 : mListInfo.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The footer takes the last real position rather than an extra slot, because getItemCount
		// returns only the list size. Example: with 10 documents, more records pending, the list
		// taller than the screen and the network up, position 9 gives TYPE_FOOTER and position 8
		// gives TYPE_ITEM; if any condition fails, all 10 are items.
		return (!fragMyReport.mIsNoMoreRecordForDocument) && !fragMyReport.isListFitInScreenForDocument()
				&& isPositionHeader(position)
				&& CM.isInternetAvailable(fragMyReport.getActivity()) ? TYPE_FOOTER : TYPE_ITEM;
	}

	private boolean isPositionHeader(int position) {
		// Compares against size minus one, so it is true only for the final data position; for an
		// empty list no position matches.
		return position == mListInfo.size() - 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh;
		//Inflating layouts for row and footer
		if (viewType == TYPE_ITEM) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_document, parent,
					false);
			vh = new VHItem(itemView);
		}
		else if (viewType == TYPE_FOOTER) {
			View vFooter = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_footer, parent, false);
			vh = new VHFooter(vFooter);

		}
		else {
			// Rejects any view type other than the two constants.
			throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
		}

		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
		if (holder instanceof VHItem) {
			// Name, category, description and date are set without emptiness checks, and the date
			// is reformatted to day/month/year.
			VHItem vhItem = (VHItem) holder;
			//Document name
			vhItem.txtDocumentName.setText(mListInfo.get(pos).DocumentName);
			//Document category
			vhItem.txtDocumentCategory.setText(mListInfo.get(pos).Category);
			//Document desc
			vhItem.txtDocumentDesc.setText(mListInfo.get(pos).Description);
			//Document date
			vhItem.txtDocumentDate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", mListInfo.get(pos).DocumentDate));

			// Download document.
			vhItem.ivDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Only the stored file path is passed; the fragment performs the download.
					fragMyReport.ImageDownload(mListInfo.get(pos).FilePath);
				}
			});

			// Share document.
			vhItem.ivShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The share request takes the date as year-month-day, not the day/month/year
					// form shown in the row.
					String ConvertDate = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", mListInfo.get(pos).DocumentDate);
					// isFinish is false, so closing the dialog keeps the current screen open.
					showShareDialog(mActivity, mListInfo.get(pos).DocumentName, mListInfo.get(pos).FilePath, ConvertDate, mListInfo.get(pos).Category, mListInfo.get(pos).CustomerName, false);
				}
			});

			// View document.
			vhItem.cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The whole model is serialized to JSON and sent under the key "FileName" so
					// the viewer activity can rebuild it.
					Gson gson = new Gson();
					Intent i = new Intent(mActivity, ViewDocumentDischargeSummary.class);
					i.putExtra("FileName", gson.toJsonTree(mListInfo.get(pos)).toString());
					CM.startActivity(i, mActivity);
				}
			});

			if ("com.hplus.android".equalsIgnoreCase("com.hplus.android"))
				vhItem.ivShare.setVisibility(View.GONE);
		}

		else if (holder instanceof VHFooter) {
			// Binding the footer is what triggers loading the next page, so the request runs each
			// time the footer is bound.
			fragMyReport.webcallGetDisplayDocument(false, false, false);
		}

	}

	/**
	 * Caches the row's child views once per inflation.
	 */
	class VHItem extends RecyclerView.ViewHolder {

		KcsTextView txtDocumentName, txtDocumentCategory, txtDocumentDesc, txtDocumentDate;
		ImageView ivDownload, ivShare;
		CardView cardView;

		public VHItem(View itemView)
		{
			super(itemView);
			this.txtDocumentName=(KcsTextView) itemView.findViewById(R.id.row_document_name);
			this.txtDocumentCategory=(KcsTextView) itemView.findViewById(R.id.row_document_category);
			this.txtDocumentDesc=(KcsTextView) itemView.findViewById(R.id.row_document_description);
			this.txtDocumentDate=(KcsTextView) itemView.findViewById(R.id.row_document_txtDate);

			this.ivDownload=(ImageView) itemView.findViewById(R.id.row_document_imgdownload);
			this.ivShare=(ImageView) itemView.findViewById(R.id.row_document_imgshare);
			this.cardView = (CardView) itemView.findViewById(R.id.card_view);
		}
	}

	class VHFooter extends RecyclerView.ViewHolder {
		public VHFooter(View itemView) {
			super(itemView);
			ProgressBar bar = (ProgressBar) itemView.findViewById(R.id.progressbar);
		}
	}

	/**
	 * Share Document by e-mail.
	 */

	public Dialog showShareDialog(final Activity activity, final String docName, final String filePath, final String date,
								  final String category, final String custName, final boolean isFinish) {
		// Returns null without showing anything when the activity is null or finishing.
		Dialog dialog = null;
		if (null != activity && !activity.isFinishing()) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_sharereport);
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// The dialog can only be closed through its buttons.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
			final TextView txtHeader = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
			// The header is hidden and the email field stays visible, the reverse of the delete
			// confirmation that reuses this layout.
			txtHeader.setVisibility(View.GONE);
			final TextView txtTitle = (TextView) dialog.findViewById(R.id.dialog_title);
			txtTitle.setText(activity.getResources().getString(R.string.shre_document));

			final TextView txtOk = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
			final TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
			final KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);

			final Dialog dialog1 = dialog;
			txtOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checks run in order: empty first, then format. Only a valid address
					// dismisses the dialog, so an invalid one leaves it open for correction.
					String email = edtEmail.getText().toString();
					if (isFinish)
						activity.finish();
					if (email.equals("")) {
						CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.common_enteremailaddress), false);
					} else if (!CM.isEmailValid(email)) {
						CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_validemail), false);
					} else // valid
					{
						dialog1.dismiss();
						// When offline, the message appears after the dialog has already closed,
						// so sharing has to be started again.
						if (CM.isInternetAvailable(activity)) {
							// Make webcall for document share.
							webcallDocumentShare(activity, docName, filePath, date, category, custName, email);
						} else {
							CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
						}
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

	/**
	 * Make Volley call for share report of customer.
	 */

	private void webcallDocumentShare(final Activity activity, final String docName, final String filePath, String date,
									  String category, String custName, String strEmail) {
		try {
			VolleyIntialization v = new VolleyIntialization(activity, true, true);
			// The customer code is read from stored preferences, with an empty string as the
			// default.
			String strCustomerCode = (String) CM.getSp(activity, "CustomerCode", "");
			WebService.GetDocumentShare(v, strCustomerCode, docName, filePath, date, category, custName, strEmail, new OnVolleyHandler() {
				@Override
				public void onVollySuccess(final String response) {
					// A success is ignored once the activity is finishing, so no popup is raised
					// on a closing screen.
					if (!activity.isFinishing()) {
						KcsLog.i("WebCalls", response);
						getResponseForShareReport(response);
					}
				}

				@Override
				public void onVollyError(final String error) {
					KcsLog.i("WebCalls", error);
					// Errors show a popup without the finishing check used on success.
					CM.showPopupCommonValidation(activity, error, false);
				}
			});
		} catch (JSONException e) {
			// A JSONException raised while building the request is only printed, so the user sees
			// no message.
			e.printStackTrace();
		}
	}

	/**
	 * Get response of share document Api.
	 */

	private void getResponseForShareReport(String response) {
		// Status is compared case-insensitively with "Fail"; any other value, such as "Success",
		// is handled as success.
		if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
			CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
		}
		else {
			// On success a screen-view hit is sent to the app tracker before the confirmation
			// popup appears.
			Tracker t = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
			t.setScreenName("H-Plus_DOCUMENT_SHARE_REPORT");
			t.send(new HitBuilders.ScreenViewBuilder().build());
			CM.showPopupCommonValidation(mActivity, mActivity.getResources().getString(R.string.common_doc_sharesuccess), false);
		}
	}
}
