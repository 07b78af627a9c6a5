package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_FeelingLog;

import java.util.ArrayList;

/**
 * <h>AdptFeelingLogDisplay</h>
 * <p>
 * This class is used to make Adapter for Feeling Log Display
 */

public class AdptFeelingLogDisplay extends AdptFeelingLogDisplayBase
{
    /**
     * Passes the activity and feeling log list straight to the base adapter.
     */
    public AdptFeelingLogDisplay(Activity activity, ArrayList<Model_FeelingLog> LogList)
    {
        super(activity, LogList);
    }

}
