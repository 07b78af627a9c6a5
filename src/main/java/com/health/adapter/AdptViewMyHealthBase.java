/*
 * Builds a sectioned health list of section headers, subsection headers and entry rows, and
 * handles alarm and delete taps on entries. getView picks a layout from the item kind. Entry rows
 * get an alarm icon for medical conditions and a delete icon whose tap opens ShowDeleteDialog with
 * an endpoint chosen from the entry's subtitle. Confirming hands the dialog, URL, id and section
 * label to FragMyHealthBase.webcallDelete. A position-keyed SparseBooleanArray tracks selection
 * apart from the item list, and remove and the selection methods each call notifyDataSetChanged.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.database.Tbl_MedicalCondition;
import com.health.fragment.FragMyHealthBase;
import com.health.interfaceimpl.Item;
import com.health.model.EntryItem;
import com.health.model.SectionItem;
import com.health.model.SubSectionItem;
import com.health.utils.CM;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public class AdptViewMyHealthBase extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Stores only selected positions mapped to true; deselected positions are deleted rather than
	 * kept as false, so size() equals the selected count.
	 */
	private SparseBooleanArray mSelectedItemsIds;
	FragMyHealthBase fragMyHealth;
	public Activity activity;

	public AdptViewMyHealthBase(Context context, ArrayList<Item> items,
			FragMyHealthBase fragMyHealth) {
		// Layout resource 0 is passed because getView inflates its own layouts; the same items
		// list goes to ArrayAdapter, so its count follows removals made through remove.
		super(context, 0, items);

		this.context = context;
		this.items = items;
		// The context must be an Activity or this cast throws ClassCastException; the activity is
		// used later to start the alarm intent.
		this.activity = (Activity) context;
		this.fragMyHealth = fragMyHealth;
		mSelectedItemsIds = new SparseBooleanArray();

		inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		final EntryItem entryItem;

		final Item item = items.get(position);

		// A null item skips all inflation and returns convertView as it came in.
		if (item != null) {

			if (item.isSection()) {
				SectionItem si = (SectionItem) item;

				// convertView is never reused; every call inflates anew with a null parent, so
				// rows of the three item kinds never get mixed.
				view = inflater.inflate(R.layout.list_item_section, null);
				// Clearing listeners and long-click keeps section headers inert to taps and long
				// presses; the subsection branch does the same.
				view.setOnClickListener(null);
				view.setOnLongClickListener(null);
				view.setLongClickable(false);

				KcsTextView sectionView = (KcsTextView) view
						.findViewById(R.id.list_item_section_text);
				sectionView.setText(si.getTitle());
				String sectionTitle = si.getTitle();
				Log.d("sectionTitle", sectionTitle);
			} else if (item.isSubSection()) {
				SubSectionItem ssi = (SubSectionItem) item;

				view = inflater.inflate(R.layout.list_item_subsection, null);
				view.setOnClickListener(null);
				view.setOnLongClickListener(null);
				view.setLongClickable(false);

				KcsTextView subsectionView = (KcsTextView) view
						.findViewById(R.id.list_item_subsection_text);
				subsectionView.setText(ssi.getTitle());
				String sectionTitle = ssi.getTitle();
				Log.d("sectionTitle", sectionTitle);
			} else {
				entryItem = (EntryItem) item;

				view = inflater.inflate(R.layout.list_item_enty, null);

				KcsTextView title = (KcsTextView) view
						.findViewById(R.id.list_item_entry_title);
				KcsTextView subtitle = (KcsTextView) view
						.findViewById(R.id.list_item_entry_summary);

				final ImageView imgDelete = (ImageView) view
						.findViewById(R.id.list_item_enty_imgDelete);

				final ImageView imgAlarm = (ImageView) view
						.findViewById(R.id.list_item_enty_alarm);

				if (title != null) {
					// A title containing ",)" is passed through CM.removeLastTwoChars and given a
					// closing parenthesis; any other title shows unchanged.
					if (!TextUtils.isEmpty(entryItem.title)
							&& entryItem.title.contains(",)")) {
						title.setText(CM
								.removeLastTwoChars(entryItem.title) + ")");
					} else {
						title.setText(entryItem.title);
					}
				}

				// The icon is made visible first. Only medical-condition entries then keep it:
				// alarm when isAlarmSet equals "True" ignoring case, noalarm for any other or
				// empty value. Every other subtitle gets INVISIBLE, which keeps the icon's space
				// in the row.
				imgAlarm.setVisibility(View.VISIBLE);
				if (entryItem.subtitle.equals(context.getResources().getString(
						R.string.myhealth_medical_condition))) {
					if (!TextUtils.isEmpty(entryItem.isAlarmSet)
							&& entryItem.isAlarmSet != null) {
						imgAlarm.setVisibility(View.VISIBLE);

						if (entryItem.isAlarmSet.equalsIgnoreCase("True")) {
							imgAlarm.setImageResource(R.drawable.alarm);
						} else {
							imgAlarm.setVisibility(View.VISIBLE);
							imgAlarm.setImageResource(R.drawable.noalarm);
						}
					} else {
						imgAlarm.setImageResource(R.drawable.noalarm);
					}
				} else {
					imgAlarm.setVisibility(View.INVISIBLE);
					
				}

				if (subtitle != null) {
					subtitle.setText(entryItem.subtitle);
				}

				if ("com.example.health".equalsIgnoreCase("com.example.wellness")) {
					imgDelete.setVisibility(View.INVISIBLE);
				} else {
					imgDelete.setVisibility(View.VISIBLE);
					// The row at the last list position never shows a delete icon.
					if (position == items.size() - 1) {
						imgDelete.setVisibility(View.INVISIBLE);
					}
				}

				// Tapping the alarm switches the icon, marks the entry as alarmed in
				// Tbl_MedicalCondition and opens the system set-alarm screen preset to the current
				// hour and minute, with the entry title as label; at 14:05 the extras are hour 14
				// and minute 5.
				imgAlarm.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						imgAlarm.setImageResource(R.drawable.alarm);
						String title = entryItem.title;

						Tbl_MedicalCondition.UpdateIsSetAlarm(entryItem.id,
								"True");

						// java.sql.Time inherits the deprecated Date getters, which read the
						// device's local time zone.
						int hours = new Time(System.currentTimeMillis())
								.getHours();
						int minutes = new Time(System.currentTimeMillis())
								.getMinutes();

						Intent alarm = new Intent(
								AlarmClock.ACTION_SET_ALARM);
						alarm.putExtra(AlarmClock.EXTRA_MESSAGE, title);
						alarm.putExtra(AlarmClock.EXTRA_HOUR, hours);
						alarm.putExtra(AlarmClock.EXTRA_MINUTES, minutes);
						activity.startActivity(alarm);
					}
				});

				// The subtitle picks the delete endpoint and section label; a subtitle matching
				// none of the three resource strings makes the tap do nothing.
				imgDelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String url = "";
						Log.e("TYPE", entryItem.id + "---" + entryItem.title
								+ " -- " + entryItem.subtitle);
						if (entryItem.subtitle.equals(context.getResources()
								.getString(R.string.myhealth_medication))) {
							url = "https://api.example:8063"
									+ "/api/DeleteDignosisInfoById/SetDeleteDignosisInfoByIdVTwo";
							// Splitting at "(" keeps the text before the first parenthesis as the
							// name in the prompt, e.g. "Insulin (10 units)" gives "Insulin " and
							// the dialog trims it to "Insulin".
							String[] arr = entryItem.title.split("\\(");
							ShowDeleteDialog(
									(Activity) context,
									entryItem.id,
									false,
									url,
									fragMyHealth,
									context.getResources().getString(
											R.string.myhealth_medical_condition),
									arr[0], "Medication");
						} else if (entryItem.subtitle.equals(context
								.getResources().getString(
										R.string.myhealth_allergies))) {
							url = "https://api.example:8063"
									+ "/api/DeletePatientAllergyInfoById/SetDeletePatientAllergyInfoByIdVTwo";

							String[] arr = entryItem.title.split("\\(");
							ShowDeleteDialog(
									(Activity) context,
									entryItem.id,
									false,
									url,
									fragMyHealth,
									context.getResources().getString(
											R.string.myhealth_allergies), arr[0], "Allergy");
						} else if (entryItem.subtitle.equals(context
								.getResources().getString(
										R.string.myhealth_medical_condition))) {
							String[] arr = entryItem.title.split("\\(");

							url = "https://api.example:8063"
									+ "/api/DeleteMedicalConditionInfoById/"
									+ "/SetDeleteMedicalConditionInfoByIdVTwo";
							ShowDeleteDialog(
									(Activity) context,
									entryItem.id,
									false,
									url,
									fragMyHealth,
									context.getResources().getString(
											R.string.myhealth_medication),
									arr[0], "Medical Condition");
						}
					}
				});

			}

		}

		return view;
	}

	/**
	 * Removes the first equal item from the list shared with ArrayAdapter, then refreshes the
	 * view.
	 */
	@Override
	public void remove(Item object) {
		items.remove(object);
		notifyDataSetChanged();
	}

	public List<Item> getItems() {
		return items;
	}

	/**
	 * Flips one position; a missing key reads as false, so the first toggle selects it.
	 */
	public void toggleSelection(int position) {
		selectView(position, !mSelectedItemsIds.get(position));
	}

	// Clears all selected positions
	public void removeSelection() {
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	// Marks or unmarks a position as selected
	public void selectView(int position, boolean value) {
		if (value)
			mSelectedItemsIds.put(position, value);
		else
			mSelectedItemsIds.delete(position);

		notifyDataSetChanged();
	}

	public int getSelectedCount() {
		return mSelectedItemsIds.size();
	}

	public SparseBooleanArray getSelectedIds() {
		return mSelectedItemsIds;
	}

	/**
	 * Returns null and shows nothing when the activity is null or finishing. Otherwise it shows
	 * and returns a non-cancelable confirmation built on the dialog_sharereport layout with its
	 * email field hidden. title fills the dialog title, msg is trimmed into the question, and
	 * Sectiontitle is only forwarded to webcallDelete.
	 */
	public Dialog ShowDeleteDialog(final Activity activity, final String Id,
			final boolean isFinish, final String url,
			final FragMyHealthBase fragMyHealth, String title, String msg,
			final String Sectiontitle) {
		Dialog dialog = null;

		Log.e("URL", url);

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
		dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		dialog1.setCancelable(false);
		dialog1.setCanceledOnTouchOutside(false);

		final RelativeLayout relativeLayout = (RelativeLayout) dialog1
				.findViewById(R.id.RelativeLayout1);

		KcsTextView txt_title = (KcsTextView) dialog1
				.findViewById(R.id.dialog_title);
		txt_title.setText(title);

		KcsTextView txtHeader = (KcsTextView) dialog1
				.findViewById(R.id.dialog_commonmsg_txtHeader);

		txtHeader.setText("Do you want to delete " + msg.trim() + "?");
		txtHeader.setTextSize(15.0f);
		
		KcsTextView txtButton1 = (KcsTextView) dialog1
				.findViewById(R.id.dialog_commonmsg_txtOkBtn);

		txtButton1.setText(activity.getResources().getString(
				R.string.common_yes));

		TextView txtButton2 = (TextView) dialog1
				.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
		txtButton2.setText(activity.getResources().getString(
				R.string.common_no));

		KcsEditText edt_email = (KcsEditText) dialog1
				.findViewById(R.id.dialog_forgot_edtEmail);

		edt_email.setVisibility(View.GONE);

		txtButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The dialog is dismissed before the web call, so webcallDelete receives an
				// already dismissed dialog; with isFinish true the activity would finish first,
				// but every call in this adapter passes false.
				dialog1.dismiss();
				if (isFinish) {
					{
						activity.finish();

					}
				}

				// Without a connection no request is made and a common validation popup reports
				// the missing internet instead.
				if (CM.isInternetAvailable(activity)) {
					fragMyHealth.webcallDelete(dialog1, url, Id, Sectiontitle);
				} else {
					CM
							.showPopupCommonValidation(
									activity,
									activity.getResources()
											.getString(
													R.string.msg_internet_unavailable_msg),
									false);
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
