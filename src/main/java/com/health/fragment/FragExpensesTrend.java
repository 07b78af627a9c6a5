/*
 * Draws a line chart of healthcare expense amounts by date with AChartEngine, for an expense
 * period picked in a spinner. init fills the spinner from R.array.expenses_in, selects entry 1 and
 * requests data. Every later selection requests again, sending the selected position as the
 * period. A successful response's chart list goes to openChart, which turns the amounts into
 * doubles, pads the Y range and places point i at x = i + 1 with its date as the label. The chart
 * view then replaces whatever chartContainer held. strSelExpenseIn holds the selected spinner
 * text, which names the series and the chart title.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.health.R;
import com.health.adapter.AdptSpinner;
import com.health.databinding.FragExpensesTrendBinding;
import com.health.model.Model_ExpenseChart;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragExpensesTrend extends Fragment {

    FragExpensesTrendBinding mBinding;
    Activity                mActivity;
    AdptSpinner             mAdptSpinner;

    /**
     * Trimmed text of the selected spinner entry, refreshed before each request so the chart drawn
     * from a response carries the current label.
     */
    String                  strSelExpenseIn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_expenses_trend, container, false);
        this.mBinding = (FragExpensesTrendBinding) DataBindingUtil.bind(rootView);
        this.mActivity = getActivity();
        init();
        return rootView;
    }

    private void init(){
        setSpinnerData();
        // Requires R.array.expenses_in to have at least two entries. The spinner starts on index
        // 1, and the first request uses the same value.
        mBinding.spinnerChart.setSelection(1);
        strSelExpenseIn = mBinding.spinnerChart.getSelectedItem().toString().trim();
        webcallGetExpenseChartData(1);
        mBinding.spinnerChart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                strSelExpenseIn = mBinding.spinnerChart.getSelectedItem().toString().trim();
                // The spinner position itself, not its text, is the period sent to the server.
                webcallGetExpenseChartData(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setSpinnerData(){
        String[] arrSpinnerData = mActivity.getResources().getStringArray(R.array.expenses_in);
        ArrayList<String> mListSpinner = new ArrayList<>(Arrays.asList(arrSpinnerData));
        mAdptSpinner = new AdptSpinner(mActivity, R.layout.row_spinner,mListSpinner);
        mBinding.spinnerChart.setAdapter(mAdptSpinner);
    }

    /**
     * The int parameter is sent as its decimal string, so position 2 becomes "2".
     */
    private void webcallGetExpenseChartData(int strExpIn){
        try {
            VolleyIntialization mVolleyInitialization = new VolleyIntialization(this.mActivity,true,true);
            String strCustomerCode = (String) CM.getSp(mActivity,"CustomerCode", "");
            WebService.GetDisplayHealthcareExpenseChart(mVolleyInitialization, strCustomerCode, String.valueOf(strExpIn), new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String strResponse) {
                    // The response is ignored once the activity is finishing or the fragment is no
                    // longer attached, because getResources() and the binding are used while
                    // drawing.
                    if(!mActivity.isFinishing() && isAdded()){
                        KcsLog.i("WebCalls", strResponse);
                        getResponseForExpensesChart(strResponse);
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

    private void getResponseForExpensesChart(String strResponse){
        // A "Fail" status shows ErrorText and leaves the current chart on screen.
        if (CM.getValueFromJson("Status", strResponse).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", strResponse), false);
        } else {
            try {
                Model_Main mdlMain = CM.JsonParse(new Model_Main(), strResponse);
                ArrayList<Model_ExpenseChart> mListExpChart = mdlMain.mListExpensesChart;
                // A missing or empty chart list hides the card and shows the no-record text
                // instead of clearing the old chart view.
                if (mListExpChart != null && mListExpChart.size() > 0) {
                    openChart(mListExpChart);
                }else{
                    mBinding.cardView.setVisibility(View.GONE);
                    mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                }

            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /***************set chart **********************************************/

    private void openChart(ArrayList<Model_ExpenseChart> dropdownList){

        if(dropdownList == null || dropdownList.size() == 0){
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
            mBinding.cardView.setVisibility(View.GONE);
        }else{
            mBinding.txtNorecordfound.setVisibility(View.GONE);
            mBinding.cardView.setVisibility(View.VISIBLE);

            // Amounts are copied in list order, so index i here, in dbData and in strDateArry all
            // refer to the same entry.
            String strObjectArry[] = new String[dropdownList.size()];

            // Creating an  XYSeries for Value
            XYSeries valueSeries;
            int nCount = 0;

            for(Model_ExpenseChart mdlExpCount : dropdownList){
                strObjectArry[nCount] = mdlExpCount.getAmount();
                nCount++;
            }

            // An empty string becomes 0 and an unparseable amount stays 0, so every entry still
            // gets a plotted point.
            double[] dbData = convertStringArrayToIntArray(strObjectArry);
            if ( dbData.length == 0) {
                mBinding.chartContainer.removeAllViews();
                CM.showPopupCommonValidation(mActivity,getResources().getString(R.string.chart_can_not_prepare),false);
            } else {

                double dMinValue = 0; double dMaxValue = 0;
                try
                {
                    // A second conversion gives a separate array to sort. dbData keeps list order
                    // for plotting, while this copy supplies the smallest and largest values.
                    double[] dbData_final = convertStringArrayToIntArray(strObjectArry);
                    Arrays.sort(dbData_final);
                    dMinValue = dbData_final[0];
                    double dSecondMin = 0;
                    if(dbData_final.length > 1){
                        dSecondMin = dbData_final[1];
                    }
                    // The Y range is widened on both sides by the second-smallest amount, or by 5
                    // when that value is 0 or there is only one point. For amounts 120, 40 and 75
                    // the sorted values are 40, 75, 120, giving the range -35 to 195. A single
                    // amount of 50 gives 45 to 55.
                    if(dSecondMin == 0){
                        dMinValue = dMinValue - 5;
                    }else{
                        dMinValue = dMinValue - dSecondMin;
                    }

                    dMaxValue = dbData_final[dbData_final.length-1];
                    if(dSecondMin == 0){
                        dMaxValue = dMaxValue + 5;
                    }else{
                        dMaxValue = dMaxValue + dSecondMin;
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }

                // The series is named after the selected spinner text, but its legend item is
                // turned off below.
                valueSeries = new XYSeries(strSelExpenseIn);

                for (int i = 0; i < dropdownList.size(); i++) {
                    // Points start at x = 1, not 0, so the first and last points sit inside the 0
                    // to n + 1 axis range set further down.
                    valueSeries.add(i + 1, dbData[i]);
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
                valueRenderer.setLineWidth(3);
                valueRenderer.setPointColor(getResources().getColor(R.color.color_menu_selector));
                valueRenderer.setChartValuesTextSize(20);
                valueRenderer.setChartValuesSpacing(10);
                valueRenderer.setDisplayChartValuesDistance(10);
                valueRenderer.setDisplayChartValues(true);
                valueRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
                valueRenderer.setShowLegendItem(false);

                // Creating a XYMultipleSeriesRenderer to customize the whole chart
                XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
                multiRenderer.setChartTitle("\n\n\n\n\n\n\n\n " + strSelExpenseIn);
                multiRenderer.setChartTitleTextSize(20f);
                multiRenderer.setLabelsColor(Color.BLACK);
                // Zero numeric X labels leaves only the date text labels added with addXTextLabel
                // on the X axis.
                multiRenderer.setXLabels(0);
                multiRenderer.setLegendTextSize(18f);
                multiRenderer.setPointSize(5f);
                multiRenderer.setXTitle("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n " + "Date");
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
                multiRenderer.setLabelsTextSize(15f);
                multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
                multiRenderer.setXLabelsAlign(Paint.Align.LEFT);
                multiRenderer.setApplyBackgroundColor(true);
                multiRenderer.setBackgroundColor(Color.WHITE);
                multiRenderer.setMarginsColor(Color.WHITE);

                // AChartEngine reads the margins as top, left, bottom and right. The large bottom
                // margin leaves room for the dates, which are turned 90 degrees on the next line.
                multiRenderer.setMargins(new int[]{70, 60, 85, 5});
                multiRenderer.setXLabelsAngle(90);
                multiRenderer.setYLabelsPadding(10f);

                // The X axis runs from 0 to size + 1. With three entries it spans 0 to 4, and the
                // points sit at 1, 2 and 3.
                if(dropdownList.size() >= 1){
                    int nLabelSize = dropdownList.size();
                    int nLabelsize_Min = 0;
                    multiRenderer.setXAxisMin(nLabelsize_Min);
                    multiRenderer.setXAxisMax(nLabelSize + 1);
                }

                // These bounds come from the padding step above and stay at 0 to 0 only if that
                // step threw.
                multiRenderer.setYAxisMin(dMinValue);
                multiRenderer.setYAxisMax(dMaxValue);

                String strDateArry[] = new String[dropdownList.size()];

                int nCountDt = 0;
                for(Model_ExpenseChart mdlExpeChart : dropdownList){
                    strDateArry[nCountDt] = mdlExpeChart.getDate();
                    nCountDt++;
                }

                // Each date label uses the same x = i + 1 as its point, so labels line up under
                // the values.
                for(int i= 0; i <strDateArry.length; i++){
                    multiRenderer.addXTextLabel(i+1,strDateArry[i]);
                }

                multiRenderer.addSeriesRenderer(valueRenderer);
                GraphicalView mChart =  ChartFactory.getLineChartView(getActivity(), dataset, multiRenderer);
                // Clearing the container first means a new selection replaces the previous chart
                // instead of stacking a second one under it.
                mBinding.chartContainer.removeAllViews();
                mBinding.chartContainer.addView(mChart);
            }
        }
    }

    /**
     * Returns doubles despite its name. An empty string counts as "00", that is 0. A non-numeric
     * entry is left at 0.
     */
    private double[] convertStringArrayToIntArray(String[] sarr) {
        // The result has one entry per input string, with each slot starting at 0 until it is
        // parsed.
        double num[] = new double[sarr.length];
        for (int i = 0; i < num.length; i++) {
            String sNo = sarr[i];
            if(sNo.equals("")){
                sNo = "00";
            }
            try {
                num[i] = Double.parseDouble(sNo);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return num;
    }
}
