package com.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.activity.ViewLogin;
import com.health.databinding.RowAddaccountBinding;
import com.health.fragment.FragDashboardBase;
import com.health.model.Model_FamilyAccount;
import com.health.utils.CM;

import java.util.ArrayList;

/**
 * <h>AdptAddaccountBase</h>
 * <p>
 * This class is used to make Adpater for add account view
 */

public class AdptAddaccountBase extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Activity mActivity;
    public ArrayList<Model_FamilyAccount> mFamilyAccountList;
    public FragDashboardBase mFragDashBoard;

    /**
     * This constructor is used to assign the arguments to global variables
     *
     * @param activity
     * @param famiyAccountsModel
     */
    public AdptAddaccountBase(Activity activity, ArrayList<Model_FamilyAccount> famiyAccountsModel,FragDashboardBase fragDashboardBase)
    {
        this.mActivity = activity;
        // Stores the caller's list reference as given, so later changes to that list show up here
        // once the adapter is notified.
        this.mFamilyAccountList = famiyAccountsModel;
        mFragDashBoard = fragDashboardBase;

    }

    /**
     * This method is used to create view holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View addAccountView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_addaccount, parent, false);

        return new AddAccountHolder(addAccountView);
    }

    /**
     * This method is used to bind view holder
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof AddAccountHolder)
        {
            // Indexes the list directly by position, so the list must still hold getItemCount()
            // entries when a row is bound.
            Model_FamilyAccount faccountModelDetail = mFamilyAccountList.get(position);
            AddAccountHolder faccountHolder = (AddAccountHolder) holder;
            // Converting From Family Account Model to Row Binding
            faccountHolder.mRowBinding.setFamilyaccount(faccountModelDetail);
        }
    }

    /**
     * This method is used to return the family account list size
     *
     * @return
     */
    @Override
    public int getItemCount()
    {
        int nCount;

        // A null list counts as empty, so the adapter can be attached before any accounts arrive.
        if (mFamilyAccountList == null)
            nCount = 0;
        else
            nCount = mFamilyAccountList.size();

        return nCount;
    }

    /**
     * This is View Holder Class for Add User
     */
    public class AddAccountHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        RowAddaccountBinding mRowBinding;

        /**
         * This method is used to get binding object instance using View
         *
         * @param v
         */
        public AddAccountHolder(View v)
        {
            super(v);
            // Binds the inflated row to its generated binding and also stores it as the view tag,
            // so it can be read back from the view.
            mRowBinding = DataBindingUtil.bind(v);
            v.setTag(mRowBinding);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Looks the row up by the holder's adapter position at click time, not by the position
            // it was bound with.
            Model_FamilyAccount modelAddAccount = mFamilyAccountList.get(getAdapterPosition());

            // An id of 0 or a first name equal to the add-account label marks the placeholder row;
            // only that row opens the login screen, and other rows do nothing here.
            if (modelAddAccount.getId() == 0 || modelAddAccount.getFirstName().equalsIgnoreCase(mActivity.getResources().getString(R.string.addaccount_text)))
            {
                Intent intent = new Intent(mActivity, ViewLogin.class);

                CM.startActivity(intent, mActivity);
            }
        }
    }
}
