/*
 * Passes the activity to the AdptViewEMCBase constructor and adds nothing else.
 */
package com.health.adapter;

import android.app.Activity;

public class AdptViewEMC extends AdptViewEMCBase{

	public AdptViewEMC(Activity baseActivity) {
		super(baseActivity);

	}
}
