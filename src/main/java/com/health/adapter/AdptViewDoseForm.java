/*
 * Concrete subclass that passes the activity and option array unchanged to AdptViewDoseFormBase.
 */
package com.health.adapter;

import android.app.Activity;

public class AdptViewDoseForm extends AdptViewDoseFormBase {

	public AdptViewDoseForm(Activity baseActivity, String[] list) {
		super(baseActivity,list);
	}
}
