/*
 * Shows a list of daily step counts for a from/to date range that the user picks with date-picker
 * dialogs. On creation it fills the date fields, with the to date set to today and the from date
 * set to the later of the install date and ten days ago. It then uploads stored step entries, asks
 * the server for the range, and shows the local entries at once. When the server replies, the list
 * is rebuilt from today's local steps followed by the server rows, and the RecyclerView is
 * redrawn. The pickers share the Calendar c and the flags isFromDate and isOkayClicked.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.health.R;
import com.health.adapter.AdptStepCounter;
import com.health.database.StepsDBHelper;
import com.health.databinding.FragStepcountListBinding;
import com.health.model.Model_DateSteps;
import com.health.model.Model_Main;
import com.health.model.Model_Parameters;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements the touch listener so the two date fields open a picker when the finger lifts. Every
 * touch is consumed, so the fields never take typed input.
 */
public class FragStepCountList extends Fragment implements
        View.OnTouchListener {

    /**
     * Set in onCreateView and used as the context for the database, web calls and popups. The
     * web-call callbacks check that it is not null or finishing before they touch the UI.
     */
    Activity mActivity;
    FragStepcountListBinding mBinding;

    AdptStepCounter mAdptStepCounter;
    /**
     * Replaced as a whole, first by getDataForList with local rows and later by
     * getResponseForStepCount with merged rows. Each time, a new adapter is built for it instead
     * of notifying the old one.
     */
    private ArrayList<Model_DateSteps> mStepCountList;
    /**
     * A new helper is created in getDataForList and again in getResponseForStepCount.
     */
    private StepsDBHelper mStepsDBHelper;

    /**
     * A single layout manager is created in init and reused each time the adapter is rebuilt.
     */
    LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_stepcount_list, container, false);
        // Binds the already inflated view, so the returned view and mBinding refer to the same
        // hierarchy.
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();
        // Must run after mBinding and mActivity are assigned, because init reads both.
        init();
        return view;
    }

    private void init() {
        // Starts at now, so the first picker opens at today unless the field text sets another
        // date.
        c = Calendar.getInstance();

        String CurrentDate = CM.getCurrentDate("dd/MM/yyyy");
        mBinding.toSelectDate.setText(CurrentDate);


        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        // Ten days back from now: if today is the 15th, this becomes the 5th.
        Calendar calendar = Calendar.getInstance();   // this would default to now
        calendar.add(Calendar.DAY_OF_MONTH, -10);

        try {
            Calendar cal = Calendar.getInstance();
            // With the empty default, parse throws ParseException, which is caught below, and the
            // from field is not set here.
            String strInstallDate = (String) CM.getPrivateSp(mActivity, "installDate", "");

            Date date = formatter.parse(strInstallDate);
            cal.setTime(date);

            // Picks the later date. If the install date is the 10th and ten days ago is the 5th,
            // the from date becomes the 10th; if the install date is the 1st, it becomes the 5th.
            if (calendar.getTime().before(cal.getTime())) {
                mBinding.fromSelectDate.setText(formatter.format(cal.getTime()));
            } else {
                mBinding.fromSelectDate.setText(formatter.format(calendar.getTime()));
            }

        } catch (ParseException e) {
            System.out.println("Exception :" + e);
        }

        mBinding.fromSelectDate.setOnTouchListener(this);
        mBinding.toSelectDate.setOnTouchListener(this);

        // Without a step-counter sensor a popup explains this, but the list still loads.
        if(!mActivity.getPackageManager().hasSystemFeature("android.hardware.sensor.stepcounter")){
            CM.showPopupCommonValidation(mActivity,mActivity.getResources().getString(R.string.no_sensor_explain),false);
        }

        mLayoutManager = new LinearLayoutManager(mActivity);
        getDataForList();
    }

    public void getDataForList() {

        mStepsDBHelper = new StepsDBHelper(mActivity);
        // Entries from readAllPreviousSteps are sent to the server only when there is at least
        // one.
        ArrayList<Model_DateSteps> stepList = mStepsDBHelper.readAllPreviousSteps();

        if (stepList != null && stepList.size() > 0) {
            /*
            webcall for uploading the stored step counts
             */
            webcallSetStepCount(stepList);
        }

        /*
        webcall for get step days.
         */
        webcallGetDisplayStepCount();

        // Local entries are shown at once. They stay until a successful server reply replaces the
        // list in getResponseForStepCount.
        mStepCountList = mStepsDBHelper.readStepsEntries();

        if (mStepCountList != null && mStepCountList.size() > 0) {
            mBinding.lnrSteplist.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);

            mAdptStepCounter = new AdptStepCounter(mActivity, mStepCountList);
            mBinding.setpcountRecyclerview.setLayoutManager(mLayoutManager);
            mBinding.setpcountRecyclerview.setItemAnimator(new DefaultItemAnimator());
            mBinding.setpcountRecyclerview.setAdapter(mAdptStepCounter);
        } else {
            mBinding.lnrSteplist.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();

        switch (action) {

            case MotionEvent.ACTION_UP:

                // isFromDate must be set before the dialog opens. datePickerDialog uses it to
                // choose the min and max limits, and updateLabel uses it to choose which field to
                // fill.
                if (v == mBinding.fromSelectDate) {
                    isFromDate = true;
                    datePickerDialog(mBinding.fromSelectDate);
                } else if (v == mBinding.toSelectDate) {
                    // The to-date picker opens only if a from date exists, because its limits are
                    // based on that date.
                    if (!mBinding.fromSelectDate.getText().toString().trim().equalsIgnoreCase("")) {
                        isFromDate = false;
                        datePickerDialog(mBinding.toSelectDate);
                    } else {
                        CM.showPopupCommonValidation(mActivity, getString(R.string.stepcounter_msgtodate), false);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning true for every action, down and move included, keeps the field's own touch
        // handling from running.
        return true;
    }

    private void webcallSetStepCount(ArrayList<Model_DateSteps> dateStepsList) {
        try {

            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);

            // The customer code comes from CM.getSp, while installDate is read with
            // CM.getPrivateSp.
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            JSONArray detailArray = new JSONArray();

            ArrayList<Model_Parameters> parameterList = new ArrayList<>();
            for (Model_DateSteps dateSteps : dateStepsList) {

                Model_Parameters parameters = new Model_Parameters();

                parameters.setSteps(String.valueOf(dateSteps.mStepCount));
                // Stored dates are dd/MM/yyyy, but the server takes yyyy-MM-dd, so 07/03/2020
                // becomes 2020-03-07.
                parameters.setStepCountDate(CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd", dateSteps.mDate));

                parameterList.add(parameters);
            }

            // Gson turns the parameter list into a JSON array string, with one object per stored
            // entry.
            String strParamJson = new Gson().toJson(parameterList);

            WebService.SetStepCount(v, strCustomerCode, strParamJson, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {

                    // The reply can arrive after the screen is gone, so nothing is done once the
                    // activity is finishing.
                    if(mActivity==null || mActivity.isFinishing()){
                        return;
                    }
                    KcsLog.i("WebCalls", response);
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

    /*
    webapi for get steps between 2 dates.
     */
    private void webcallGetDisplayStepCount() {
        try {

            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);

            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");

            // Both field values are turned into yyyy-MM-dd for the request. After a new from date
            // is picked, the to field is empty until a to date is chosen.
            String strFromDate = CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd", mBinding.fromSelectDate.getText().toString().trim());
            String strToDate = CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd", mBinding.toSelectDate.getText().toString().trim());


            WebService.GetDisplayStepCount(v, strCustomerCode, strFromDate, strToDate, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if(mActivity==null || mActivity.isFinishing()){
                        return;
                    }
                    KcsLog.i("WebCalls", response);
                    // The list is rebuilt only from a reply that arrives while the activity is
                    // still active.
                    getResponseForStepCount(response);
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


    private void getResponseForStepCount(String response) {
        // A Status of "Fail" shows ErrorText in a popup and leaves the current list as it is.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {

            try {

                // Parse failures are caught below and only logged, which also leaves the current
                // list as it is.
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_Parameters> mStepList = model_main.mListStepCount;

                // The new list puts today's local entries first, then the server rows in the order
                // they came.
                mStepCountList = new ArrayList<>();

                mStepsDBHelper = new StepsDBHelper(mActivity);
                ArrayList<Model_DateSteps> mTodayStepList = mStepsDBHelper.readTodaySteps();

                if (mTodayStepList != null && mTodayStepList.size() > 0) {
                    for (Model_DateSteps modelSteps : mTodayStepList) {
                        mStepCountList.add(modelSteps);
                    }
                }


                if (mStepList != null && mStepList.size() > 0) {
                    for (Model_Parameters modelParam : mStepList) {
                        Model_DateSteps modelDateSteps = new Model_DateSteps();
                        // Server dates are turned back into dd/MM/yyyy to match the local rows the
                        // adapter already shows.
                        modelDateSteps.mDate = CM.converDateFormate("yyyy-MM-dd", "dd/MM/yyyy", modelParam.getStepCountDate());
                        // The steps value must be a decimal integer string for parseInt.
                        modelDateSteps.mStepCount = Integer.parseInt(modelParam.getSteps());

                        mStepCountList.add(modelDateSteps);
                    }

                    // Both branches redraw. With no server rows and no today rows, the "no record"
                    // text is shown.
                    setDisplaySteps();
                } else {
                    setDisplaySteps();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

        }
    }

    private void setDisplaySteps() {

        // Unlike the first draw in getDataForList, this also switches the RecyclerView's own
        // visibility.
        if (mStepCountList != null && mStepCountList.size() > 0) {
            mBinding.lnrSteplist.setVisibility(View.VISIBLE);
            mBinding.setpcountRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);

            mAdptStepCounter = new AdptStepCounter(mActivity, mStepCountList);
            mBinding.setpcountRecyclerview.setLayoutManager(mLayoutManager);
            mBinding.setpcountRecyclerview.setItemAnimator(new DefaultItemAnimator());
            mBinding.setpcountRecyclerview.setAdapter(mAdptStepCounter);
        } else {
            mBinding.lnrSteplist.setVisibility(View.GONE);
            mBinding.setpcountRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The date is applied only on calls made while isOkayClicked is true, which the OK handler
     * sets just before calling it. The flag is reset after every call, so any further call is
     * ignored.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // only apply the date when the OK button was pressed
            if (isOkayClicked) {
                // Stores the picked date in the shared calendar. monthOfYear is zero-based, as
                // DatePicker gives it.
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
            isOkayClicked = false;
        }
    };

    /**
     * Shared by every picker, so the next dialog opens at the last date picked unless its field
     * holds text.
     */
    Calendar c;

    /**
     * Gates onDateSet so that only an OK press changes a field.
     */
    boolean isOkayClicked = false;
    /**
     * Tells datePickerDialog and updateLabel which field is being edited.
     */
    boolean isFromDate = true;

    private void datePickerDialog(final KcsEditText dateEdittext) {
        final DatePickerDialog dpd = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        DatePicker datePickerr = dpd.getDatePicker();

        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    // Cancel only closes the dialog and clears the flag, so no field changes.
                    isOkayClicked = false;
                }
            }
        });

        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set before the listener is called by hand, so that call applies the date.
                isOkayClicked = true;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DatePicker datePicker = dpd.getDatePicker();
                    date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                            datePicker.getDayOfMonth());
                }
            }
        });




        // For the to date, the earliest choice is the from date and the latest is the date that
        // CM.addMonthToDateMaxToday returns for one month after it.
        if (!isFromDate) {
            String expDate = mBinding.fromSelectDate.getText().toString().trim();
            if (!TextUtils.isEmpty(expDate) && expDate != null) {
                /*
                set min date as select date of from date.
                 */
                long yourmilliseconds = CM.convertIntoMiliSecond(mBinding.fromSelectDate.getText().toString().trim());
                datePickerr.setMinDate(yourmilliseconds);

                /*
                set max date 1 month increased from from date.
                 */
                String strDate = CM.addMonthToDateMaxToday(1, "dd/MM/yyyy", mBinding.fromSelectDate.getText().toString().trim());
                long maxmilliseconds = CM.convertIntoMiliSecond(strDate);
                datePickerr.setMaxDate(maxmilliseconds);
            }
        } else {
            /*
            set min date as the install date.
             */
            String strMinDate = (String) CM.getPrivateSp(mActivity, "installDate", CM.getCurrentDate("dd/MM/yyyy"));

            long yourmilliseconds = CM.convertIntoMiliSecond(strMinDate);
            datePickerr.setMinDate(yourmilliseconds);

            // Now minus one second still allows today but blocks any later day.
            datePickerr.setMaxDate(System.currentTimeMillis() - 1000);
        }

        // Opens the picker at the field's own dd/MM/yyyy date. "07/03/2020" splits into d=7, m=3,
        // y=2020, and m-1 gives 2 because DatePicker months start at zero. The text needs three
        // slash-separated numbers.
        if (!dateEdittext.getText().toString().equals("")) {
            String[] dt = dateEdittext.getText().toString().split("/");
            int y = Integer.parseInt(dt[2]);
            int m = Integer.parseInt(dt[1]);
            int d = Integer.parseInt(dt[0]);
            datePickerr.init(y, m - 1, d, dpd);
        }

        // Not cancelable, so only Cancel or OK can close the dialog.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dpd.show();
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps the digits and separators in the same dd/MM/yyyy shape that
        // datePickerDialog splits and the web calls convert.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if (isFromDate) {
            mBinding.fromSelectDate.setText(sdf.format(c.getTime()));
            // A new from date clears the to date, so a to date must be picked again within the new
            // limits. No request is sent until then.
            mBinding.toSelectDate.setText("");
        } else {
            mBinding.toSelectDate.setText(sdf.format(c.getTime()));

            // Only picking a to date fetches the new range from the server.
            webcallGetDisplayStepCount();
        }

    }
}
