/*
 * Concrete provider list adapter that adds nothing to AdptHCProviderDisplayBase. Its constructor
 * forwards the activity, the provider list and the three fragments unchanged.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragHCareProviderAdd;
import com.health.fragment.FragHCareProviderList;
import com.health.fragment.FragHealthCareProviderBase;
import com.health.model.Model_DisplayMyProvider;

import java.util.ArrayList;

public class AdptHCProviderDisplay extends AdptHCProviderDisplayBase {
    public AdptHCProviderDisplay(Activity mActivity, ArrayList<Model_DisplayMyProvider> mList, FragHealthCareProviderBase mHCP, FragHCareProviderAdd mHCPA, FragHCareProviderList mHCPL) {
        super(mActivity, mList, mHCP, mHCPA, mHCPL);
    }
}
