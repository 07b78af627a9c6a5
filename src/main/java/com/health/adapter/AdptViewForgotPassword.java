/*
 * Concrete adapter that adds nothing to AdptViewForgotPasswordBase and only forwards the activity.
 */
package com.health.adapter;

import android.app.Activity;

public class AdptViewForgotPassword extends AdptViewForgotPasswordBase {

    public AdptViewForgotPassword(Activity baseActivity) {
        super(baseActivity);
    }

}
