/*
 * Concrete share-summary adapter; its only constructor hands the activity and item list to the
 * base.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_SummaryItem;

import java.util.ArrayList;

public class AdptShareSummary extends AdptShareSummaryBase{
    public AdptShareSummary(Activity activity, ArrayList<Model_SummaryItem> summaryList) {
        super(activity, summaryList);
    }
}
