/*
 * Concrete spinner adapter for profile editing, with two constructors: one takes the profile edit
 * screen, the other the emergency profile edit screen. Each forwards its screen, resource id and
 * raw list to the base.
 */
package com.health.adapter;

import com.health.activity.ViewEditEmergencyProfileBase;
import com.health.activity.ViewEditProfileBase;

import java.util.ArrayList;

public  class AdptSpinnerEditProfile extends AdptSpinnerEditProfileBase {

    public AdptSpinnerEditProfile(ViewEditProfileBase activitySpinner, int textViewResourceId, ArrayList objects) {
        super(activitySpinner, textViewResourceId, objects);
    }

    public AdptSpinnerEditProfile(ViewEditEmergencyProfileBase activitySpinner, int textViewResourceId, ArrayList objects) {
        super(activitySpinner, textViewResourceId, objects);
    }


}
