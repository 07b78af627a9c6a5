/*
 * Shows FragVaccinationAdd in fragment_container and forwards the intent's "EditData" string to
 * it. When the intent has any extras, the fragment gets that string, or "" if the key is missing.
 * With no extras, the fragment gets no arguments.
 */
package com.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.health.R;
import com.health.fragment.FragVaccinationAdd;

public abstract class ViewAddVaccinationDetailBase extends FragmentActivity {

	/**
	 * The Activity Get the argument for check the Edit mode or Not
	 */
	private String arguments;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addvaccination);

		// arguments stays null only when the intent has no extras at all.
		if (getIntent().getExtras() != null)

		{
			arguments = getIntent().getExtras().getString(
					"EditData", "");
		}
		// After a restart, the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			init();
		}
	}

	private void init() {

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		FragVaccinationAdd fragVaccinationAdd = new FragVaccinationAdd();

		Bundle b = null;

		// Only a non-null value is wrapped; otherwise null arguments are set.
		if (arguments != null) {

			b = new Bundle();
			b.putString("EditData", arguments);
		}

		fragVaccinationAdd.setArguments(b);

		// The tag "FragVaccinationAdd" allows findFragmentByTag to find this instance later.
		fragmentTransaction.add(R.id.fragment_container, fragVaccinationAdd,
				"FragVaccinationAdd");
		fragmentTransaction.commit();

	}

}
