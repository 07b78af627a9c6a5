/*
 * Hosts FragExpensesAdd in fragment_container and passes on the "EditData" intent extra when the
 * intent carries extras. onCreate reads the extra first. init then adds the fragment only on a
 * fresh start, because after recreation the fragment manager restores the existing one.
 */
package com.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.health.R;
import com.health.fragment.FragExpensesAdd;

public abstract class ViewAddExpenseDetailBase extends FragmentActivity {
    /**
     * Null when the intent has no extras, and the fragment then gets null arguments.
     */
    private String arguments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_addexpence);
        if(this.getIntent().getExtras()!=null) {
            arguments = this.getIntent().getExtras().getString("EditData", "");
        }

        if (savedInstanceState == null) {
            init();
        }
    }

    private void init() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        FragExpensesAdd  fragExpensesAdd = new FragExpensesAdd();
        Bundle b = null;
        // If extras exist without "EditData", arguments is "", so the fragment still gets a bundle
        // holding "".
        if(arguments!=null) {
        b =    new Bundle();
        b.putString("EditData", arguments);
        }
        fragExpensesAdd.setArguments(b);
        fragmentTransaction.add(R.id.fragment_container, fragExpensesAdd,
                "FragExpensesAdd");
        fragmentTransaction.commit();
    }
}
