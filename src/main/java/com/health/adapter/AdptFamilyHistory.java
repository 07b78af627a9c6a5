package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragFamilyHistoryList;
import com.health.model.Model_FamilyHistory;

import java.util.ArrayList;

/**
 * <h>AdptFamilyHistory</h>
 * <p/>
 * This class is used to make Adapter Fpr Family History using WebService
 */

public class AdptFamilyHistory extends AdptFamilyHistoryBase
{

    /**
     * Passes the activity, history list and owning fragment to the base; the fragment's flags
     * decide whether the loading footer shows.
     */
    public AdptFamilyHistory(Activity baseActivity, ArrayList<Model_FamilyHistory> listFamilyHistory, FragFamilyHistoryList fragFamilyHistoryList)
    {
        super(baseActivity,listFamilyHistory,fragFamilyHistoryList);
    }

}
