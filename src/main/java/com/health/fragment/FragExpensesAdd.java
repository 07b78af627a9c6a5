/*
 * Form for adding a healthcare expense, or for editing one passed in as JSON under the EditData
 * argument. The form holds a category spinner, a date chosen through a date picker, an amount and
 * notes. onSubmit validates them, and webcallSetExpense posts them with mStrId, which is 0 for a
 * new record and the record's id when editing. The date is shown as dd/MM/yyyy and converted to
 * yyyy-MM-dd for the server, and the category is sent as its position in the alphabetically sorted
 * list. A successful reply stores the returned rows locally, clears the form and finishes the
 * activity.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.health.R;
import com.health.adapter.AdptSpinner;
import com.health.database.Tbl_Expenses;
import com.health.databinding.FragExpensesAddBinding;
import com.health.model.Model_Expenses;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragExpensesAdd extends Fragment {
    FragExpensesAddBinding mBinding;
    Activity mActivity;
    /**
     * Field names for CM.Validation, in the same order as the date and amount views passed with
     * them.
     */
    String[] mStrValidate = {"date", "amount"};
    /**
     * 0 means a new expense. EditExpensesData sets the record id so that saving updates that
     * record, and reset sets it back to 0.
     */
    String mStrId = "0";
    /**
     * Holds the last confirmed date. The picker opens on it, and updateLabel formats it into the
     * date field.
     */
    Calendar c;
    AdptSpinner adptSpinner;
    FragHExpensesBase fragExpensesBase;
    private Model_Expenses model;
    /**
     * Set only by the OK button, so the shared date listener applies a date only after OK.
     */
    boolean isOkayClicked = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_expenses_add, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();

        if (getArguments() != null) {
            Gson gson = new Gson();
            // Without arguments, model stays null and the form starts empty for a new expense.
            model = gson.fromJson(getArguments().getString("EditData"), Model_Expenses.class);
        }
        init();
        return view;
    }

    private void init() {
        c = Calendar.getInstance();
        //set Background purple
        KcsDrawables.setPurpleFill(mBinding.expesesBtnsave, mActivity);
        KcsDrawables.setBlckFill(mBinding.expenseBtnreset, mActivity);

        //set list in spinner
        String[] expensein = getResources().getStringArray(R.array.expenses_in);
        // Sorting fixes the order whose positions are saved as ExpenseIn, so stored values and the
        // spinner must use this same sorted order; for example, the third item after sorting is
        // sent as 2.
        Arrays.sort(expensein);
        ArrayList<String> expenseinList = new ArrayList<>(Arrays.asList(expensein));
        adptSpinner = new AdptSpinner(mActivity, R.layout.row_spinner, expenseinList);
        mBinding.expenseSpinnerin.setAdapter(adptSpinner);

        mBinding.expensesEdtdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 1 is ACTION_UP, so the dialog opens once per tap, on release. Returning
                // true consumes every touch, so the field's own touch handling never runs and the
                // date can only come from the picker.
                if (1 == event.getAction()) {
                    datePickerDialog(mBinding.expensesEdtdate);

                }
                return true;
            }
        });
        mBinding.expenseImgWaist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (1 == event.getAction()) {
                    // Touching the image next to the spinner opens the spinner's dropdown, in the
                    // same way on release.
                    mBinding.expenseSpinnerin.performClick();

                }
                return true;
            }
        });


        //on Click Submit
        mBinding.expesesBtnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });

        //on Click Reset
        mBinding.expenseBtnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        //bind data
        if (model != null) {
            EditExpensesData(model);
        }
    }

    /**
     * FragHExpensesBase class Instance
     *
     * @param fragExpensesBase
     */
    public void setContainerInstance(FragHExpensesBase fragExpensesBase) {
        this.fragExpensesBase = fragExpensesBase;
    }

    /**
     * sets the values of the expense being edited to the controls
     *
     * @param modelExp
     */
    public void EditExpensesData(Model_Expenses modelExp) {
        // The stored ExpenseIn is used directly as a spinner position, with 0 when it is missing.
        // mStrId takes the record id so that saving updates this record.
        mStrId = Integer.toString(modelExp.getId());
        // Server dates are yyyy-MM-dd. The form shows dd/MM/yyyy, the same format that updateLabel
        // writes and datePickerDialog parses.
        String strDate = CM.converDateFormate("yyyy-MM-dd", "dd/MM/yyyy", modelExp.getDate().trim());
        //set Data to views
        mBinding.expenseSpinnerin.setSelection(modelExp.getExpenseIn() != null ? modelExp.getExpenseIn() : 0);
        mBinding.expensesEdtdate.setText(strDate);
        mBinding.expensesEdtamount.setText(modelExp.getAmount());
        mBinding.expensesEdtnotes.setText(modelExp.getOtherDetails());

    }

    /**
     * on submit click Method invoke
     */
    private void onSubmit() {
        // The category is checked before the date and amount. CM.Validation passes when it returns
        // the text valid, and any other result is shown as the popup message.
        String strValid = CM.Validation(mStrValidate, mBinding.expensesEdtdate, mBinding.expensesEdtamount);
        if (mBinding.expenseSpinnerin.getSelectedItem().toString().trim().equals("")) {
            //Validation on select option
            CM.showPopupCommonValidation(mActivity, getString(R.string.expenses_in_validation), false);
        } else if (!strValid.equalsIgnoreCase("valid")) {
            CM.showPopupCommonValidation(mActivity, strValid, false);
        } else {
            //API call Save
            webcallSetExpense();
        }
    }


    /**
     * api Add or Update Expense call method
     */
    private void webcallSetExpense() {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            // The customer code is read through CM.getSp under the key CustomerCode, with empty
            // text as the default.
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            // Sends the selected position, not its text, as ExpenseIn.
            String strExpenseIn = String.valueOf(mBinding.expenseSpinnerin.getSelectedItemPosition());
            String strAmount = mBinding.expensesEdtamount.getText().toString().trim();
            String strDate = CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd", mBinding.expensesEdtdate.getText().toString().trim());
            String strNotes = mBinding.expensesEdtnotes.getText().toString().trim();


            WebService.AddUpdateHealthcareExpense(v, mStrId, strCustomerCode, strExpenseIn, strAmount, strDate, strNotes, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // A reply that arrives after the activity starts finishing is dropped.
                    if (mActivity.isFinishing()) return;
                    KcsLog.i("WebCalls", response);
                    getResponseForAddUpdateExpenses(response);
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity, error, false);

                }
            });
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Add/Update expense .....
     *
     * @param response
     */
    private void getResponseForAddUpdateExpenses(String response) {
        // On Fail the form keeps its contents, so the user can correct them and send again.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                // JSON Parsing according to Model class....
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);

                // Rows returned by the server are passed to Tbl_Expenses.Insert. When none are
                // returned, the local table is not touched.
                ArrayList<Model_Expenses> mListExpenses = model_main.mListExpenses;
                //On run Time set values......
                if (mListExpenses != null && mListExpenses.size() > 0) {
                    //Data.....insert
                    Tbl_Expenses.Insert(mListExpenses);
                }
                // Only a non-"Fail" response that parses clears the form and closes the activity.
                reset();
                CM.finishActivity(mActivity);
            } catch (IOException e) {
                // A parse error shows its message and leaves the form open with its contents.
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }


    /**
     * Date picker Dailog for Date
     *
     * @param dateEdittext Date Edittext
     */
    private void datePickerDialog(final KcsEditText dateEdittext) {
        // The picker starts on c, which is today until a date has been confirmed. The max date
        // blocks any day after today.
        final DatePickerDialog dpd = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        final DatePicker datePickerr = dpd.getDatePicker();
        // Replacing both buttons routes OK through isOkayClicked. Cancel clears the flag, so a
        // dismissed dialog changes nothing.
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isOkayClicked = false;
                }
            }
        });
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isOkayClicked = true;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DatePicker datePicker = dpd.getDatePicker();
                    // Calls the shared listener directly with the picker's current values; the
                    // flag set just above lets the listener apply them.
                    date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }

            }
        });

        // A date already in the field replaces c as the start date, and the text must be
        // dd/MM/yyyy for the split to give day, month and year. Month 03 in the text becomes 2,
        // because DatePicker months start at 0. The dialog itself is passed as the change
        // listener.
        if (!dateEdittext.getText().toString().equals("")) {
            String[] dt = dateEdittext.getText().toString().split("/");
            int y = Integer.parseInt(dt[2]);
            int m = Integer.parseInt(dt[1]);
            int d = Integer.parseInt(dt[0]);
            datePickerr.init(y, m - 1, d, dpd);
        }
        // Not cancelable, so only the two buttons close the dialog.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dpd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dpd.show();
    }

    /**
     * date dailog on click
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Any call without a prior OK is ignored. The flag is cleared after every call, so the
            // next dialog starts without it.
            if (isOkayClicked) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DATE, dayOfMonth);
                updateLabel();
            }
            isOkayClicked = false;
        }
    };

    /**
     * set Date into editText
     * date picker
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";


        // Locale.US keeps the digits ASCII on any device locale, so datePickerDialog can split and
        // parse the text and onSubmit can convert it.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        mBinding.expensesEdtdate.setText(sdf.format(c.getTime()));

    }

    private void reset() {
        // Position 0 is the first category in sorted order. mStrId returns to 0 so that a later
        // save creates a new record instead of updating the one that was being edited.
        mBinding.expenseSpinnerin.setSelection(0);
        mBinding.expensesEdtdate.setText("");
        mBinding.expensesEdtamount.setText("");
        mBinding.expensesEdtnotes.setText("");
        mStrId = "0";
    }

}
