/*
 * Signs in as a patient, opens the health calculator and drives its add, date-pick, goal, delete,
 * chart and tips screens through AppHost. Results load asynchronously after each pick or save, so
 * the helpers wait on visible text instead of fixed delays. Each helper returns current to home,
 * so the next step starts on the calculator. The spinner helpers pass positions to setSelection,
 * and the expected indices read those positions as centimetres and kilograms: 78 at 170 gives 78 /
 * 1.70² = 26.99.
 */
package com.health.health;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.AppHost;
import com.health.R;
import com.health.fragment.FragHealthCalculator;
import com.health.utils.CM;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health calculator: results by date, body dimensions, delete, goals, the chart and the tips pages. */
@RunWith(RobolectricTestRunner.class)
public class HealthCalculatorTest {

	private final AppHost host = new AppHost();
	private Activity home;

	@Test
	public void addsBodyDimensionsShowsResultsThenDeletes() {
		openCalculator();
		host.click(R.id.icon_add);
		Activity form = host.followWhenStarted();
		host.click(R.id.addbodydimension_btnCalculate);
		// The date is checked before the height, so the missing-date message comes first;
		// accepting the picker's default day then brings up the height message.
		assertEquals("Please enter date.", host.lastDialogMessage());
		host.touch(form.findViewById(R.id.addbodydimension_lnrDate));
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		host.click(R.id.addbodydimension_btnCalculate);
		assertEquals("Please enter height (cms).", host.lastDialogMessage());
		// 64 kg at 160 cm is a BMI of 24.999..., shown as 25.00: its band is the one of 25.00.
		saveBodyDimensions(form, 160, 64, 85, 95, 4);
		// After a save the calculator shows the new day, so the test waits for today's date before
		// reading the index.
		String today = CM.getCurrentDate("dd/MM/yyyy");
		host.idleUntil(() -> today.equals(text(R.id.helth_calcy_edtDate)));
		assertEquals("25.00", text(R.id.row_body_mass_index_value));
		assertEquals("(Overweight)", text(R.id.row_body_mass_index_value_str));

		// Deleting today's results is confirmed by the shown date moving away from today.
		deleteShownResultsOf(today);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void picksEarlierDateAndShowsItsResults() {
		openCalculator();
		// At 320 dp wide the header's title shows whole, left of the graph and add icons the calculator shows.
		TextView title = home.findViewById(R.id.common_header_txtheader);
		// getLocationInWindow gives each view's x position; the title's left x plus its measured
		// text width must not pass the graph icon's left x. Native graphics mode makes measureText
		// use real font metrics.
		int[] titleAt = new int[2], graphAt = new int[2];
		title.getLocationInWindow(titleAt);
		home.findViewById(R.id.icon_calculator_graph).getLocationInWindow(graphAt);
		assertTrue(titleAt[0] + title.getPaint().measureText(title.getText().toString()) <= graphAt[0]);
		// Picking an earlier measured day shows its stored index, and the date field keeps the
		// picked value.
		showResultsOf("15/01/2024", "27.68");
		assertEquals("15/01/2024", text(R.id.helth_calcy_edtDate));
	}

	@Test
	public void setsGoalThenChartPlotsActualAgainstGoal() {
		openCalculator();
		// A goal whose measurement is then deleted gives way to the goal set on the next measured day.
		host.click(R.id.icon_add);
		Activity form = host.followWhenStarted();
		host.touch(form.findViewById(R.id.addbodydimension_lnrDate));
		DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate counts months from 0, so 2 is the third month, the one the result string
		// below names.
		day.getDatePicker().updateDate(2024, 2, 15);
		day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		// 78 / (1.70 × 1.70) = 26.99, the index the next step waits for.
		saveBodyDimensions(form, 170, 78, 90, 99, 3);
		showResultsOf("15/03/2024", "26.99");
		setGoalWeight("15/03/2024", 74);
		// The same date is picked again after the goal screen closes, so the calculator shows it
		// before its results are deleted.
		showResultsOf("15/03/2024", "26.99");
		deleteShownResultsOf("15/03/2024");
		// Another measured day is shown before the second goal is set on it.
		showResultsOf("15/06/2024", "26.30");
		setGoalWeight("15/06/2024", 70);

		host.click(R.id.icon_calculator_graph);
		Activity chart = host.followWhenStarted();
		// Moving the from-date back to the first day of the year makes the range cover the
		// measured days that remain.
		host.click(R.id.from_selectDate);
		DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
		from.getDatePicker().updateDate(2024, 0, 1);
		from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ViewGroup container = (ViewGroup) chart.findViewById(R.id.chart_container);
		// The chart is drawn later, so the test waits until the container holds exactly one
		// GraphicalView.
		host.idleUntil(() -> container.getChildCount() == 1 && container.getChildAt(0) instanceof GraphicalView);
		XYMultipleSeriesDataset data = ReflectionHelpers.getField(container.getChildAt(0), "dataset");
		XYSeries actual = data.getSeriesAt(0);
		XYSeries target = data.getSeriesAt(1);
		// Series 0 is the actual weight and series 1 the goal. The deleted day's 78 kg and its 74
		// kg goal are absent, leaving two points in each series, with 70 as the goal set
		// afterwards.
		assertEquals(80, actual.getY(0), 0.001);
		assertEquals(76, actual.getY(1), 0.001);
		assertEquals(72, target.getY(0), 0.001);
		assertEquals(70, target.getY(1), 0.001);
		assertEquals(2, target.getItemCount());
	}

	@Test
	public void mealPlanAndInfoPagesOpenFromCalculator() throws Exception {
		openCalculator();
		host.click(R.id.lnr_metabolic_mealplan);
		Activity tips = host.followWhenStarted();
		WebView page = (WebView) tips.findViewById(R.id.detailhealthtips_webview);
		// The meal-plan page is loaded as HTML data rather than by URL, so the test polls the last
		// loaded data for its text.
		host.idleUntil(() -> shadowOf(page).getLastLoadData() != null
				&& shadowOf(page).getLastLoadData().data.contains("Eat vegetables"));

		host.current = home;
		host.click(R.id.health_calcy_imgInfo);
		Activity info = host.followWhenStarted();
		WebView infoPage = (WebView) info.findViewById(R.id.detailhealthtips_webview);
		// The info page is loaded by URL; opening that URL checks that it is served with status
		// 200 and contains the expected text. The \\A delimiter makes Scanner read the whole body
		// as one token.
		HttpURLConnection served = (HttpURLConnection) new URL(shadowOf(infoPage).getLastLoadedUrl()).openConnection();
		assertEquals(200, served.getResponseCode());
		assertTrue(new Scanner(served.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("Body mass index"));
	}

	@Test
	public void offlineWithoutStoredResultsRefusesCalculator() {
		home = host.signIn("patient", "Patient@123");
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as offline; with no stored results, the calculator refuses
		// to open and shows the unavailable message.
		shadowOf(cm).setActiveNetworkInfo(null);
		host.click(R.id.dashboard_calculator);
		assertEquals(home.getString(R.string.msg_internet_unavailable_msg), host.lastDialogMessage());
		assertTrue(!(host.fragment() instanceof FragHealthCalculator));
	}

	private void openCalculator() {
		home = host.signIn("patient", "Patient@123");
		host.click(R.id.dashboard_calculator);
		assertTrue(host.fragment() instanceof FragHealthCalculator);
		// The date field being filled is the sign that the first results have loaded.
		host.idleUntil(() -> !text(R.id.helth_calcy_edtDate).isEmpty());
	}

	/** Picks the body-dimension spinners' values, calculates and returns to the calculator once the form closes. */
	private void saveBodyDimensions(Activity form, int height, int weight, int waist, int hips, int activityLevel) {
		select(R.id.addbodydimension_spinnerheight, height);
		select(R.id.addbodydimension_spinnerweight, weight);
		select(R.id.addbodydimension_spinnerwaist, waist);
		select(R.id.addbodydimension_spinnerhips, hips);
		select(R.id.addbodydimension_spinneractivitylevel, activityLevel);
		host.click(R.id.addbodydimension_btnCalculate);
		// Waits until the form finishes, then backTo makes home the current activity again.
		host.idleUntil(form::isFinishing);
		host.backTo(home);
	}

	/** Picks the measured date in the calculator and waits for its body mass index. */
	private void showResultsOf(String date, String bodyMassIndex) {
		host.pick(home, home.findViewById(R.id.helth_calcy_edtDate), date);
		host.idleUntil(() -> bodyMassIndex.equals(text(R.id.row_body_mass_index_value)));
	}

	/** Sets a goal weight on the shown date and returns to the calculator once the goal screen closes. */
	private void setGoalWeight(String date, int weight) {
		host.click(R.id.row_setgoal);
		Activity goal = host.followWhenStarted();
		assertEquals(date, text(R.id.setgoal_edtSetDate));
		select(R.id.setgoal_spinnerweight, weight);
		host.click(R.id.setgoal_btnsubmit);
		host.idleUntil(goal::isFinishing);
		host.backTo(home);
	}

	/** Deletes the shown results of the date with Yes and waits for the calculator to move off it. */
	private void deleteShownResultsOf(String date) {
		host.click(R.id.health_calcy_delete_imageview);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		// The calculator moving off the deleted date is the sign that the delete has finished.
		host.idleUntil(() -> !date.equals(text(R.id.helth_calcy_edtDate)));
	}

	/**
	 * position is a spinner index, passed to setSelection as it is.
	 */
	private void select(int spinner, int position) {
		((Spinner) host.current.findViewById(spinner)).setSelection(position);
	}

	private String text(int id) {
		return ((TextView) host.current.findViewById(id)).getText().toString();
	}
}
