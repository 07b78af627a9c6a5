/*
 * Lets either edit-profile screen build the string spinner adapter; each constructor only casts
 * its screen to Activity, which the base needs as the ArrayAdapter context and as the source of
 * its layout inflater.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.activity.ViewEditEmergencyProfileBase;
import com.health.activity.ViewEditProfileBase;

import java.util.ArrayList;

/**
 * The row_spinner adapter of AdptSpinnerBase, taking either edit-profile screen.
 */
public abstract class AdptSpinnerEditProfileBase extends AdptSpinnerBase {

    public AdptSpinnerEditProfileBase(ViewEditProfileBase activitySpinner, int textViewResourceId, ArrayList<String> mList) {
        super((Activity) activitySpinner, textViewResourceId, mList);
    }

    public AdptSpinnerEditProfileBase(ViewEditEmergencyProfileBase activitySpinner, int textViewResourceId, ArrayList<String> mList) {
        super((Activity) activitySpinner, textViewResourceId, mList);
    }
}
