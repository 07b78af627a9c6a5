/*
 * Shows a paged list of family history entries with a load-more footer. When more records may
 * exist, the device is online and the list does not fit the screen, the last position is shown as
 * a footer instead of an item, and binding it asks the fragment for the next page. Edit opens
 * ViewAddHistoryDetail with the entry as JSON. Delete shows a yes/no dialog; on yes it calls
 * DeleteFamilyInfo with the customer code and org id from shared preferences. On success it
 * deletes the local table row, removes the list item and reports the new list to the fragment. The
 * fragment's mIsNoMoreRecordForDocument flag is shared state that both turns off the footer and is
 * set by a successful delete.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.health.R;
import com.health.activity.ViewAddHistoryDetail;
import com.health.database.Tbl_FamilyHistory;
import com.health.databinding.RowFamilyhistoryBinding;
import com.health.fragment.FragFamilyHistoryList;
import com.health.model.Model_FamilyHistory;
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

/**
 * <h>AdptFamilyHistoryBase</h>
 * <p/>
 * This class is used to make Adapter Fpr Family History using WebService
 */

public abstract class AdptFamilyHistoryBase extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Activity mActivity;
    /**
     * Held by reference and changed in place by a successful delete.
     */
    public ArrayList<Model_FamilyHistory> mListFamilyHistory;
    /**
     * Supplies the paging flag, the fit-on-screen check and the next-page call, and receives the
     * list after a delete.
     */
    FragFamilyHistoryList mFragFamilyHistoryList;
    /**
     * These values are returned by getItemViewType and checked in onCreateViewHolder, so the two
     * must stay in step.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;

    /**
     * This constructor is used to assign the arguments to global variables
     *
     * @param baseActivity
     * @param listFamilyHistory
     */

    public AdptFamilyHistoryBase(Activity baseActivity, ArrayList<Model_FamilyHistory> listFamilyHistory, FragFamilyHistoryList fragFamilyHistoryList)
    {
        this.mActivity = baseActivity;
        this.mListFamilyHistory = listFamilyHistory;
        this.mFragFamilyHistoryList = fragFamilyHistoryList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        View familyHistoryRowView;
        // Picks the row or footer layout to match the type from getItemViewType.
        if (viewType == TYPE_ITEM)
        {

            familyHistoryRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_familyhistory, parent, false);

            holder = new FamilyHistoryHolder(familyHistoryRowView);
        }
        else if (viewType == TYPE_FOOTER)
        {
            familyHistoryRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_footer, parent, false);

            holder = new VHFooter(familyHistoryRowView);
        }
        else
        {
            // Only TYPE_ITEM and TYPE_FOOTER are ever returned, so any other value means the
            // view-type logic changed without this method.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof FamilyHistoryHolder)
        {
            final Model_FamilyHistory familyHistoryModel = mListFamilyHistory.get(position);

            FamilyHistoryHolder familyHolder = (FamilyHistoryHolder) holder;
            familyHolder.mRowBinding.setFamilyModel(familyHistoryModel);

            // The edit screen gets a JSON snapshot of this entry under "EditData".
            familyHolder.mRowBinding.rowHcproviderImgEdit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Gson gson = new Gson();
                    Intent i = new Intent(mActivity, ViewAddHistoryDetail.class);
                    i.putExtra("EditData", gson.toJson(familyHistoryModel));
                    CM.startActivity(i, mActivity);
                }
            });

            familyHolder.mRowBinding.rowFamilyImgDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time rather than from the bind-time parameter,
                    // because earlier removals shift rows. NO_POSITION means the row is no longer
                    // laid out, so the click is ignored.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION)
                        return;
                    // Both the entry id and the current position are carried to the delete web
                    // call and its response handler.
                    ShowDeleteDialog(mActivity, "Family History", Integer.toString(familyHistoryModel.getId()), currentPosition);
                }
            });
        }
        else if (holder instanceof VHFooter)
        {
            // Binding the footer is the load-more trigger: it asks for the next page.
            mFragFamilyHistoryList.webcallDisplayFamilyHistory(false, false, false);
        }
    }

    public class FamilyHistoryHolder extends RecyclerView.ViewHolder
    {
        RowFamilyhistoryBinding mRowBinding;


        public FamilyHistoryHolder(View v)
        {
            super(v);
            mRowBinding = DataBindingUtil.bind(v);
            v.setTag(mRowBinding);
        }

        /**
         * Returns the row binding as the general ViewDataBinding type.
         */
        public ViewDataBinding getBinding()
        {
            return mRowBinding;
        }
    }

    @Override
    public int getItemCount()
    {
        int nCount;

        // A null list gives zero rows. The count is never increased for the footer, which takes
        // the last item's place instead.
        if (mListFamilyHistory == null)
            nCount = 0;
        else
            nCount = mListFamilyHistory.size();

        return nCount;
    }

    @Override
    public int getItemViewType(int position)
    {
        // This is item type whenever there are no more records or the list fits on screen.
        // Otherwise only the last position, and only when online, is a footer. For example, with
        // 10 entries, more pages pending and the device online, positions 0–8 are items and 9 is
        // the footer.
        return (mFragFamilyHistoryList.mIsNoMoreRecordForDocument || mFragFamilyHistoryList.isListFitInScreenForDocument()) ? TYPE_ITEM : (isPositionHeader(position) && CM.isInternetAvailable(mFragFamilyHistoryList.getActivity())) ? TYPE_FOOTER : TYPE_ITEM;

    }

    private boolean isPositionHeader(int position)
    {
        // This is true only for the last index. For an empty list, size − 1 is −1, which matches
        // no position.
        boolean nReturn = (position == mListFamilyHistory.size() - 1);

        return nReturn;
    }

    class VHFooter extends RecyclerView.ViewHolder
    {

        public VHFooter(View itemView)
        {
            super(itemView);
            ProgressBar progressbar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * Holds the most recent dialog. The button listeners dismiss whatever this field holds when
     * they are clicked.
     */
    Dialog dialog;

    /**
     * Returns the dialog that was shown, or null when the activity is finishing. Message becomes
     * the dialog's title text.
     */
    public Dialog ShowDeleteDialog(final Activity activity, String Message, final String Id, final int position)
    {
        // Skips showing a window on an activity that is already finishing.
        if (activity.isFinishing())
            return null;

        dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the dialog_sharereport layout; its email field is hidden below because a delete
        // needs no input.
        dialog.setContentView(R.layout.dialog_sharereport);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog can't be closed by back or an outside touch, so only Yes or No dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout rlMainLayout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);

        KcsTextView btnOk = (KcsTextView) dialog.findViewById(R.id.dialog_title);
        btnOk.setText(Message);

        KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
        txtHeader.setText(activity.getResources().getString(R.string.common_delete));
        txtHeader.setTextSize(15);
        KcsTextView btnHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        btnHeader.setText(activity.getResources().getString(R.string.common_yes));

        TextView btnCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        btnCancel.setText(activity.getResources().getString(R.string.common_no));

        KcsEditText btnEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
        btnEmail.setVisibility(View.GONE);

        btnHeader.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog closes before the network call. The dismissed dialog is still passed
                // along and dismissed again on error.
                dialog.dismiss();

                // When offline, nothing is deleted and only a popup is shown.
                if (CM.isInternetAvailable(activity))
                    webcallFamilyHistoryDelete(dialog, Id, position);
                else
                    CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * This Method used to Delete when to submit request using the web service
     *
     * @param dialog
     */
    private void webcallFamilyHistoryDelete(final Dialog dialog, final String strId, final int rowPosition)
    {
        try
        {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);

            // The customer code and org id come from shared preferences, with an empty string when
            // unset.
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");

            String strOrgId = (String) CM.getSp(mActivity, "OrgId", "");

            WebService.DeleteFamilyInfo(v,strCustomerCode,strOrgId,strId, new OnVolleyHandler()
            {
                @Override
                public void onVollySuccess(String response)
                {
                    // The response is ignored once the activity is gone, so the list and popups
                    // are never touched on a dead screen.
                    if (mActivity != null && !mActivity.isFinishing())
                    {
                        KcsLog.i("WebCalls", response);
                        getResponseForDelete(response, strId, rowPosition);
                    }

                }

                @Override
                public void onVollyError(String message)
                {
                    KcsLog.i("WebCalls", message);
                    dialog.dismiss();
                    // The error text from the network layer is shown as-is in a popup.
                    CM.showPopupCommonValidation(mActivity, message, false);
                }
            });
        } catch (JSONException e)
        {
            // A JSONException while building the request is only printed, so the user sees no
            // message.
            e.printStackTrace();
        }
    }

    /**
     * This Method handles the response of the delete request
     *
     * @param response
     */
    private void getResponseForDelete(String response, String fhId, int rowPosition)
    {
        // A "Fail" status, matched in any case, shows the response's ErrorText. Any other status
        // value is treated as success.
        String deleteStatus = CM.getValueFromJson("Status", response);

        if (deleteStatus.equalsIgnoreCase("Fail"))
        {
            String strResponse = CM.getValueFromJson("ErrorText", response);
            CM.showPopupCommonValidation(mActivity, strResponse, false);
        } else
        {
            try
            {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                // This local list shadows the field of the same name, which is why the removal
                // below must write this.mListFamilyHistory.
                ArrayList<Model_FamilyHistory> mListFamilyHistory = model_main.mListFamilyHistory;

                if (!TextUtils.isEmpty(fhId))
                {
                    // The local table row is deleted only when an id is present.
                    Tbl_FamilyHistory.deleteById(fhId);
                }

                // Setting this flag makes getItemViewType return TYPE_ITEM everywhere, so no
                // footer and no further paging follow a delete.
                mFragFamilyHistoryList.mIsNoMoreRecordForDocument = true;

                // The item is removed before notifyItemRemoved, so the count matches when
                // RecyclerView re-queries it. rowPosition is the one read when Yes was clicked.
                this.mListFamilyHistory.remove(rowPosition);
                notifyItemRemoved(rowPosition);

                mFragFamilyHistoryList.onDeleteSuccess(this.mListFamilyHistory);
            } catch (IOException e)
            {
                // A parse failure shows its message in a popup, and the list is left unchanged.
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e)
            {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

}
