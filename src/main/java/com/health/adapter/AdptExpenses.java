package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragExpensesList;
import com.health.model.Model_Expenses;

import java.util.ArrayList;

/**
 * <h>AdptExpenses</h>
 * <p>
 * This class is used to make Adapter for Expenses list
 */

public class AdptExpenses extends AdptExpensesBase
{

    /**
     * Passes the activity, expense list and owning list fragment to the base adapter; the fragment
     * handles deletion.
     */
    public AdptExpenses(Activity activity, ArrayList<Model_Expenses> expensesList, FragExpensesList fragExpensesList)
    {
        super(activity, expensesList,fragExpensesList);
    }


}
