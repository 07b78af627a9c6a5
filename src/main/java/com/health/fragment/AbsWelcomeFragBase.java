package com.health.fragment;

import android.support.v4.app.Fragment;

import com.health.model.Model_WelcomeData;

/**
 * A tab of the welcome screen: each tab copies what its fields hold into the shared welcome data.
 */
public abstract class AbsWelcomeFragBase extends Fragment {
	public abstract void fetchData(Model_WelcomeData modelWelcome);
}
