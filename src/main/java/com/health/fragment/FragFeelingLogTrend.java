/*
 * Draws a bar chart of mood/count pairs read from the feeling-log table, and links to the
 * health-tips screen. The chart is drawn either from onCreateView through init, or from
 * setUserVisibleHint when the fragment becomes visible and already has a view. The isViewShown
 * flag keeps init from drawing the chart a second time. openChart turns the count strings into
 * numbers, sizes the Y axis from them, labels each bar with its mood and puts the chart view into
 * the container. An empty list shows a "no record" message instead.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.database.Tbl_FeelingLog;
import com.health.databinding.FragFeelinglogTrendBinding;
import com.health.model.Model_MoodCount;
import com.health.utils.CM;

import java.util.ArrayList;
import java.util.Arrays;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class FragFeelingLogTrend extends Fragment {

    FragFeelinglogTrendBinding mBinding;
    Activity mActivity;

    private ArrayList<Model_MoodCount> mMoodCountList;
    /**
     * Set true only by setUserVisibleHint when a view exists and the fragment is visible, and
     * checked by init before drawing.
     */
    private boolean isViewShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_feelinglog_trend, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();
        init();
        return view;
    }

    private void init() {
        mMoodCountList = Tbl_FeelingLog.SelectCount();
        if (!isViewShown) {
            openChart(mMoodCountList);
        }
        // The info icon opens the health-tips screen through call_setDrawerFragment with no
        // arguments.
        mBinding.feelinglogHealthtipImgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragHealthTips fragHealthTip = new FragHealthTips();
                call_setDrawerFragment(fragHealthTip, null);
            }
        });
    }

    /**
     * Pops every back-stack entry first, so after the commit this replacement is the only entry on
     * the back stack.
     */
    private void call_setDrawerFragment(Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The view check matters because this hint can arrive before onCreateView has run, while
        // mBinding is still null.
        if (this.getView() != null && isVisibleToUser) {
            isViewShown = true;
            mMoodCountList = Tbl_FeelingLog.SelectCount();
            openChart(mMoodCountList);
        } else {
            isViewShown = false;

        }
    }

    private void openChart(ArrayList<Model_MoodCount> moodList) {
        if (moodList == null || moodList.size() == 0) {
            mBinding.chartContainer.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        } else {
            mBinding.chartContainer.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);
            Model_MoodCount mdlMoodCount = new Model_MoodCount();
            mdlMoodCount.setMoodCount("");
            mdlMoodCount.setMood("");
            // The blank entry at index 0 shifts the real moods to x positions 1..n; its empty
            // count converts to 0 and its empty label sits at x = 0. Both call sites pass
            // mMoodCountList, so that list grows by one as well, which keeps the series loop below
            // in step with intArray.
            moodList.add(0, mdlMoodCount);
            String[] stringArry = new String[moodList.size()];
            int ind = 0;
            for (Model_MoodCount mdlMoodCountFor : moodList) {
                stringArry[ind] = mdlMoodCountFor.getMoodCount();
                ind++;
            }
            double[] intArray = convertStringArrayToIntArray(stringArry);
            if (intArray.length == 0) {
                mBinding.chartContainer.removeAllViews();
                CM.showPopupCommonValidation(mActivity, getResources().getString(R.string.chart_can_not_prepare), false);
            } else {
                // The Y-axis top is the largest value plus headroom: the second-smallest sorted
                // value, or 2 when that value is 0. With counts "3" and "5" the sorted array is
                // [0, 3, 5], so maxVal = 5 + 3 = 8. With "0" and "4" it is [0, 0, 4], giving 4 + 2
                // = 6. If the block throws, maxVal stays 0.
                double maxVal = 0;
                try {
                    double temp = 0;
                    temp = 0;
                    double temp1 = 0;
                    temp1 = 0;
                    // A separate conversion is sorted, so intArray keeps the list order used for
                    // the bars.
                    double[] convIntArrayForSort = convertStringArrayToIntArray(stringArry);
                    Arrays.sort(convIntArrayForSort);
                    temp = convIntArrayForSort[0];
                    if (convIntArrayForSort.length > 1) {
                        temp1 = convIntArrayForSort[1];
                    }
                    if (temp1 != 0) {
                        temp = temp - temp1;
                    }
                    maxVal = convIntArrayForSort[convIntArrayForSort.length - 1];
                    if (temp1 == 0) {
                        maxVal = maxVal + 2;
                    } else {
                        maxVal = maxVal + temp1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                XYSeries valueSeries = new XYSeries("Feeling");
                // Bar i gets value intArray[i]; index 0 is the blank entry with value 0.
                for (int i = 0; i < mMoodCountList.size(); i++) {
                    valueSeries.add(i, intArray[i]);
                }
                XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                dataset.addSeries(valueSeries);
                XYSeriesRenderer valueRenderer = new XYSeriesRenderer();
                valueRenderer.setColor(this.getResources().getColor(R.color.color_menu_selector));
                valueRenderer.setPointStyle(PointStyle.CIRCLE);
                valueRenderer.setFillPoints(true);
                valueRenderer.setLineWidth(1);

                valueRenderer.setPointColor(this.getResources().getColor(R.color.color_menu_selector));
                valueRenderer.setChartValuesTextSize(20);
                valueRenderer.setChartValuesSpacing(10);

                valueRenderer.setDisplayChartValuesDistance(10);
                valueRenderer.setDisplayChartValues(true);
                valueRenderer.setChartValuesTextAlign(Paint.Align.RIGHT);
                valueRenderer.setShowLegendItem(false);

                XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
                multiRenderer.setChartTitleTextSize(20);

                multiRenderer.setLabelsColor(-7829368);
                // No numeric X labels, so only the mood text labels added below appear under the
                // bars.
                multiRenderer.setXLabels(0);
                multiRenderer.setLegendTextSize(18);
                multiRenderer.setPointSize(5);
                // The leading line breaks push the axis title further down from the axis.
                multiRenderer.setXTitle("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n Feeling");
                multiRenderer.setYTitle(getResources().getString(R.string.common_value));
                multiRenderer.setAxisTitleTextSize(20);
                multiRenderer.setZoomButtonsVisible(false);

                // Panning and zooming are both off, so the chart stays fixed at the ranges set
                // below.
                multiRenderer.setPanEnabled(false, false);
                multiRenderer.setZoomEnabled(false, false);

                multiRenderer.setShowGrid(true);
                multiRenderer.setShowAxes(true);

                multiRenderer.setShowGridX(true);

                multiRenderer.setShowLabels(true);

                multiRenderer.setXLabelsPadding((float) 5.0);

                multiRenderer.setLabelsTextSize(15);
                multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
                multiRenderer.setXLabelsAlign(Paint.Align.LEFT);

                multiRenderer.setBackgroundColor(Color.WHITE);
                multiRenderer.setMarginsColor(Color.WHITE);
                multiRenderer.setBarWidth(50);
                multiRenderer.setMargins(new int[]{70, 60, 85, 5});
                multiRenderer.setXLabelsAngle(90);
                multiRenderer.setYLabelsPadding(10);
                multiRenderer.setYLabels(2);

                // With the blank entry and n moods the list holds n + 1 items, so the X range of
                // 0.5 to n + 2 leaves the blank bar at x = 0 outside and shows bars 1..n. For
                // example, two moods give size 3 and a range of 0.5 to 4.
                int mCoutOfChart = 0;
                if (mMoodCountList.size() >= 1) {
                    mCoutOfChart = mMoodCountList.size();
                    multiRenderer.setXAxisMin(0.5);
                    multiRenderer.setXAxisMax(mCoutOfChart + 1);
                }
                multiRenderer.setYAxisMax(maxVal);


                // Labels come from the same list, so label xx matches the bar at x = xx.
                String[] moodArry = new String[moodList.size()];
                int ind1 = 0;
                for (Model_MoodCount mdlMoodCountFor : moodList) {
                    moodArry[ind1] = mdlMoodCountFor.getMood();
                    ind1++;
                }

                for (int xx = 0; xx < moodArry.length; xx++) {
                    multiRenderer.addXTextLabel(xx, moodArry[xx]);
                }
                multiRenderer.addSeriesRenderer(valueRenderer);

                GraphicalView mChart = ChartFactory.getBarChartView(this.getContext(), dataset, multiRenderer, BarChart.Type.DEFAULT);
                // Removing earlier views first stops a redraw from stacking a second chart in the
                // container.
                mBinding.chartContainer.removeAllViews();
                mBinding.chartContainer.addView(mChart);
            }
        }
    }

    // Converts the string array into a double array; non-numeric values become 0
    private double[] convertStringArrayToIntArray(String[] str) {
        // Java zero-fills the new array, so skipped empty strings stay 0; for example, {"", "3",
        // "2.5"} becomes {0, 3, 2.5}.
        double[] iArray = new double[str.length];

        try {
            for (int i = 0; i < iArray.length; i++) {
                String strNumberFix = str[i];
                if (!strNumberFix.equals("")) {
                    if (isNumeric(strNumberFix))
                        iArray[i] = Double.parseDouble(strNumberFix);
                    else
                        iArray[i] = Double.parseDouble("00");
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return iArray;
    }

    // validation function
    public boolean isNumeric(String str) {
        // Accepts an optional leading minus, digits, and an optional fraction with digits after
        // the point. "12" and "-3.5" pass, while "1.", ".5", "+2" and "1e3" fail.
        return str.matches("-?\\d+(\\.\\d+)?");
    }
}
