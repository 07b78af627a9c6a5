/*
 * Concrete spinner adapter; its constructor forwards the activity, text view resource id and raw
 * item list to the base.
 */
package com.health.adapter;

import android.app.Activity;

import java.util.ArrayList;

public  class AdptSpinner extends AdptSpinnerBase {
    public AdptSpinner(Activity activitySpinner, int textViewResourceId, ArrayList objects) {
        super(activitySpinner, textViewResourceId, objects);
    }
}
