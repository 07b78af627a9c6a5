/*
 * Draws a line chart of one vital-sign measure picked in a spinner, using the records in the local
 * Tbl_Vitals table. setDefaults reads the rows in date order into six parallel value lists plus a
 * date list. init fills the spinner and maps each picked label to one of those lists. openChart
 * then turns that list into numbers, pads the Y range and replaces the container's content with a
 * new achartengine line chart. The work starts when the fragment becomes visible through
 * setMenuVisibility. If the views or the activity are not ready yet, mChartPending postpones it to
 * onActivityCreated.
 */
package com.health.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.health.R;
import com.health.adapter.AdptSpinner;
import com.health.database.Tbl_Vitals;
import com.health.model.Model_GetVitals;
import com.health.utils.CM;
import com.health.volly.VolleyIntialization;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class FragVitalsTrendChart extends Fragment {

    /**
     * Holds at most one chart view; each openChart call clears it before adding the new chart.
     */
    LinearLayout mChartContainerLnr;
    private Spinner mSpinnerSelect;
    private KcsTextView mTxtTitle;
    /**
     * The value lists and mDateList are parallel: index i of each comes from the same record, and
     * that record is plotted at X position i+1.
     */
    private ArrayList<String> mDiastolicList;
    private ArrayList<String> mSystolicList;
    private ArrayList<String> mHeartRateList;
    private ArrayList<String> mRespiratoryRateList;
    private ArrayList<String> mCelsiusList;
    private ArrayList<String> mFahrenheitList;
    private ArrayList<String> mDateList;
    KcsTextView mNoRecordTxt;
    ArrayList<Model_GetVitals> mModelList;
    AdptSpinner mAdptSpinner;
    VolleyIntialization v;
    private Activity mActivity;
    FragVitalsTrendChart mFragVitalsTrendChart;
    /**
     * True when the fragment became visible before its views or activity existed;
     * onActivityCreated then does the deferred setup.
     */
    private boolean mChartPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_vitals_trend_chart, container, false);
        mFragVitalsTrendChart = this;
        mSpinnerSelect = (Spinner) rootView.findViewById(R.id.spinner_chart);
        mChartContainerLnr = (LinearLayout) rootView.findViewById(R.id.chart_container);
        mNoRecordTxt = (KcsTextView) rootView.findViewById(R.id.txtNorecordfound);
        return rootView;
    }

    /**
     * The spinner gets its adapter first, and charts are drawn only from the selection listener,
     * so no chart appears until the spinner reports a selection.
     */
    private void init() {
        setSpinnerData();
        mSpinnerSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is compared with fixed English labels. A spinner entry
                // matching none of them draws nothing and leaves the previous chart in place.
                String items = mSpinnerSelect.getSelectedItem().toString();
                if(items.equals("Blood Pressure(Diastolic)")){
                    openChart(items,mDiastolicList);
                }else if(items.equals("Blood Pressure(Systolic)")){
                    openChart(items,mSystolicList);
                }else if(items.equals("Heart Rate")){
                    openChart(items,mHeartRateList);
                }else if(items.equals("Respiratory Rate")) {
                    openChart(items,mRespiratoryRateList);
                }else if(items.equals("Temperature(Celsius)")) {
                    openChart(items,mCelsiusList);
                }else if(items.equals("Temperature(Fahrenheit)")) {
                    openChart(items,mFahrenheitList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is cleared before running, so the setup happens once per deferral.
        if (mChartPending) {
            mChartPending = false;
            setDefaults();
            init();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Example: becoming visible before onCreateView leaves mSpinnerSelect null, so the flag is
        // set and the setup waits. Becoming visible with views ready runs it now, and being hidden
        // clears any pending setup.
        mChartPending = menuVisible && (mSpinnerSelect == null || mActivity == null);
        if (menuVisible && !mChartPending) {
            setDefaults();
            init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setSpinnerData() {
        // Spinner entries come from the vital_chart_spinner string array resource.
        String[] activityLevel = mActivity.getResources().getStringArray(R.array.vital_chart_spinner);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(activityLevel));
        mAdptSpinner = new AdptSpinner(mActivity, R.layout.row_spinner, list);
        mSpinnerSelect.setAdapter(mAdptSpinner);
    }

    /**
     * Each list is recreated on every call, so showing the fragment repeatedly reloads the data
     * instead of appending duplicates.
     */
    private void setDefaults() {
        mDiastolicList = new ArrayList<>();
        mSystolicList =new ArrayList<>();
        mHeartRateList =new ArrayList<>();
        mRespiratoryRateList =new ArrayList<>();
        mCelsiusList =new ArrayList<>();
        mFahrenheitList =new ArrayList<>();
        mDateList =new ArrayList<>();

        mModelList = Tbl_Vitals.SelectAllVitalsListDate();
        // An empty or null result leaves every list empty, and openChart then shows the no-record
        // text.
        if (mModelList != null && mModelList.size()>0) {
            for (Model_GetVitals model:mModelList){
                // Missing values become "0" instead of being skipped, which keeps every value list
                // the same length as mDateList so indexes stay aligned.
                if (model.BloodPressureDiaStolic != null && !model.BloodPressureDiaStolic.isEmpty())
                    mDiastolicList.add(model.BloodPressureDiaStolic);
                else
                    mDiastolicList.add("0");

                if (model.BloodPressureSystolic != null && !model.BloodPressureSystolic.isEmpty())
                    mSystolicList.add(model.BloodPressureSystolic);
                else mSystolicList.add("0");

                if (model.PulseRate != null && !model.PulseRate.isEmpty())
                    mHeartRateList.add(model.PulseRate);
                else
                    mHeartRateList.add("0");

                if (model.RateofBreathing != null && !model.RateofBreathing.isEmpty())
                    mRespiratoryRateList.add(model.RateofBreathing);
                else
                    mRespiratoryRateList.add("0");

                if (model.BodyTempCel != null && !model.BodyTempCel.isEmpty())
                    mCelsiusList.add(model.BodyTempCel);
                else
                    mCelsiusList.add("0");

                if (model.BodyTempFer != null && !model.BodyTempFer.isEmpty())
                    mFahrenheitList.add(model.BodyTempFer);
                else
                    mFahrenheitList.add("0");

                // Each record's TestDate is reformatted from "yyyy-MM-dd'T'HH:mm:ss" to
                // "yyyy-MM-dd HH:mm:ss" for the X-axis labels.
                mDateList.add(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss",
                        "yyyy-MM-dd HH:mm:ss", model.TestDate));
           }
        }
    }

    private void openChart(String spinnerValue,ArrayList<String> dropdownList) {
        // An empty label falls back to the diastolic title, which is used only as the series and
        // chart title.
        if(spinnerValue.equals("")) {
            spinnerValue = "Blood Pressure(Diastolic)";
        }
        if(dropdownList!=null && dropdownList.size()!=0) {
            mNoRecordTxt.setVisibility(View.GONE);
            mChartContainerLnr.setVisibility(View.VISIBLE);

            String[] stringArry = new String[dropdownList.size()];
            stringArry = dropdownList.toArray(stringArry);

            // A value that cannot be read is left as 0.0.
            double[] doubleArray = convertStringArrayToIntArray(stringArry);
            if(doubleArray.length ==0) {
                mChartContainerLnr.removeAllViews();
                CM.showPopupCommonValidation(mActivity,getResources().getString(R.string.chart_can_not_prepare),false);
            }else{
                double minValue = 0;
                double maxValue = 0;
                try {
                    // A second copy is sorted so that the plotted array keeps its record order.
                    double[] doubleArrayForSort = convertStringArrayToIntArray(stringArry);
                    Arrays.sort(doubleArrayForSort);
                    minValue = doubleArrayForSort[0];
                    double minValue2 = 0;
                    if (doubleArrayForSort.length > 1)
                        minValue2 = doubleArrayForSort[1];
                    // Padding example: values [70, 90, 80] sort to [70, 80, 90], and the second
                    // smallest (80) pads both ends, giving a Y range of -10 to 170. A single value
                    // [72], or a second smallest of 0, uses ±5 instead, giving 67 to 77.
                    if (minValue2 == 0) {
                        minValue = minValue - 5;
                    } else {
                        minValue = minValue - minValue2;
                    }
                    maxValue = doubleArrayForSort[doubleArrayForSort.length - 1];


                    if (minValue2 == 0) {
                        maxValue = maxValue + 5;
                    } else {
                        maxValue = maxValue + minValue2;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Creating an  XYSeries for Value
                XYSeries valueSeries = new XYSeries(spinnerValue);
                // Adding data to Value Series
                for (int i = 0; i < mDateList.size(); i++) {
                    // X positions run from 1 to n and match the X text labels added below; this
                    // relies on the value list being as long as mDateList.
                    valueSeries.add(i+1, doubleArray[i]);
                }

                // Creating a dataset to hold each series
                XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                // Adding Value Series to the dataset
                dataset.addSeries(valueSeries);

                // Creating XYSeriesRenderer to customize valueSeries
                XYSeriesRenderer valueRenderer = new XYSeriesRenderer();
                valueRenderer.setColor(getResources().getColor(R.color.color_menu_selector));
                valueRenderer.setPointStyle(PointStyle.CIRCLE);
                valueRenderer.setFillPoints(true);
                valueRenderer.setLineWidth(3f);
                valueRenderer.setPointColor(getResources().getColor(R.color.color_menu_selector));
                valueRenderer.setChartValuesTextSize(20);
                valueRenderer.setChartValuesSpacing(10f);
                valueRenderer.setDisplayChartValuesDistance(10);
                valueRenderer.setDisplayChartValues(true);
                valueRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
                valueRenderer.setShowLegendItem(false);

                // Creating a XYMultipleSeriesRenderer to customize the whole chart
                XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
                multiRenderer.setChartTitle("\n\n\n\n\n\n\n\n"+spinnerValue);
                multiRenderer.setChartTitleTextSize(20);
                multiRenderer.setLabelsColor(Color.BLACK);
                // Zero numeric X labels means only the date text labels added below appear on that
                // axis.
                multiRenderer.setXLabels(0);
                multiRenderer.setLegendTextSize(18f);
                multiRenderer.setPointSize(5f);
                multiRenderer.setXTitle("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n Date Time");
                multiRenderer.setYTitle(getResources().getString(R.string.common_value));
                multiRenderer.setAxesColor(Color.DKGRAY);
                multiRenderer.setGridColor(Color.LTGRAY);
                multiRenderer.setYLabelsColor(0,Color.GRAY);
                multiRenderer.setXLabelsColor(Color.GRAY);
                multiRenderer.setAxisTitleTextSize(20f);


                multiRenderer.setZoomButtonsVisible(true);
                multiRenderer.setShowGrid(true);
                multiRenderer.setShowAxes(true);
                multiRenderer.setShowGridX(true);
                multiRenderer.setShowLabels(true);

                multiRenderer.setXLabelsPadding(5f);

                multiRenderer.setLabelsTextSize(15);

                multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
                multiRenderer.setXLabelsAlign(Paint.Align.LEFT);
                multiRenderer.setApplyBackgroundColor(true);
                multiRenderer.setBackgroundColor(Color.WHITE);

                multiRenderer.setMarginsColor(Color.WHITE);
                // setting the margin size for the graph in the order top, left, bottom, right
                multiRenderer.setMargins(new int[] { 70, 60,85, 5 });
                // Rotating the X labels by 90 degrees keeps the long date-time strings from
                // overlapping.
                multiRenderer.setXLabelsAngle(90);
                multiRenderer.setYLabelsPadding(10f);


                // For n records the X axis spans 0 to n+1, leaving one unit of space around points
                // plotted at 1..n; for example, 3 records give 0 to 4.
                if(mDateList.size()>=1){
                    int axisSet = mDateList.size();
                    multiRenderer.setXAxisMin(0);
                    multiRenderer.setXAxisMax(axisSet+1);
                }
                // Uses the padded range computed above, so points never sit on the chart's top or
                // bottom edge.
                multiRenderer.setYAxisMin(minValue);
                multiRenderer.setYAxisMax(maxValue);


                String[] dateArry = new String[mDateList.size()];
                dateArry = mDateList.toArray(dateArry);
                for(int i=0;i<dateArry.length;i++) {
                    multiRenderer.addXTextLabel(i+1, dateArry[i]);
                }

                // Adding valueRenderer to the multiple renderer
                multiRenderer.addSeriesRenderer(valueRenderer);

                GraphicalView mChart = ChartFactory.getLineChartView(getActivity(), dataset, multiRenderer);
                // Removing the old chart first means switching the spinner replaces the chart
                // instead of stacking a second one.
                mChartContainerLnr.removeAllViews();
                mChartContainerLnr.addView(mChart);
            }
        }
        else{
                // Reached when the chosen list is null or empty, which happens when the table had
                // no rows.
                mNoRecordTxt.setVisibility(View.VISIBLE);
                mChartContainerLnr.setVisibility(View.GONE);
            }
    }
    /**
     * Elements must be non-null, which setDefaults ensures by storing "0" for missing values. An
     * empty string is parsed as "00", giving 0.0.
     */
    private double[] convertStringArrayToIntArray(String[] string) {
        double[] nums = new double[string.length];
        for (int i = 0; i < nums.length; i++) {
            String val = string[i];
            if(val.equals("")){
                val="00";
            }
            try {
                // A value that fails to parse is logged, and its slot keeps the array's default of
                // 0.0, so the result always has one entry per input.
                nums[i] = Double.parseDouble(val);
            } catch (NumberFormatException e) {
                e.printStackTrace(); // keeps the app from crashing if a value can't be parsed
            }
        }
        return nums;
    }
}
