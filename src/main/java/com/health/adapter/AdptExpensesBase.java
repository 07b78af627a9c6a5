/*
 * Shows a list of expenses. Each row binds the expense model, replaces the stored expense-in index
 * with a label from a sorted string array, and reformats the date. The edit icon serializes the
 * expense to JSON and opens ViewAddExpenseDetail with it. The delete icon hands the expense id to
 * the owning fragment, which shows the confirmation dialog.
 */
package com.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.health.R;
import com.health.activity.ViewAddExpenseDetail;
import com.health.databinding.RowExpensesBinding;
import com.health.fragment.FragExpensesList;
import com.health.model.Model_Expenses;
import com.health.utils.CM;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <h>AdptExpensesBase</h>
 * <p>
 * This class is used to make Adapter for Expenses list
 */

public abstract class AdptExpensesBase extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Activity mActivity;
      /**
       * This is the owning fragment; deletion and its dialog are handled there, not in this
       * adapter.
       */
      FragExpensesList mFragmentList;
    /**
     * Held by reference; a null list counts as zero rows in getItemCount.
     */
    ArrayList<Model_Expenses> mListExpenses;

    /**
     * This constructor is used to assign the arguments to global variables
     *
     * @param activity
     * @param expensesList
     */

    public AdptExpensesBase(Activity activity, ArrayList<Model_Expenses> expensesList, FragExpensesList fragExpensesList)
    {
        this.mActivity = activity;
        this.mListExpenses = expensesList;
        this.mFragmentList = fragExpensesList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View expensesRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expenses, parent, false);

        return new ExpensesHolder(expensesRowView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof ExpensesHolder)
        {

            final Model_Expenses expensesDetail = mListExpenses.get(position);

            final ExpensesHolder expensesHolder = (ExpensesHolder) holder;
            // Converting From Expenses Model to Row Binding
            expensesHolder.mRowBinding.setExpenseModel(expensesDetail);

            // The array is sorted alphabetically before lookup, so the stored index points into
            // the sorted order, not the resource order. For example, {"Pharmacy","Clinic"} sorts
            // to {"Clinic","Pharmacy"}, and index 0 then shows "Clinic".
            String expensein[] = mActivity.getResources().getStringArray(R.array.expenses_in);
            Arrays.sort(expensein);
            ArrayList<String> expenseinList = new ArrayList<String>(Arrays.asList(expensein));

            // A negative index skips the lookup, so get() is never called with it. A non-negative
            // index must be below the array length.
            if (expensesDetail.getExpenseIn() >= 0)
                expensesHolder.mRowBinding.rowExpensesIn.setText(expenseinList.get(expensesDetail.getExpenseIn()));

            // Turns a stored year-month-day string into day/month/year for display.
            expensesHolder.mRowBinding.rowExpensesDate.setText(CM.converDateFormate("yyyy-MM-dd", "dd/MM/yyyy", expensesDetail.getDate()));

            expensesHolder.mRowBinding.rowExpensesImgEdit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Gson gson = new Gson();

                    Intent i = new Intent(mActivity, ViewAddExpenseDetail.class);

                    // Gson writes the model's fields as a JSON string under "EditData", so the
                    // edit screen gets a snapshot of this row taken at click time.
                    i.putExtra("EditData", gson.toJson(expensesDetail));

                    CM.startActivity(i, mActivity);
                }
            });

            expensesHolder.mRowBinding.rowExpensesImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id is read from the list at the position captured when this row was
                    // bound. "EXPENSES" is the message passed to the fragment's dialog.
                    mFragmentList.ShowDeleteDialog(mActivity,"EXPENSES", Integer.toString(mListExpenses.get(position).getId()));
                }
            });

        }
    }

    @Override
    public int getItemCount()
    {
        int nCount;

        // A null list gives zero rows.
        if (mListExpenses == null)
            nCount = 0;
        else
            nCount = mListExpenses.size();

        return nCount;
    }

    public class ExpensesHolder extends RecyclerView.ViewHolder
    {
        RowExpensesBinding mRowBinding;

        public ExpensesHolder(View v)
        {
            super(v);
            // Binds the inflated row to its generated binding and keeps that binding as the view's
            // tag.
            mRowBinding = DataBindingUtil.bind(v);
            v.setTag(mRowBinding);
        }


    }
}
