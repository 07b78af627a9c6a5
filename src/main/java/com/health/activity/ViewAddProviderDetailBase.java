/*
 * Hosts the provider-add fragment in this activity's fragment container and forwards the optional
 * EditData string from the launching intent.
 */
package com.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.health.R;
import com.health.fragment.FragHCareProviderAdd;

public abstract class ViewAddProviderDetailBase extends FragmentActivity {

    private String arguments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_addprovider);

        // arguments stays null only when the intent has no extras. With extras but no EditData, it
        // becomes the empty string.
        if (getIntent().getExtras() != null)
            arguments = getIntent().getExtras().getString("EditData", "");

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            init();
        }
    }

    private void init() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        FragHCareProviderAdd fragHCareProviderAdd = new FragHCareProviderAdd();
        Bundle b = null;
        // When arguments is null, b stays null, so the fragment is given no argument bundle.
        if (arguments != null) {
            b = new Bundle();
            b.putString("EditData", arguments);
        }
        fragHCareProviderAdd.setArguments(b);
        fragmentTransaction.add(R.id.fragment_container, fragHCareProviderAdd, "FragHCareProviderAdd");
        fragmentTransaction.commit();
    }
}
