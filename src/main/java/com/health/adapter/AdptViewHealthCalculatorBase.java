/*
 * Shows a list of body-dimension records, one row each, with their measurements, a reformatted
 * date, and edit and delete icons. Edit logs a screen view to the app tracker and opens
 * ViewAddBodyDimensions with the record's values as intent extras. Delete opens a confirmation
 * dialog built by ShowDeleteDialog; on yes it either reports no connectivity or hands the record
 * Id to the fragment's webcallDelete. getItemViewType can turn the last position into a footer,
 * and addRows appends further records into the same list and redraws.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewAddBodyDimensions;
import com.health.fragment.FragHealthCalculatorBase;
import com.health.model.Model_GetBodyDimension;
import com.health.utils.CM;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public class AdptViewHealthCalculatorBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    public ArrayList<Model_GetBodyDimension> mList;
    /**
     * Gives getItemViewType a context for the connectivity check and receives delete requests from
     * the dialog.
     */
    FragHealthCalculatorBase fragHealthCalculator;
    private AdptViewHealthCalculatorBase thisAdapter = this;
    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;


    public AdptViewHealthCalculatorBase(Activity baseActivity, ArrayList<Model_GetBodyDimension> list, FragHealthCalculatorBase myHealthCalculator) {
        mActivity = baseActivity;
        mList = list;
        fragHealthCalculator = myHealthCalculator;
    }

    @Override
    public int getItemCount() {
        // No extra slot is added for the footer, so the count equals the number of records.
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_healthcalculator, parent, false);
            viewHolder = new VHItem(itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_footer, parent, false);
            viewHolder = new VHFooter(itemView);
        } else {
            // Reached only if getItemViewType returns something other than the two constants.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    /**
     * The constructor stored the caller's list by reference, so addAll also grows the caller's
     * list; a null argument makes addAll throw. notifyDataSetChanged rebinds every row, not just
     * the new ones.
     */
    public void addRows(ArrayList<Model_GetBodyDimension> list) {
        if (this.mList == null) {
            this.mList = new ArrayList<Model_GetBodyDimension>();
        }
        this.mList.addAll(list);
        this.notifyDataSetChanged();
    }

    // The last row is a footer while the internet is available
    @Override
    public int getItemViewType(int position) {
        if ((!isPositionHeader(position))) {
            return TYPE_ITEM;
        }
        // Checked each time this position is laid out, so the last row can switch between record
        // and footer when it is rebound after the network state changes.
        if (!CM.isInternetAvailable(fragHealthCalculator.getActivity())) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    /**
     * True only for index mList.size() - 1; with 5 records only position 4 qualifies, and with
     * none no position does. Because getItemCount adds no slot, that position is both the last
     * record and the footer candidate.
     */
    private boolean isPositionHeader(int position) {
        return position == mList.size() - 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // USER CELL
        if (holder instanceof VHItem) {
            VHItem vhItem = (VHItem) holder;

            vhItem.txtHeight.setText(mList.get(pos).height);
            vhItem.txtWeight.setText(mList.get(pos).weight);
            vhItem.txtBodayMassIndex.setText(mList.get(pos).bodyMassIndex);
            vhItem.txtCalories.setText(mList.get(pos).calorie);
            vhItem.txtWaist.setText(mList.get(pos).waisttoHeightRatio);
            vhItem.txtBodyAdiposity.setText(mList.get(pos).bodyAdiposityIndex);
            vhItem.txtBasicMetabolic.setText(mList.get(pos).basicMetabolicRate);
            // Reformats the yyyy-MM-dd'T'HH:mm:ss timestamp as dd/MM/yyyy; the edit extra below
            // applies the same conversion.
            vhItem.txtDate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", mList.get(pos).date));

            vhItem.imgEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // pos is captured at bind time and mList is read at click time, so the record
                    // opened is whichever sits at that index when tapped.
                    Tracker t = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
                    t.setScreenName("H-Plus_EDIT_HEALTH_CALCULATOR");
                    t.send(new HitBuilders.ScreenViewBuilder().build());
                    Intent i = new Intent(mActivity, ViewAddBodyDimensions.class);
                    i.putExtra("Id", mList.get(pos).Id);
                    i.putExtra("height", mList.get(pos).height);
                    i.putExtra("weight", mList.get(pos).weight);
                    i.putExtra("bodymassindex", mList.get(pos).bodyMassIndex);
                    i.putExtra("calories", mList.get(pos).calorie);
                    // This extra carries the waist field, while the row itself displays
                    // waisttoHeightRatio.
                    i.putExtra("waist", mList.get(pos).waist);
                    i.putExtra("basicmetabolicrate", mList.get(pos).basicMetabolicRate);
                    i.putExtra("bodyadipossity", mList.get(pos).bodyAdiposityIndex);
                    i.putExtra("activitylevel", mList.get(pos).activilyStatus);
                    i.putExtra("hips", mList.get(pos).hips);
                    i.putExtra("date", CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", mList.get(pos).date));

                    CM.startActivity(i, mActivity);
                }
            });


            // Passes false for isFinish, so either button leaves this activity open.
            vhItem.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowDeleteDialog(mActivity, mList.get(pos).Id, false, fragHealthCalculator);
                }
            });

        }
        // FOOTER CELL
        else if (holder instanceof VHFooter) {

        }
    }


    // VIEW HOLDER : CUSTOM CELL ----------------

    class VHFooter extends RecyclerView.ViewHolder {
        /**
         * The footer layout has no views to bind, so the footer branch of onBindViewHolder does
         * nothing.
         */
        public VHFooter(View itemView) {
            super(itemView);
        }
    }


    class VHItem extends RecyclerView.ViewHolder {
        KcsTextView txtHeight, txtWeight, txtBodayMassIndex, txtWaist, txtBasicMetabolic, txtCalories, txtBodyAdiposity;
        ImageView imgEdit, imgDelete;
        KcsTextView txtDate;

        /**
         * If any id is missing from row_healthcalculator, findViewById returns null and the first
         * setText in onBindViewHolder throws.
         */
        public VHItem(View itemView) {
            super(itemView);

            txtHeight = (KcsTextView) itemView.findViewById(R.id.row_forgotpassword_nameValue);
            txtWeight = (KcsTextView) itemView.findViewById(R.id.row_forgotpassword_usernameValue);
            txtBodayMassIndex = (KcsTextView) itemView.findViewById(R.id.row_forgotpassword_mobilenoValue);
            txtWaist = (KcsTextView) itemView.findViewById(R.id.row_healthcalculator_waistValue);
            txtBasicMetabolic = (KcsTextView) itemView.findViewById(R.id.row_healthcalculator_basicmetabolicValue);
            txtCalories = (KcsTextView) itemView.findViewById(R.id.row_forgotpassword_emailValue);
            txtBodyAdiposity = (KcsTextView) itemView.findViewById(R.id.row_healthcalculator_bodyadiposityValue);
            imgEdit = (ImageView) itemView.findViewById(R.id.row_healthcalculator_imgEdit);
            imgDelete = (ImageView) itemView.findViewById(R.id.row_healthcalculator_imgDelete);
            txtDate = (KcsTextView) itemView.findViewById(R.id.row_notification_txtDate);
        }
    }


    /**
     * Builds and shows a yes/no confirmation and returns it, or returns null without showing
     * anything when the activity is already finishing. It reuses the dialog_sharereport layout,
     * overwriting the title, message and button labels and hiding its email field. isFinish
     * decides whether either button also finishes the activity.
     */
    public Dialog ShowDeleteDialog(final Activity activity, final String Id, final boolean isFinish, final FragHealthCalculatorBase myHealthCalc) {
        Dialog dialog1;
        if (!activity.isFinishing()) {
            dialog1 = new Dialog(activity);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.dialog_sharereport);
            dialog1.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog1.getWindow().setGravity(Gravity.CENTER);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Neither back nor an outside tap closes it, so it ends only through one of its two
            // buttons.
            dialog1.setCancelable(false);
            dialog1.setCanceledOnTouchOutside(false);

            RelativeLayout RelativeLayout1 = (RelativeLayout) dialog1.findViewById(R.id.RelativeLayout1);
            KcsTextView dialog_title = (KcsTextView) dialog1.findViewById(R.id.dialog_title);
            dialog_title.setText(activity.getResources().getString(R.string.app_name));
            KcsTextView dialog_commonmsg_txtHeader = (KcsTextView) dialog1.findViewById(R.id.dialog_commonmsg_txtHeader);
            dialog_commonmsg_txtHeader.setText("Do you really want to delete?");
            dialog_commonmsg_txtHeader.setTextSize(15);

            KcsTextView dialog_commonmsg_txtOkBtn = (KcsTextView) dialog1.findViewById(R.id.dialog_commonmsg_txtOkBtn);
            dialog_commonmsg_txtOkBtn.setText(activity.getResources().getString(R.string.common_yes));

            TextView dialog_commonmsg_txtCancelBtn = (TextView) dialog1.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
            dialog_commonmsg_txtCancelBtn.setText(activity.getResources().getString(R.string.common_no));

            KcsEditText dialog_forgot_edtEmail = (KcsEditText) dialog1.findViewById(R.id.dialog_forgot_edtEmail);
            // The shared layout has an input field that this confirmation does not use.
            dialog_forgot_edtEmail.setVisibility(View.GONE);
            // The listeners need a final reference; dialog1 is assigned in both branches, so it
            // cannot be captured itself.
            final Dialog dialog = dialog1;

            dialog_commonmsg_txtOkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before any finish or network call, so webcallDelete receives a
                    // dialog that is already closed.
                    dialog.dismiss();
                    if (isFinish == true) {
                        activity.finish();
                    }
                    // When offline, a validation popup follows the dismissal; online, the record is
                    // deleted through the calculator screen.
                    if (CM.isInternetAvailable(activity) == false) {
                        CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                    } else {
                        myHealthCalc.webcallDelete(dialog, Id);
                    }
                }

            });


            dialog_commonmsg_txtCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (isFinish == true) {
                        activity.finish();
                    }
                }
            });


            dialog.show();
        } else {
            // Callers must handle a null return, since no dialog exists in this branch.
            dialog1 = null;
        }
        return dialog1;
    }


}
