package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragDashboardBase;
import com.health.model.Model_FamilyAccount;

import java.util.ArrayList;

/**
 * <h>AdptAddaccount</h>
 * <p>
 * This class is used to make adapter for show account list
 */

public class AdptAddaccount extends AdptAddaccountBase
{
    /**
     * Passes the activity, account list and dashboard fragment straight to the base adapter, which
     * keeps them as given.
     */
    public AdptAddaccount(Activity activity, ArrayList<Model_FamilyAccount> famiyAccountsModel,FragDashboardBase fragDashboardBase)
    {
        super(activity,famiyAccountsModel,fragDashboardBase);
    }
}
