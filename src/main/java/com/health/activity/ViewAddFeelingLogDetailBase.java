/*
 * Shows the feeling-log entry screen. It sets the header text, then hosts FragFeelingLogAdd in
 * fragment_container of the shared vitals layout.
 */
package com.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.health.R;
import com.health.fragment.FragFeelingLogAdd;
import com.zalrinor.KcsTextView;

public abstract class ViewAddFeelingLogDetailBase extends FragmentActivity {
    private KcsTextView txtHeader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_addvitals);
        init();
    }

    private void init() {
        // The header is set on every create, before the check below, because the view is rebuilt
        // even when the fragment is restored.
        txtHeader = (KcsTextView) findViewById(R.id.common_header_txtheader);
        txtHeader.setText(getString(R.string.menu_feeling_log));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the tagged fragment, so adding another
        // would stack a second copy.
        if (fragmentManager.findFragmentByTag("FragFeelingLogAdd") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        FragFeelingLogAdd fragFeelingLogAdd = new FragFeelingLogAdd();
        fragmentTransaction.add(R.id.fragment_container, fragFeelingLogAdd,
                "FragFeelingLogAdd");
        fragmentTransaction.commit();
    }
}
