/*
 * Shows the user's recorded daily step counts as a line chart and lets them pick a from/to date
 * range. Step rows are read from StepsDBHelper into two parallel lists, dates and step strings,
 * both when the view is created and whenever the fragment becomes visible. openChart turns those
 * lists into an achartengine line chart. Touching either date field opens a DatePickerDialog
 * limited to a range that depends on which field was touched. The chosen date is written back
 * through the shared Calendar `c` and the isFromDate and isOkayClicked flags.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.health.R;
import com.health.database.StepsDBHelper;
import com.health.databinding.FragStepcountTrendBinding;
import com.health.model.Model_DateSteps;
import com.health.utils.CM;
import com.zalrinor.KcsEditText;

import java.text.DateFormat;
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

public class FragStepCountTrend extends Fragment implements View.OnTouchListener {

    FragStepcountTrendBinding mBinding;
    Activity mActivity;
    private ArrayList<Model_DateSteps> mStepCountList;
    private ArrayList<String> mDateList, mStepList;
    private StepsDBHelper mStepsDBHelper;
    /**
     * True only after setUserVisibleHint has loaded the chart for an existing view; init skips its
     * own load while it is set.
     */
    private boolean isViewShown = false;
    /**
     * Shared by every picker: it holds the last confirmed date and seeds the next dialog's initial
     * date.
     */
    Calendar c;

    /**
     * Set by the dialog's OK button so that onDateSet applies a date only when the user confirmed
     * it.
     */
    boolean isOkayClicked = false;
    /**
     * Records which field the open picker writes to; updateLabel reads it when the date is
     * confirmed.
     */
    boolean isFromDate = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_stepcount_trend, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();
        init();
        return view;
    }

    /**
     * mDateList and mStepList are filled in the same loop, so index i in one matches index i in
     * the other. When the database returns nothing, mStepList is not rebuilt and openChart shows
     * the no-record text.
     */
    private void init() {
        if (!isViewShown) {
            mStepsDBHelper = new StepsDBHelper(mActivity);
            mStepCountList = mStepsDBHelper.readStepsEntries();
            if (mStepCountList != null && mStepCountList.size() > 0) {
                mDateList = new ArrayList<>();
                mStepList = new ArrayList<>();
                for (Model_DateSteps model : mStepCountList) {
                    mDateList.add(model.mDate);
                    mStepList.add(String.valueOf(model.mStepCount));
                }

            }
            setDate();
            openChart(mStepList);
        }


    }


    /**
     * The to-date starts at today. The from-date is whichever is later: ten days ago or the stored
     * install date. If the install date is empty or doesn't parse, the ParseException skips both
     * branches and leaves the from-date field unfilled.
     */
    private void setDate() {
        c = Calendar.getInstance();
        String CurrentDate = CM.getCurrentDate("dd/MM/yyyy");
        mBinding.toSelectDate.setText(CurrentDate);

        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -10);
        try {
            Calendar cal = Calendar.getInstance();
            String strInstallDate = (String) CM.getPrivateSp(mActivity, "installDate", "");
            Date date = formatter.parse(strInstallDate);
            cal.setTime(date);
            // For example, if the install date is three days ago, the later install date wins. If
            // it was a month ago, the date ten days back is used.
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

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (this.getView() != null && isVisibleToUser) {
            isViewShown = true;
            mStepsDBHelper = new StepsDBHelper(mActivity);
            mStepCountList = mStepsDBHelper.readStepsEntries();
            if (mStepCountList != null && mStepCountList.size() > 0) {
                mDateList = new ArrayList<>();
                mStepList = new ArrayList<>();
                for (Model_DateSteps model : mStepCountList) {
                    mDateList.add(model.mDate);
                    mStepList.add(String.valueOf(model.mStepCount));
                }

            }
            openChart(mStepList);
        } else {

            // fragment is no longer visible
            isViewShown = false;
        }

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Acts only on ACTION_UP and always returns true, so the field consumes every touch and
        // works only as a button that opens the picker.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == mBinding.fromSelectDate) {
                isFromDate = true;
                datePickerDialog(mBinding.fromSelectDate);
            } else if (v == mBinding.toSelectDate) {
                // A to-date needs a from-date, because the to-date picker's limits are computed
                // from the from-date text.
                if (!mBinding.fromSelectDate.getText().toString().trim().equalsIgnoreCase("")) {
                    isFromDate = false;
                    datePickerDialog(mBinding.toSelectDate);
                } else {
                    CM.showPopupCommonValidation(mActivity, getString(R.string.stepcounter_msgtodate), false);
                }
            }
        }
        return true;
    }

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Calls that don't come through the OK handler are ignored. The flag is cleared after
            // every call, so each confirmation applies exactly one date.
            if (isOkayClicked) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

            isOkayClicked = false;
        }

    };

    private void datePickerDialog(final KcsEditText dateEdittext) {

        // The dialog opens on the date held in `c`. That is today at first, then the last
        // confirmed pick.
        final DatePickerDialog dpd = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c
                .get(Calendar.YEAR), c.get(Calendar.MONTH), c
                .get(Calendar.DAY_OF_MONTH));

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
                // The flag is set before onDateSet is called by hand, because onDateSet checks it
                // to decide whether to apply the picked values.
                isOkayClicked = true;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DatePicker datePicker = dpd.getDatePicker();
                    date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker
                            .getDayOfMonth());
                }

            }
        });
        // For the to-date, the picker runs from the from-date to the date that
        // CM.addMonthToDateMaxToday returns for one month after it. For the from-date, it runs
        // from the install date (today if none is stored) to one second before now.
        if (!isFromDate) {
            String expDate = mBinding.fromSelectDate.getText().toString().trim();
            if (!TextUtils.isEmpty(expDate) && (expDate != null)) {
                long yourmilliseconds = CM.convertIntoMiliSecond(mBinding.fromSelectDate.getText().toString().trim());
                datePickerr.setMinDate(yourmilliseconds);
                String strDate = CM.addMonthToDateMaxToday(1, "dd/MM/yyyy", mBinding.fromSelectDate.getText().toString().trim());
                long maxmilliseconds = CM.convertIntoMiliSecond(strDate);
                datePickerr.setMaxDate(maxmilliseconds);
            }

        } else {
            String strMinDate = (String) CM.getPrivateSp(mActivity, "installDate", CM.getCurrentDate("dd/MM/yyyy"));
            long yourmilliseconds = CM.convertIntoMiliSecond(strMinDate);
            datePickerr.setMinDate(yourmilliseconds);
            datePickerr.setMaxDate(System.currentTimeMillis() - 1000);
        }

        // When the field already holds a dd/MM/yyyy date, the picker starts there instead of at
        // `c`. Splitting on "/" gives day, month and year; the month is lowered by one because
        // DatePicker months are zero-based (3 becomes 2).
        if (!dateEdittext.getText().toString().equals("")) {
            String[] dt = dateEdittext.getText().toString().split("/");

            int y = Integer.parseInt(dt[2]);
            int m = Integer.parseInt(dt[1]);
            int d = Integer.parseInt(dt[0]);
            datePickerr.init(y, m - 1, d, dpd);
        }

        // With no outside-tap dismissal, the dialog closes only through OK or Cancel.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dpd.show();

    }

    private void updateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);



        // Changing the from-date clears the to-date, since the old to-date may fall outside the
        // new allowed range.
        if (isFromDate) {
            mBinding.fromSelectDate.setText(sdf.format(c.getTime()));
            mBinding.toSelectDate.setText("");
        } else {
            mBinding.toSelectDate.setText(sdf.format(c.getTime()));
        }

    }


    /**
     * Plots the step values against their dates. A null or empty list swaps the chart container
     * for the no-record text.
     */
    private void openChart(ArrayList<String> dropdownList) {

        if (dropdownList == null || dropdownList.size() == 0) {
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
            mBinding.chartContainer.setVisibility(View.GONE);
        } else {
            mBinding.txtNorecordfound.setVisibility(View.GONE);
            mBinding.chartContainer.setVisibility(View.VISIBLE);
            String[] stringArry = new String[dropdownList.size()];
            stringArry = dropdownList.toArray(stringArry);
            double[] doubleArray = convertStringArrayToIntArray(stringArry);
            if (doubleArray.length == 0) {
                mBinding.chartContainer.removeAllViews();
                CM.showPopupCommonValidation(mActivity, getResources().getString(R.string.chart_can_not_prepare), false);

                return;
            }

            double minValue = 0.0;
            double maxValue = 0.0;
            try {


                // A second, sorted copy gives the Y range, and the smallest value and the second
                // smallest together set the padding. With steps 300, 800 and 1200, the axis runs
                // from 300-800 = -500 to 1200+800 = 2000. With a single value of 400, or a second
                // smallest of 0, the padding is 5, giving 395 to 405.
                double[] doubleArrayForSort = convertStringArrayToIntArray(stringArry);
                Arrays.sort(doubleArrayForSort);
                minValue = doubleArrayForSort[0];
                double secondMinValue = 0.0;
                if (doubleArrayForSort.length > 1) {
                    secondMinValue = doubleArrayForSort[1];
                }
                if (secondMinValue == 0.0) {
                    minValue = minValue - 5;
                } else {
                    minValue = minValue - secondMinValue;
                }


                maxValue = doubleArrayForSort[doubleArrayForSort.length - 1];
                if (secondMinValue == 0.0) {
                    maxValue = maxValue + 5;
                } else {
                    maxValue = maxValue + secondMinValue;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            XYSeries valueSeries = new XYSeries("Step Counter");
            // Points sit at x = 1..n, in the same order as mDateList. This relies on doubleArray
            // having one entry per date, which holds because both lists come from the same loop.
            for (int i = 0; i < mDateList.size(); i++) {
                valueSeries.add(i + 1, doubleArray[i]);
            }

            // Creating a dataset to hold each series
            XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
            dataset.addSeries(valueSeries);


            // Creating XYSeriesRenderer to customize valueSeries
            XYSeriesRenderer valueRenderer = new XYSeriesRenderer();
            valueRenderer.setColor(getResources().getColor(R.color.color_menu_selector));
            valueRenderer.setPointStyle(PointStyle.CIRCLE);
            valueRenderer.setFillPoints(true);
            valueRenderer.setLineWidth(3);
            valueRenderer.setPointColor(getResources().getColor(R.color.color_menu_selector));

            valueRenderer.setChartValuesTextSize(20);
            valueRenderer.setChartValuesSpacing((float) 10.0);
            valueRenderer.setDisplayChartValuesDistance(10);
            valueRenderer.setDisplayChartValues(true);
            valueRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
            valueRenderer.setShowLegendItem(false);

            // Creating an XYMultipleSeriesRenderer to customize the whole chart
            XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
            // The leading newlines push the title text down inside the chart area.
            multiRenderer.setChartTitle("\n\n\n\n\n\n\n\n Step Counter");

            multiRenderer.setChartTitleTextSize(20);
            multiRenderer.setLabelsColor(Color.BLACK);


            // Numeric X labels are turned off; the date strings added at positions 1..n below act
            // as the X labels.
            multiRenderer.setXLabels(0);
            multiRenderer.setLegendTextSize(18);
            multiRenderer.setPointSize(5f);
            multiRenderer.setXTitle("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n Date Time");
            multiRenderer.setYTitle(getResources().getString(R.string.common_value));
            multiRenderer.setAxesColor(Color.DKGRAY);
            multiRenderer.setGridColor(Color.LTGRAY);
            multiRenderer.setYLabelsColor(0, Color.GRAY);
            multiRenderer.setXLabelsColor(Color.GRAY);
            multiRenderer.setAxisTitleTextSize(20);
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
            // achartengine reads the margins as top, left, bottom, right; the large bottom margin
            // leaves room for the dates drawn at 90 degrees.
            multiRenderer.setMargins(new int[]{70, 60, 85, 5});
            multiRenderer.setXLabelsAngle(90);
            multiRenderer.setYLabelsPadding(10);

            if (mDateList.size() >= 1) {
                // Keep the x axis starting at 0 with one slot of space after the last date

                int axisSet = mDateList.size();
                multiRenderer.setXAxisMin(0);
                // Running the axis from 0 to n+1 leaves one empty slot before the first point and
                // one after the last.
                multiRenderer.setXAxisMax(axisSet + 1);
            }


            multiRenderer.setYAxisMin(minValue);
            multiRenderer.setYAxisMax(maxValue);
            String[] dateArry = new String[mDateList.size()];

            dateArry = mDateList.toArray(dateArry);


            for (int i = 0; i < dateArry.length; i++) {
                multiRenderer.addXTextLabel(i + 1, dateArry[i]);
            }
            // Adding valueRenderer to multipleRenderer
            multiRenderer.addSeriesRenderer(valueRenderer);


            // Creating a Line Chart
            GraphicalView mChart = ChartFactory.getLineChartView(
                    getActivity(), dataset, multiRenderer);

            // The old chart view is removed first, so repeated calls don't stack charts in the
            // container.
            mBinding.chartContainer.removeAllViews();
            mBinding.chartContainer.addView(mChart);


        }


    }


    /**
     * Despite the name, returns doubles. An empty string counts as 0. If a value fails to parse,
     * the loop stops and that entry and every later entry stay 0 in the returned array.
     */
    private double[] convertStringArrayToIntArray(String[] string) {
        double[] nums = new double[string.length];
        try {


            int index = 0;

            for (String val : string) {
                if (val.equals(""))
                    val = "00";
                nums[index++] = Double.parseDouble(val);
            }

            return nums;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return nums;

    }



}
