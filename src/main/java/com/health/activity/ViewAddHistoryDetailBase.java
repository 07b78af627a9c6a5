/*
 * Hosts FragFamilyHistoryAdd in the fragment container and passes along any "EditData" string from
 * the launching intent.
 */
package com.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.health.R;
import com.health.fragment.FragFamilyHistoryAdd;

public abstract class ViewAddHistoryDetailBase extends FragmentActivity 
{
	
	private String arguments;

	@Override 
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addhistory);
		
		// arguments stays null when the intent has no extras; with extras but no key, it becomes
		// an empty string.
		if(getIntent().getExtras()!=null)
			arguments=getIntent().getExtras().getString("EditData","");
		
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would create a duplicate.
		if(savedInstanceState==null)
			init();
	}

	private void init() 
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager .beginTransaction();
		
		
		FragFamilyHistoryAdd f2 = new FragFamilyHistoryAdd();
        // When arguments is null, the fragment gets a null bundle and therefore no EditData.
        Bundle b = null;
        if(arguments!=null)
        {
        	b = new Bundle();
    		b.putString("EditData",arguments);
        }
		f2.setArguments(b);
		
		fragmentTransaction.add(R.id.fragment_container, f2,"FragFamilyHistoryAdd");
		fragmentTransaction.commit();
	}
}
