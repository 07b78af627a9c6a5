/*
 * Shows notification messages in a RecyclerView, each row with a date, the message text, and
 * delete and share buttons. The last position can be drawn as a loading footer instead of a row.
 * Binding that footer asks the owning ViewNotificationBase screen to fetch more records, and new
 * records come back in through addRows. The adapter and that screen share state: the screen's
 * isNoMoreRecordAvailable flag and its fit-to-screen check decide whether the footer appears.
 * Deleting goes through a yes/no dialog whose yes button passes the id to the same screen's delete
 * call when the network is up.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.health.activity.ViewNotificationBase;
import com.health.model.Model_Notification;
import com.health.utils.CM;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public class AdptViewNotificationBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows shown by the adapter. getItemCount returns its size, and the last index may be drawn as
     * the footer instead of a row.
     */
    public ArrayList<Model_Notification> mList;
    public Activity mActivity;
    /**
     * Owning screen that supplies the paging flags, the network-check context and the fetch and
     * delete web calls.
     */
    ViewNotificationBase notification;
    private AdptViewNotificationBase thisAdapter = this;
    /**
     * These are the only two values onCreateViewHolder accepts; any other view type makes it
     * throw.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;
    private boolean mComeFromFlag = false;

    /**
     * When comeFromFlag is true, getItemViewType never returns TYPE_FOOTER, so every slot is a normal
     * row.
     */
    public AdptViewNotificationBase(Activity baseActivity, ArrayList<Model_Notification> list, ViewNotificationBase notifica, boolean comeFromFlag) {
        this.mActivity = baseActivity;
        this.mList = list;
        this.notification = notifica;
        mComeFromFlag = comeFromFlag;

    }

    @Override
    public int getItemCount() {
        // There is no extra slot for the footer, so when the footer shows it takes the last list
        // position instead of that row.
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            // Create a new view.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification, parent, false);
            holder = new VHItem(v);
        } else if (viewType == TYPE_FOOTER) {
            // Create a new view.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_recyclerview_footer, parent, false);
            holder = new VHFooter(v);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // All five conditions must hold for the footer: more records remain, the list does not fit
        // on screen, the position is the last one, the internet is reachable and comeFromFlag is
        // false. With 10 items and all conditions met, position 9 is TYPE_FOOTER; once
        // isNoMoreRecordAvailable is true, position 9 is TYPE_ITEM.
        return (!notification.isNoMoreRecordAvailable && !notification.isListFitInScreen() && isPositionHeader(position) && CM.isInternetAvailable(notification) && !mComeFromFlag)
                ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // True only for the last index. For an empty list this compares against -1, so no position
        // matches.
        return position == mList.size() - 1;
    }

    public void addRows(ArrayList<Model_Notification> list) {
        // Creates the list on first use so that appending works even when the adapter started with
        // null.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        // A full refresh makes getItemViewType run again, so the footer check is made against the
        // new last position.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof VHItem) {

            VHItem vhItem = (VHItem) holder;

            // The title is cleared on every bind, so a recycled row never keeps earlier text.
            vhItem.txtTitle.setText("");
            // The date arrives as "yyyy-MM-dd'T'HH:mm:ss" and is shown as day/month/year.
            vhItem.txtDate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", mList.get(pos).date));
            vhItem.txtDetail.setText(mList.get(pos).Messege);

            vhItem.imgDelate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the position at bind time, and the list is read at click time. Every
                    // ".0" is removed from the id, so "12.0" becomes "12".
                    ShowDeleteDialog(mActivity, mList.get(pos).id.replace(".0", ""), false);
                }
            });
            vhItem.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the message text as plain text through the system chooser.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "H-Plus_Notification");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, mList.get(pos).Messege);
                    mActivity.startActivity(Intent.createChooser(sharingIntent, mActivity.getResources().getString(R.string.notificatoin_share)));
                }
            });
        } else if (holder instanceof VHFooter) {
            // Binding the footer is the paging trigger: each time it appears, the screen is asked
            // to load the next batch.
            notification.webcallGetNotification(false, false, false);
        }
    }

    /**
     * Shows a yes/no delete confirmation and returns it. Returns null without showing anything
     * when the activity is already finishing.
     */
    public Dialog ShowDeleteDialog(final Activity activity, final String id, final boolean isFinish) {
        Dialog finalDialog = null;
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_sharereport);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            // The dialog closes only through its two buttons, not through back or a touch outside
            // it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
            KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
            txtTitle.setText(activity.getResources().getString(R.string.app_name));
            KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
            txtHeader.setText("Do you really want to delete?");
            txtHeader.setTextSize(15);
            KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
            txtOk.setText(activity.getResources().getString(R.string.common_yes));
            TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
            txtCancel.setText(activity.getResources().getString(R.string.common_no));
            KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
            // The layout is shared with another dialog, so its email field is hidden here.
            edtEmail.setVisibility(View.GONE);
            finalDialog = dialog;
            // Button Click Event
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // When isFinish is true, the activity is finished before the delete request is
                    // made. The adapter's own call passes false.
                    if (isFinish)
                        activity.finish();
                    // The network is checked at tap time. Without a connection a popup is shown
                    // and nothing is deleted.
                    if (CM.isInternetAvailable(activity)) {
                        notification.webcallDeleteNotification(id);
                    } else {
                        CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                    }
                }
            });
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (isFinish)
                        activity.finish();
                }
            });
            dialog.show();
        }
        return finalDialog;
    }

    /**
     * Holds the row views, looked up once per inflated row.
     */
    class VHItem extends RecyclerView.ViewHolder {

        KcsTextView txtTitle;
        KcsTextView txtDetail;
        KcsTextView txtDate;
        ImageView imgDelate,imgShare;


        public VHItem(View itemView) {
            super(itemView);
            txtTitle = (KcsTextView) itemView.findViewById(R.id.row_notification_txtTitle);
            txtDetail = (KcsTextView) itemView.findViewById(R.id.row_notification_txtDeatil);
            txtDate = (KcsTextView) itemView.findViewById(R.id.row_notification_txtDate);
            imgDelate = (ImageView) itemView.findViewById(R.id.row_notification_imgDelete);
            imgShare =(ImageView)itemView.findViewById(R.id.row_notification_share);
        }
    }

    /**
     * Has no views of its own. Binding it only triggers the next fetch.
     */
    class VHFooter extends RecyclerView.ViewHolder {

        public VHFooter(View itemView) {
            super(itemView);
        }
    }
}
