/*
 * Shows a line chart of one lab-report parameter's values between two dates picked by the user.
 * onCreate calls init, which reads the "Id" extra, fills the from/to fields with 01/01 of the
 * previous year and today, and loads that report's parameters into the spinner. Picking a
 * parameter, or confirming a date, calls webcallGetTrendChartData. Its response passes through
 * getResponseForSetTrend and chartDraw into openChart, which draws into the chart container. The
 * spinner-selected parameter strings, the shared calendar c, the isFromDate/isOkayClicked flags
 * and the parallel date/value lists carry state between these steps.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.health.adapter.AdptTrendChartSpinner;
import com.health.database.Tbl_LabReport;
import com.health.database.Tbl_Report;
import com.health.model.Model_GetLabReport;
import com.health.model.Model_GetTrendChart;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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

public abstract class ViewHealthChartTrendBase extends Activity
		implements View.OnClickListener
{
	private Activity mActivity;
	private Spinner mSpinnerSelect;
	private LinearLayout mChartContainerLnr;
	/**
	 * Shared by both date pickers: onDateSet writes the chosen date here and updateLabel formats
	 * it into whichever field isFromDate selects.
	 */
	Calendar c;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	/**
	 * Parallel to mFieldValueList: entry i is the x-axis label for value i, and chartDraw rebuilds
	 * both lists together.
	 */
	private ArrayList<String> mDateList;
	private ArrayList<String> mFieldValueList;
	/**
	 * Set only by the dialog's OK button, so onDateSet applies a date only after OK; onDateSet
	 * clears it again after every call.
	 */
	boolean isOkayClicked = false;
	/**
	 * Records which field the open picker edits; the field click listeners set it before
	 * datePickerDialog, which reads it along with updateLabel.
	 */
	boolean isFromDate = false;
	KcsEditText mFromSelectET, mToSelectET;
	ArrayList<Model_GetLabReport> mList;
	AdptTrendChartSpinner mAdptSpinner;
	private String mId;
	/**
	 * Filled on spinner selection and reused by updateLabel, so changing a date re-fetches the
	 * last selected parameter.
	 */
	private String mParamNameStr, mParamIdStr, mTemplateIdStr;
	private KcsTextView mTxtTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_health_chart_trend);

		mActivity = this;

		init();

	}

	private void init()
	{

		mDateList = new ArrayList<String>();
		mFieldValueList = new ArrayList<String>();

		Intent intent = getIntent();
		if (intent != null)
		{
			// Report id used to read both the parameter list and the template description from
			// local tables.
			mId = getIntent().getStringExtra("Id");
		}

		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mSpinnerSelect = (Spinner) findViewById(R.id.spinner_chart);
		ImageView mInfoImageview = (ImageView) findViewById(R.id.health_trend_imgInfo);
		mChartContainerLnr = (LinearLayout) findViewById(R.id.chart_container);
		LinearLayout layout = (LinearLayout) findViewById(R.id.from_linearDate);
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.to_linearDate);

		mFromSelectET = (KcsEditText) findViewById(R.id.from_selectDate);
		mToSelectET = (KcsEditText) findViewById(R.id.to_selectDate);

		/* set date */

		// for previous year
		int preYear = CM.getPreviousYear();
		// Default start is the first day of the previous year, built in the same dd/MM/yyyy form
		// the picker code later splits on "/".
		String fromDate = "01" + "/" + "01" + "/" + preYear;
		// "dd/MM/yyyy"
		String CurrentDate = CM.getCurrentDate("dd/MM/yyyy");

		mFromSelectET.setText(fromDate);
		mToSelectET.setText(CurrentDate);

		// Must run after mId is read, since the spinner list is looked up by that id.
		setSpinnerData();

		mFromSelectET.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				isFromDate = true;
				datePickerDialog(mFromSelectET);
			}
		});

		mToSelectET.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				isFromDate = false;
				datePickerDialog(mToSelectET);
			}
		});

		mInfoImageview.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String disc = Tbl_Report.SelectTemplateDisc(mId);
				if (disc != null && !disc.isEmpty())
				{
					CM.showPopupInformation(mActivity,
							disc, false);
				}
				else
				{
					CM.showPopupInformation(mActivity,
							getString(R.string.no_data), false);
				}
			}
		});

		mSpinnerSelect
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3)
					{

						// The position indexes mList, the same list handed to the spinner adapter
						// in setSpinnerData.
						mParamNameStr = mList.get(arg2).parameterName;
						mParamIdStr = mList.get(arg2).parameterId;
						mTemplateIdStr = mList.get(arg2).templateId;

						// "dd/MM/yyyy"
						// "yyyy-MMM-dd"
						String fromDatePass = CM.converDateFormate(
								"dd/MM/yyyy", "yyyy-MMM-dd",
								mFromSelectET.getText().toString().trim());
						String toDatePass = CM.converDateFormate(
								"dd/MM/yyyy", "yyyy-MMM-dd",
								mToSelectET.getText().toString().trim());

						webcallGetTrendChartData(mParamNameStr, mParamIdStr,
								mTemplateIdStr, fromDatePass, toDatePass);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
					{
					}
				});

		/*************** Campaign Tracker for AppLication *******************/
		Tracker t = ((NativeApp) getApplication())
				.getTracker(NativeApp.TrackerName.APP_TRACKER);
		// Every time this screen is created, a screen-view hit is sent under this name.
		t.setScreenName("H-Plus_REPORT_LINE_CHART");
		t.send(new HitBuilders.ScreenViewBuilder().build());

	}

	private void datePickerDialog(final KcsEditText dateEdittext)
	{
		// The listener passed here is the shared date field; the initial date from c is replaced
		// below by the field's own date when the field is not empty.
		final DatePickerDialog dpd = new DatePickerDialog(mActivity,
				android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));

		final DatePicker datePickerr = dpd.getDatePicker();

		// Custom buttons replace the defaults; Cancel closes the dialog and clears isOkayClicked
		// so no date is applied.
		dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (which == DialogInterface.BUTTON_NEGATIVE)
						{
							dialog.cancel();
							isOkayClicked = false;
						}
					}
				});

		dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The flag is raised before onDateSet is called by hand below, because
						// onDateSet ignores calls made without it.
						isOkayClicked = true;
						if (which == DialogInterface.BUTTON_POSITIVE)
						{
							DatePicker datePicker = dpd.getDatePicker();

							// Applies the picker's current values through the same listener; any
							// later onDateSet call without a new OK press changes nothing, since
							// the listener clears the flag.
							date.onDateSet(datePicker, datePicker.getYear(),
									datePicker.getMonth(),
									datePicker.getDayOfMonth());
						}
					}
				});

		// No date after the current moment can be chosen.
		datePickerr.setMaxDate(System.currentTimeMillis());

		// The "to" picker cannot go before the from field's date, and the "from" picker cannot go
		// past the to field's date. The from picker's cap replaces the today cap set above.
		if (!isFromDate)
		{
			long yourmilliseconds = CM
					.convertIntoMiliSecond(mFromSelectET.getText().toString()
							.trim());
			datePickerr.setMinDate(yourmilliseconds);
		}
		else
		{
			datePickerr.setMaxDate(CM.convertIntoMiliSecond(mToSelectET.getText().toString().trim()));
		}

		if (!dateEdittext.getText().toString().equals(""))
		{
			// Split of dd/MM/yyyy into day, month and year; a month part of 3 gives init month 2,
			// because DatePicker months count from 0.
			String[] dt = dateEdittext.getText().toString().split("/");
			int y = Integer.parseInt(dt[2]);
			int m = Integer.parseInt(dt[1]);
			int d = Integer.parseInt(dt[0]);
			// Passes the dialog as the date-changed listener so its displayed date follows the
			// picker.
			datePickerr.init(y, m - 1, d, dpd);
		}

		// Back and outside taps do nothing, so only Cancel or OK close the picker.
		dpd.setCancelable(false);
		dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dpd.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dpd.show();
	}

	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth)
		{

			
			if (isOkayClicked)
			{
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				updateLabel();
			}
			isOkayClicked = false;
		}

	};

	/**
	 * Writes the calendar into the field chosen by isFromDate, then re-requests chart data for
	 * both fields with the last spinner selection.
	 */
	private void updateLabel()
	{
		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		if (isFromDate)
		{
			mFromSelectET.setText(sdf.format(c.getTime()));
		}
		else
		{
			mToSelectET.setText(sdf.format(c.getTime()));
		}

		String fromDatePass = CM.converDateFormate("dd/MM/yyyy",
				"yyyy-MMM-dd", mFromSelectET.getText().toString().trim());
		String toDatePass = CM.converDateFormate("dd/MM/yyyy",
				"yyyy-MMM-dd", mToSelectET.getText().toString().trim());

		webcallGetTrendChartData(mParamNameStr, mParamIdStr, mTemplateIdStr,
				fromDatePass, toDatePass);
	}

	/*************** Google Analytics for AppLication *******************/

	@Override
	protected void onStart()
	{
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * Does nothing when no "Id" extra was given; a non-null list, even an empty one, becomes the
	 * spinner's adapter.
	 */
	private void setSpinnerData()
	{

		if (mId != null)
		{
			mList = Tbl_LabReport.SelectLabReportIDWise(mId);

			if (mList != null && mList.size() >= 0)
			{
				mAdptSpinner = new AdptTrendChartSpinner(this,
						R.layout.row_spinner, mList);
				mSpinnerSelect.setAdapter(mAdptSpinner);
			}
		}
	}

	/**
	 * Leaves the current chart unchanged when there are no values; an empty title becomes "Health
	 * Trend".
	 */
	private void openChart(String spinnerValue, ArrayList<String> dropdownList)
	{

		if (spinnerValue.equals(""))
		{
			spinnerValue = "Health Trend";
		}

		if ((dropdownList == null) || (dropdownList.size() == 0))
		{
			return;
		}

		String[] stringArry = new String[dropdownList.size()];
		String[] stringArry1 = dropdownList.toArray(stringArry);

		// Non-numeric or empty entries become 0 here, so the array always matches the list length.
		double[] doubleArray = convertStringArrayToIntArray(stringArry1);

		if (doubleArray.length == 0)
		{
			// cleare all view

			mChartContainerLnr.removeAllViews();

			CM.showPopupCommonValidation(this,
					getResources().getString(R.string.chart_can_not_prepare),
					false);
			return;
		}

		// These stay 0 if sorting or reading the bounds throws, giving a 0 to 0 y-axis.
		double minValue = 0.0, maxValue = 0.0;

		try
		{
			double[] doubleArrayForSort = convertStringArrayToIntArray(stringArry1);
			Arrays.sort(doubleArrayForSort);

			minValue = doubleArrayForSort[0];

			double secondMinValue = 0.0;

			if (doubleArrayForSort.length > 1)
			{
				secondMinValue = doubleArrayForSort[1];
			}

			// The pad below the minimum and above the maximum is the size of the second-smallest
			// value. If
			// there is only one value, or the second-smallest is 0, the pad is 5 instead. Sorted
			// values 12, 15, 20 give an axis from -3 to 35; a single value 8 gives 3 to 13.
			if (secondMinValue == 0.0)
			{
				minValue = minValue - 5.0;
			}
			else
			{
				minValue = minValue - Math.abs(secondMinValue);
			}

			maxValue = doubleArrayForSort[doubleArrayForSort.length - 1];

			if (secondMinValue == 0.0)
			{
				maxValue = maxValue + 5.0;
			}
			else
			{
				maxValue = maxValue + Math.abs(secondMinValue);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		XYSeries valueSeries = new XYSeries(spinnerValue);

		// Relies on mDateList and the value list having the same length; chartDraw fills them in
		// step. Points sit at x = 1, 2, 3 and so on.
		for (int i = 0; i < mDateList.size(); i++)
		{
			valueSeries.add(i + 1, doubleArray[i]);
		}

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		dataset.addSeries(valueSeries);

		XYSeriesRenderer valueRenderer = new XYSeriesRenderer();
		valueRenderer
				.setColor(getResources().getColor(R.color.color_menu_selector));
		valueRenderer.setPointStyle(PointStyle.CIRCLE);
		valueRenderer.setFillPoints(true);
		valueRenderer.setLineWidth(3);

		valueRenderer.setPointColor(getResources().getColor(
				R.color.color_menu_selector));

		/*
		 * For Chart Value Showing at Point
		 */
		valueRenderer.setChartValuesTextSize(20);
		valueRenderer.setChartValuesSpacing((float) 10);
		valueRenderer.setDisplayChartValuesDistance(10);
		valueRenderer.setDisplayChartValues(true);
		valueRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
		valueRenderer.setShowLegendItem(false);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

		multiRenderer.setChartTitle("\n\n\n\n\n\n\n\n" + spinnerValue);
		multiRenderer.setChartTitleTextSize(20);

		multiRenderer.setLabelsColor(Color.BLACK);

		// Zero numeric x labels, so only the date text labels added below appear on the x-axis.
		multiRenderer.setXLabels(0);
		multiRenderer.setLegendTextSize(18);
		multiRenderer.setPointSize(5);

		multiRenderer.setXTitle("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n Date");
		multiRenderer.setYTitle(getResources().getString(R.string.common_value));
		multiRenderer.setAxesColor(Color.DKGRAY);
		multiRenderer.setGridColor(Color.LTGRAY);
		multiRenderer.setYLabelsColor(0, Color.GRAY);
		multiRenderer.setXLabelsColor(Color.GRAY);

		multiRenderer.setAxisTitleTextSize(20);

		// customizing graph
		multiRenderer.setZoomButtonsVisible(true);

		// enabling the grids on
		multiRenderer.setShowGrid(true);

		multiRenderer.setShowAxes(true);
		multiRenderer.setShowGridX(true);
		multiRenderer.setShowLabels(true);
		multiRenderer.setXLabelsPadding(5);
		multiRenderer.setLabelsTextSize(15);

		multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		multiRenderer.setXLabelsAlign(Paint.Align.LEFT);

		 multiRenderer.setApplyBackgroundColor(true);
		 multiRenderer.setBackgroundColor(Color.WHITE);
		multiRenderer.setMarginsColor(Color.WHITE);
		// achartengine margin order is top, left, bottom, right; the large bottom margin leaves
		// room for the vertical date labels.
		multiRenderer.setMargins(new int[]{70, 60, 85, 5});

		multiRenderer.setXLabelsAngle(90);
		multiRenderer.setYLabelsPadding(10);

		// One unit of space on each side of the points: 3 dates give an x-axis from 0 to 4.
		if (mDateList.size() >= 1)
		{
			int axisSet = mDateList.size();

			multiRenderer.setXAxisMin(0);
			multiRenderer.setXAxisMax(axisSet + 1);
		}

		multiRenderer.setYAxisMin(minValue);
		multiRenderer.setYAxisMax(maxValue);

		String[] dateArry = new String[mDateList.size()];
		String[] dateArry1 = mDateList.toArray(dateArry);

		for (int i = 0; i < dateArry1.length; i++)
		{
			// Label i goes at x = i + 1, matching the series positions above.
			multiRenderer.addXTextLabel(i + 1, dateArry1[i]);
		}

		multiRenderer.addSeriesRenderer(valueRenderer);

		// Creating a Line Chart
		GraphicalView mChart = (GraphicalView) ChartFactory.getLineChartView(
				getBaseContext(), dataset, multiRenderer);

		// Adding the Line Chart to the LinearLayout
		mChartContainerLnr.removeAllViews();
		// The container is cleared first so a new fetch replaces the old chart instead of stacking
		// a second one.
		mChartContainerLnr.addView(mChart);
	}

	/**
	 * Returns an array of the input's length: empty strings stay 0, text that fails isNumeric
	 * becomes 0, and valid numbers are parsed. "4.5", "", "abc" gives 4.5, 0, 0.
	 */
	private double[] convertStringArrayToIntArray(String[] string)
	{

		double nums[] = new double[string.length];

		try
		{

			for (int i = 0; i < nums.length; i++)
			{

				String val = string[i];
				if (!val.equals(""))
				{

					if (isNumeric(val))
					{
						nums[i] = Double.parseDouble(val);
					}
					else
					{
						nums[i] = Double.parseDouble("00");
					}
				}
			}

		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}

		return nums;
	}

	public boolean isNumeric(String str)
	{
		// Accepts "12", "-3" and "7.25" but not ".5", "1." or "1e3", so chartDraw drops values in
		// those forms.
		return str.matches("-?\\d+(\\.\\d+)?"); // match a number with optional
												// '-' and decimal.
	}

	/*********************************************************************************
	 * Web Service integration
	 **************************************************************************************/

	private void webcallGetTrendChartData(final String SpinnerParamName,
			String paramId, String tempId, String fromDate, String toDate)
	{
		try
		{
			// The customer code comes from stored preferences; the request also sends the text
			// "10", the sort text "TestDate ASC", and the converted dates.
			VolleyIntialization v = new VolleyIntialization(this, true, true);

			String strCustomerCode = (String) CM.getSp(this,
					"CustomerCode", "");
			String drpParameterId = paramId;
			String drpTotalRecords = "10";
			String strAsc = "TestDate ASC";
			String strTemplateId = tempId;
			String strGetFromDate = fromDate;
			String strGetToDate = toDate;

			WebService.SetChartTrendData(v, strCustomerCode, drpParameterId,
					drpTotalRecords, strAsc, strTemplateId, strGetFromDate,
					strGetToDate, new OnVolleyHandler()
					{

						@Override
						public void onVollySuccess(String response)
						{
							// A response that arrives after the activity has started finishing is
							// dropped, so no chart or popup is built for a closing screen.
							if (!isFinishing())
							{
								KcsLog.i("WebCalls",
										"webcallGetTrendChartData :- "
												+ response);

								// The parameter name is captured when the call is made and becomes
								// the chart title.
								getResponseForSetTrend(response,
										SpinnerParamName);
							}
						}

						@Override
						public void onVollyError(String error)
						{
							KcsLog.i("WebCalls", error);

							// Errors are only shown; the previous chart, if any, stays in place.
							CM.showPopupCommonValidation(
									ViewHealthChartTrendBase.this, error, false);

						}
					});
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private void getResponseForSetTrend(String response, String spinnerParamName)
	{

		// A Status of "Fail" shows the response's ErrorText and leaves the current chart alone.
		String strIsSucess = CM.getValueFromJson("Status", response);
		if (strIsSucess.equalsIgnoreCase("Fail"))
		{
			CM.showPopupCommonValidation(this, CM
					.getValueFromJson("ErrorText", response), false);
		}
		else
		{
			try
			{

				Model_Main model_main = CM.JsonParse(new Model_Main(),
						response);

				ArrayList<Model_GetTrendChart> mListChart = model_main.mListChartResult;

				// An empty or missing result clears the chart before showing the ErrorText, so
				// stale data from an earlier range is not left on screen.
				if (mListChart == null || mListChart.size() <= 0)
				{
					String strError = CM.getValueFromJson("ErrorText",
							response);

					mChartContainerLnr.removeAllViews();

					CM.showPopupCommonValidation(this, strError, false);
				}
				else
				{

					chartDraw(mListChart, spinnerParamName);
				}
			}
			catch (IOException e)
			{
				// Parse failures show the exception message and leave the current chart untouched.
				CM.showPopupCommonValidation(mActivity,
						e.getMessage(), false);
			}
			catch (XmlPullParserException e)
			{
				CM.showPopupCommonValidation(mActivity,
						e.getMessage(), false);
			}

		}

	}

	/**
	 * Keeps only results whose FieldValue passes isNumeric, adding date and value together so
	 * their indexes line up; values "7", "n/a", "9" give two points. Both lists are replaced on
	 * every call before openChart draws them.
	 */
	private void chartDraw(ArrayList<Model_GetTrendChart> listChart,
			String spinnerParamName)
	{
		mDateList = new ArrayList<String>();
		mFieldValueList = new ArrayList<String>();

		for (Model_GetTrendChart model : listChart)
		{
			String checkNumeric = model.FieldValue;
			if (isNumeric(checkNumeric))
			{
				mDateList.add(model.TestDate);
				mFieldValueList.add(model.FieldValue);
			}

		}
		openChart(spinnerParamName, mFieldValueList);
	}
}
