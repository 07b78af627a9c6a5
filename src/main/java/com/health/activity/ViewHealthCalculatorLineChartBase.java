/*
 * Shows a line chart of one health parameter's recorded values against its goal values over a
 * chosen date range. A spinner picks the parameter and two date fields bound the range, and a
 * change to either one starts a web call with the customer code, the parameter id and both dates.
 * The response goes to getResponseForSetTrend, which lines the goal list up with the chart dates,
 * then to chartDraw, which keeps the numeric entries in shared list fields, then to openChart,
 * which builds the chart view and swaps it in. Date picking depends on the shared Calendar c and
 * on the isFromDate and isOkayClicked flags: the field listeners set these before a dialog opens,
 * and the date listener reads them afterwards.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptSpinner;
import com.health.model.Model_HealthCalcyChart;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declared abstract, though it has no abstract members. Its own onClick is empty, so clicks are
 * handled only by the anonymous listeners that init sets up.
 */
public abstract class ViewHealthCalculatorLineChartBase extends Activity
        implements View.OnClickListener {
    /**
     * The same object as this, kept so anonymous listeners and network callbacks can use it as a
     * Context.
     */
    private Activity mActivity;
    private Spinner mSpinnerSelect;
    private KcsTextView mTxtTitle;
    /**
     * Dates as dd/MM/yyyy and numeric values of the actual readings. chartDraw fills both lists in
     * the same loop, so index i of one matches index i of the other, and openChart reads them.
     */
    private ArrayList<String> mDateList, mFieldValueList;
    /**
     * Dates and values of the goal entries, filled by chartDraw in the same paired way as the
     * actual lists.
     */
    private ArrayList<String> mGoalDateList, mGoalFieldValueList;
    private LinearLayout mChartContainerLnr;
    /**
     * The last spinner selection (its display text and its position plus one) and the description
     * of the last chart entry. updateLabel reuses the first two when a date changes, and the info
     * icon shows the third.
     */
    private String mParamNameStr, mParamIdStr, mDescription;

    AdptSpinner mAdptSpinner;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    /**
     * Shared calendar. It gives each date dialog its starting date and receives the chosen date
     * before updateLabel formats it.
     */
    Calendar c;
    KcsEditText mFromSelectET, mToSelectET;
    /**
     * isFromDate tells datePickerDialog which bound to apply and tells updateLabel which field to
     * fill. isOkayClicked lets the date listener act only after the OK button.
     */
    boolean isOkayClicked = false, isFromDate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_health_calcy_line_chart);
        mActivity = this;
        init();
    }

    // INITIALIZATION VIEW
    private void init() {
        mSpinnerSelect = (Spinner) findViewById(R.id.spinner_chart);
        ImageView mInfoImageview = (ImageView) findViewById(R.id.health_calcy_imgInfo);

        // SET SPINNER DATA
        setSpinnerData();

        // DATE
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // CHART CONTAINER
        mChartContainerLnr = (LinearLayout) findViewById(R.id.chart_container);

        LinearLayout mFromSelectLnr = (LinearLayout) findViewById(R.id.from_linearDate);
        LinearLayout mToSelectLnr = (LinearLayout) findViewById(R.id.to_linearDate);

        // DATE
        mFromSelectET = (KcsEditText) findViewById(R.id.from_selectDate);
        mToSelectET = (KcsEditText) findViewById(R.id.to_selectDate);

        // SET DATE
        int preYear = CM.getPreviousYear();
        // By default the range starts on day 01, month 01 of CM.getPreviousYear() and ends today.
        // Both use dd/MM/yyyy, the format that datePickerDialog splits and that converDateFormate
        // is told to read.
        String fromDate = "01" + "/" + "01" + "/" + preYear;
        String CurrentDate = CM.getCurrentDate("dd/MM/yyyy");
        mFromSelectET.setText(fromDate);
        mToSelectET.setText(CurrentDate);

        // The flag is set before the dialog opens because the dialog's bounds and the field that
        // later receives the date both depend on it.
        mFromSelectET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromDate = true;
                datePickerDialog(mFromSelectET);
            }
        });
        mToSelectET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromDate = false;
                datePickerDialog(mToSelectET);
            }
        });


        // Each selection fetches the chart for the chosen parameter over the dates shown in the
        // two fields, and stores the selection for later date changes.
        mSpinnerSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                mParamNameStr = mSpinnerSelect.getSelectedItem().toString();
                // The parameter id is the 1-based spinner position, so position 0 sends "1". The
                // order of the health_calcy_chart_spinner array therefore decides which id each
                // entry sends.
                int selectedID = position + 1;
                mParamIdStr = String.valueOf(selectedID);

                // Both field texts are converted from dd/MM/yyyy to the yyyy-MMM-dd pattern that
                // the web call receives.
                String fromDatePass = CM.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd",
                        mFromSelectET.getText().toString().trim());
                String toDatePass = CM.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd", mToSelectET.getText().toString()
                        .trim());
                webcallGetHealthCalcyChartData(mParamNameStr, mParamIdStr, fromDatePass, toDatePass);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        mInfoImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDescription is set only once chartDraw has run, so until a chart loads the
                // popup shows the no_data string.
                if (mDescription != null && !mDescription.isEmpty()) {
                    CM.showPopupInformation(mActivity, mDescription, false);
                } else {

                    CM.showPopupInformation(mActivity, getString(R.string.no_data), false);

                }
            }
        });
        // GAs initialisation and call
        Tracker t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_HEALTH_CALCULATOR_LINE_CHART");
        t.send(new HitBuilders.ScreenViewBuilder().build());


    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fills the spinner from the health_calcy_chart_spinner string array. Its order defines the
     * parameter ids that the selection listener sends.
     */
    private void setSpinnerData() {

        String[] activityLevel = getResources().getStringArray(R.array.health_calcy_chart_spinner);
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(activityLevel));
        mAdptSpinner = new AdptSpinner(this, R.layout.row_spinner, list);
        mSpinnerSelect.setAdapter(mAdptSpinner);
    }

    /**
     * Opens a date dialog for the given field, starting at the date already in that field. The
     * bounds keep the range ordered and never past today. The custom buttons replace the dialog's
     * own ones: OK raises isOkayClicked and then calls the shared date listener directly, and only
     * that call stores the date.
     */
    private void datePickerDialog(final KcsEditText dateEdittext) {

        // Starts from Calendar c, which holds the last date picked in either field, or today. The
        // init call below moves the picker to the field's own date when the field has text.
        final DatePickerDialog dpd = new DatePickerDialog(mActivity,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        final DatePicker datePickerr = dpd.getDatePicker();


        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isOkayClicked = false;
                }
            }
        });

        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag must be raised before onDateSet is called, because the listener ignores
                // calls made while it is false and clears it afterwards.
                isOkayClicked = true;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DatePicker datePicker = dpd.getDatePicker();
                    date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                }
            }
        });


        // Today stays the upper bound for the to field. For the from field it is replaced below by
        // the to date.
        datePickerr.setMaxDate(System.currentTimeMillis());
        // the "to" date may not be earlier than the "from" date, nor the "from" date later than the "to" date
        if (!isFromDate) {
            // The lower bound comes from the from field's dd/MM/yyyy text, converted by
            // CM.convertIntoMiliSecond.
            long yourmilliseconds = CM.convertIntoMiliSecond(mFromSelectET.getText().toString().trim());
            datePickerr.setMinDate(yourmilliseconds);

        } else {
            datePickerr.setMaxDate(CM.convertIntoMiliSecond(mToSelectET.getText().toString().trim()));
        }


        if (!dateEdittext.getText().toString().equals("")) {

            // Splits dd/MM/yyyy into day, month and year. DatePicker months are 0-based, so text
            // with month 03 starts the picker at month index 2.
            String[] dt = dateEdittext.getText().toString().split("/");

            int y = Integer.parseInt(dt[2]);
            int m = Integer.parseInt(dt[1]);
            int d = Integer.parseInt(dt[0]);

            datePickerr.init(y, m - 1, d, dpd);
        }
        // Not cancelable, so the dialog closes only through its OK or Cancel button.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dpd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dpd.show();
    }


    /**
     * Writes Calendar c as dd/MM/yyyy into the field chosen by isFromDate. It then refetches the
     * chart for the last spinner selection over the updated range.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy"; // date format
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        if (isFromDate) {
            mFromSelectET.setText(sdf.format(c.getTime()));
        } else {
            mToSelectET.setText(sdf.format(c.getTime()));
        }


        String fromDatePass = CM.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd",
                mFromSelectET.getText().toString().trim());
        String toDatePass = CM.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd", mToSelectET.getText().toString()
                .trim());
        webcallGetHealthCalcyChartData(mParamNameStr, mParamIdStr, fromDatePass, toDatePass);

    }

    /**
     * Draws actual and goal values as two line series sharing x positions 1 to n, where n is the
     * number of actual dates. Each date is a text label, and the y range is padded around all
     * values. Does nothing when the actual list is null or empty, so any earlier chart stays in
     * place.
     */
    private void openChart(String SpinnerParamName, ArrayList<String> dropdownList, ArrayList<String> dropdownGoalList) {
        // An empty name falls back to Height for the chart title.
        if (SpinnerParamName.equals("")) {
            SpinnerParamName = "Height";
        }
        if (dropdownList != null && dropdownList.size() != 0) {
            String[] StringArry = new String[dropdownList.size()];
            StringArry = dropdownList.toArray(StringArry);
            final double[] doubleArray = convertStringArrayToIntArray(StringArry);
            if (doubleArray.length == 0) {
                mChartContainerLnr.removeAllViews();
                CM.showPopupCommonValidation(this, getResources().getString(R.string.chart_can_not_prepare), false);
            } else {

                ArrayList<String> chartArrayList = new ArrayList<String>();
                chartArrayList.addAll(dropdownList);
                chartArrayList.addAll(dropdownGoalList);
                String[] StringChartArray = new String[chartArrayList.size()];
                StringChartArray = chartArrayList.toArray(StringChartArray);
                // The y range covers actual and goal values together. The padding is the second
                // smallest value, or 5 when there is no second value or it is 0. Values 60, 70 and
                // 80 give a range of -10 to 150; a single value 72 gives 67 to 77.
                double minValue = 0;
                double maxValue = 0;
                try {
                    double[] doubleArrayForSort = convertStringArrayToIntArray(StringChartArray);
                    Arrays.sort(doubleArrayForSort);
                    double secondMinValue = 0;
                    minValue = doubleArrayForSort[0];
                    if (doubleArrayForSort.length > 1) {
                        secondMinValue = doubleArrayForSort[1];
                    }
                    if (secondMinValue == 0) {
                        minValue = minValue - 5;
                    } else {
                        minValue = minValue - secondMinValue;
                    }

                    maxValue = doubleArrayForSort[doubleArrayForSort.length - 1];

                    if (secondMinValue == 0) {
                        maxValue = maxValue + 5;
                    } else {
                        maxValue = maxValue + secondMinValue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                XYSeries valueSeries = new XYSeries("Actual");

                // Point i sits at x = i + 1, the same position that addXTextLabel gives its date.
                // mDateList and dropdownList come from the same loop in chartDraw, so they have
                // the same length.
                for (int i = 0; i < mDateList.size(); i++) {
                    valueSeries.add(i + 1, doubleArray[i]);
                }


                StringArry = new String[dropdownGoalList.size()];
                StringArry = dropdownGoalList.toArray(StringArry);
                final double[] doubleGoalArray = convertStringArrayToIntArray(StringArry);
                XYSeries goalSeries = new XYSeries("Goal");
                // Goal points take x positions by index, so goal entry i is drawn above the i-th
                // actual date label. The gap filling in getResponseForSetTrend is what lines the
                // two lists up.
                for (int i = 0; i < mGoalDateList.size(); i++) {
                    goalSeries.add(i + 1, doubleGoalArray[i]);
                }


                XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                dataset.addSeries(valueSeries);
                // Series index 0 is the actual line and index 1 the goal line. The renderers are
                // added below in the same order, and the library pairs series and renderers by
                // index.
                dataset.addSeries(1, goalSeries);

                XYSeriesRenderer valueRenderer = new XYSeriesRenderer();
                valueRenderer.setColor(getResources().getColor(R.color.color_menu_selector));
                valueRenderer.setPointStyle(PointStyle.CIRCLE);
                valueRenderer.setFillPoints(true);
                valueRenderer.setPointColor(getResources().getColor(R.color.color_menu_selector));
                valueRenderer.setLineWidth(3f);
                valueRenderer.setDisplayChartValues(true);
                valueRenderer.setChartValuesTextSize(20f);
                valueRenderer.setChartValuesSpacing(10f);
                valueRenderer.setDisplayChartValuesDistance(10);
                valueRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
                valueRenderer.setShowLegendItem(true);

                XYSeriesRenderer goalRenderer = new XYSeriesRenderer();
                goalRenderer.setColor(getResources().getColor(R.color.color_red));
                goalRenderer.setPointStyle(PointStyle.CIRCLE);
                goalRenderer.setFillPoints(true);
                goalRenderer.setPointColor(getResources().getColor(R.color.color_red));
                goalRenderer.setLineWidth(3f);
                goalRenderer.setDisplayChartValues(true);
                goalRenderer.setChartValuesTextSize(20f);
                goalRenderer.setChartValuesSpacing(10f);
                goalRenderer.setDisplayChartValuesDistance(10);
                goalRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
                goalRenderer.setShowLegendItem(true);

                XYMultipleSeriesRenderer mSeriesRenderer = new XYMultipleSeriesRenderer();
                mSeriesRenderer.setChartTitle("\n\n\n\n\n" + SpinnerParamName);
                mSeriesRenderer.setChartTitleTextSize(20);
                mSeriesRenderer.setLabelsColor(Color.BLACK);
                // Zero numeric x labels, so the only x labels are the date text labels added
                // below.
                mSeriesRenderer.setXLabels(0);
                mSeriesRenderer.setLegendTextSize(18);
                mSeriesRenderer.setPointSize(5f);
                mSeriesRenderer.setYTitle(getResources().getString(R.string.common_value));
                mSeriesRenderer.setAxesColor(0xFF444444);
                mSeriesRenderer.setGridColor(0xFFCCCCCC);
                mSeriesRenderer.setYLabelsColor(0, Color.GRAY);
                mSeriesRenderer.setXLabelsColor(Color.GRAY);
                mSeriesRenderer.setAxisTitleTextSize(20);
                mSeriesRenderer.setZoomButtonsVisible(true);
                mSeriesRenderer.setShowGrid(true);
                mSeriesRenderer.setShowAxes(true);
                mSeriesRenderer.setShowGridX(true);
                mSeriesRenderer.setShowLabels(true);
                mSeriesRenderer.setLabelsTextSize(15);
                mSeriesRenderer.setXLabelsPadding(5f);
                mSeriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);


                mSeriesRenderer.setApplyBackgroundColor(true);
                mSeriesRenderer.setBackgroundColor(Color.WHITE);
                mSeriesRenderer.setMarginsColor(Color.WHITE);
                // Margins follow the library's top, left, bottom, right order. The large bottom
                // margin leaves room for the date labels, which are turned 90 degrees.
                mSeriesRenderer.setMargins(new int[]{70, 50, 85, 10});
                mSeriesRenderer.setXLabelsAngle(90);
                mSeriesRenderer.setXLabelsAlign(Paint.Align.LEFT);
                mSeriesRenderer.setYLabelsPadding(10f);
                int axisSet;
                // The x axis runs from 0 to n + 1, so the first and last points, at 1 and n, sit
                // one step inside the axes.
                if (mDateList.size() >= 1) {
                    axisSet = mDateList.size();
                    mSeriesRenderer.setXAxisMin((double) 0);
                    mSeriesRenderer.setXAxisMax((double) axisSet + 1);
                }
                mSeriesRenderer.setYAxisMin(minValue);
                mSeriesRenderer.setYAxisMax(maxValue);

                mSeriesRenderer.setFitLegend(true);

                String[] dateArry = new String[mDateList.size()];
                dateArry = mDateList.toArray(dateArry);
                for (int i = 0; i < dateArry.length; i++) {
                    mSeriesRenderer.addXTextLabel(i + 1, dateArry[i]);
                }


                mSeriesRenderer.addSeriesRenderer(valueRenderer);
                mSeriesRenderer.addSeriesRenderer(goalRenderer);

                final GraphicalView mChart;
                mChart = ChartFactory.getLineChartView(getBaseContext(), dataset, mSeriesRenderer);

                // Removes any earlier chart before adding the new one, so the container never
                // holds more than one chart.
                mChartContainerLnr.removeAllViews();
                mChartContainerLnr.addView(mChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            }
        }
    }

    /**
     * Parses each string as a double, despite the method name. The result has one entry per input,
     * in the same order.
     */
    private double[] convertStringArrayToIntArray(String[] values) {
        double[] nums = new double[values.length];
        for (int i = 0; i < nums.length; i++) {
            String val = values[i];
            // An empty entry counts as 0. An entry that fails to parse stays 0.0.
            if (val.equals("")) {
                val = "00";
            }
            try {
                nums[i] = Double.parseDouble(val);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return nums;
    }

    // GET DATA FROM WEBSERVICE
    private void webcallGetHealthCalcyChartData(final String SpinnerParamName, String paramId, String fromDate, String toDate) {

        try {

            VolleyIntialization v = new VolleyIntialization(this, true, true);

            String strCustomerCode = (String) CM.getSp(this, "CustomerCode", "");
            String drpParameterId = paramId;
            String strGetFromDate = fromDate;
            String strGetToDate = toDate;
            WebService.SetHealthCalcyChartByData(v, strCustomerCode, drpParameterId, strGetFromDate,
                    strGetToDate, new OnVolleyHandler() {
                        @Override
                        public void onVollySuccess(String response) {
                            if (!isFinishing()) {
                                KcsLog.i("WebCalls", "webcallGetTrendChartData :- " + response);
                                getResponseForSetTrend(response, SpinnerParamName);
                            }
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

    //RESPONSE FOR HealthCalculatorChart
    private void getResponseForSetTrend(String response, String SpinnerParamName) {

        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(this, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_HealthCalcyChart> mListChart = model_main.mListHealthCalculatorChart;
                ArrayList<Model_HealthCalcyChart> mListSetGoalChart = model_main.mListSetGoalChart;
                if (mListSetGoalChart == null) {
                    mListSetGoalChart = new ArrayList<Model_HealthCalcyChart>();
                }

                // fill gaps so that the goal list has an entry for each chart date
                if (mListChart != null && mListSetGoalChart != null && mListSetGoalChart.size() > 0) {
                    // Example: chart dates D1 < D2 < D3 and one goal of 50 set between D1 and D2.
                    // At i = 0 the goal is later than D1, so a 0 filler goes in front of it. At i
                    // = 1 the goal is not later than D2, so it stays. At i = 2 the list is too
                    // short, so a copy of 50 is appended, giving 0, 50, 50.
                    for (int i = 0; i < mListChart.size(); i++) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date dt1;
                        Date dt2;

                        try {
                            // Both lists are changed by index as the loop runs, so goal index i
                            // always refers to the list as it stands after earlier inserts and
                            // removals.
                            if (mListSetGoalChart.size() > i) {
                                dt2 = formatter.parse(mListChart.get(i).getDate());
                                // A goal followed by another set on or before this chart date is
                                // replaced by it before reaching any chart date.
                                while (mListSetGoalChart.size() > i + 1 && !formatter.parse(mListSetGoalChart.get(i + 1).getDate()).after(dt2)) {
                                    // With goals G1 < G2 both on or before D1, G1 is removed and
                                    // G2 stays at index 0.
                                    mListSetGoalChart.remove(i);
                                }
                                dt1 = formatter.parse(mListSetGoalChart.get(i).getDate());
                                // A goal set on or before this chart date, time of day included,
                                // is the goal at it. A goal set later is a gap: the filler below
                                // takes this date, and the goal moves on to the next chart date.
                                if (dt1.after(dt2)) {
                                    // No goal comes before the first chart date, so the filler
                                    // value there is 0. Later fillers repeat the goal in force at
                                    // the previous chart date.
                                    if (i == 0) {
                                        Model_HealthCalcyChart model_healthCalcyChart = new Model_HealthCalcyChart();
                                        model_healthCalcyChart.setDate(mListChart.get(i).getDate());
                                        model_healthCalcyChart.setFieldValue("0");
                                        model_healthCalcyChart.setDescription("");
                                        mListSetGoalChart.add(i, model_healthCalcyChart);
                                    } else {
                                        Model_HealthCalcyChart model_healthCalcyChart = new Model_HealthCalcyChart();
                                        model_healthCalcyChart.setDate(mListChart.get(i).getDate());
                                        model_healthCalcyChart.setFieldValue(mListSetGoalChart.get(i - 1).getFieldValue());
                                        model_healthCalcyChart.setDescription("");
                                        mListSetGoalChart.add(i, model_healthCalcyChart);
                                    }
                                }
                            } else {
                                // The goal list has run out, so the last goal carries on to this
                                // chart date. i is at least 1 here, because the list is non-empty
                                // and no longer than i.
                                Model_HealthCalcyChart model_healthCalcyChart = new Model_HealthCalcyChart();
                                model_healthCalcyChart.setDate(mListChart.get(i).getDate());
                                model_healthCalcyChart.setFieldValue(mListSetGoalChart.get(i - 1).getFieldValue());
                                model_healthCalcyChart.setDescription("");
                                mListSetGoalChart.add(i, model_healthCalcyChart);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }

                if (mListChart != null && mListChart.size() > 0) {

                    chartDraw(mListChart, mListSetGoalChart, SpinnerParamName);

                } else {
                    String strError = CM.getValueFromJson("ErrorText", response);
                    mChartContainerLnr.removeAllViews();
                    CM.showPopupCommonValidation(this, strError, false);
                }

            } catch (IOException e) {

                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {

                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }

    }


    /**
     * Keeps only entries whose value passes isNumeric, storing their dates as dd/MM/yyyy and their
     * values in the shared list fields that openChart reads. The actual and goal lists are
     * filtered separately. If no actual entry is numeric, openChart receives an empty list and
     * draws nothing.
     */
    private void chartDraw(ArrayList<Model_HealthCalcyChart> listChart, ArrayList<Model_HealthCalcyChart> listSetGoalChart, String SpinnerParamName) {
        mDateList = new ArrayList<String>();
        mFieldValueList = new ArrayList<String>();

        for (Model_HealthCalcyChart model : listChart) {
            // Overwritten on every entry, numeric or not, so the info popup ends up showing the
            // last entry's description.
            mDescription = model.description;
            String checkNumeric = model.fieldValue;
            if (isNumeric(checkNumeric)) {
                String fromDatePass = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", model.Date);
                mDateList.add(fromDatePass);
                mFieldValueList.add(model.fieldValue);
            }

        }

        mGoalDateList = new ArrayList<String>();
        mGoalFieldValueList = new ArrayList<String>();
        for (Model_HealthCalcyChart model : listSetGoalChart) {
            String checkNumeric = model.fieldValue;
            if (isNumeric(checkNumeric)) {
                String fromDatePass = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", model.Date);
                mGoalDateList.add(fromDatePass);
                mGoalFieldValueList.add(model.fieldValue);
            }
        }

        openChart(SpinnerParamName, mFieldValueList, mGoalFieldValueList);
    }

    /**
     * True for an optional minus sign, then digits, then an optional decimal part with at least
     * one digit. 12 and -3.5 match; 12., .5, +4 and 1,5 do not.
     */
    public boolean isNumeric(String value) {
        return value.matches("-?\\d+(\\.\\d+)?");

    }

    /**
     * Acts only when the OK button's direct call arrives with isOkayClicked raised; any other call
     * does nothing. The flag is cleared after every call, so each new date needs a new OK.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            if (isOkayClicked) {
                // The picked date is stored in c because updateLabel formats it from there and the
                // next dialog starts from it.
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
            isOkayClicked = false;
        }

    };


}
