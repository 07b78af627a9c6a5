/*
 * Tests lab reports from the My Reports tile under Robolectric: browsing by date, adding each
 * typed report and a template report, opening a report and its trend chart, downloading and
 * mailing the day's report, form checks, the empty state and the offline refusal. Each test has
 * its own AppHost and a home set by openReports or signIn. addReport fills a form at 13:05 with a
 * unique value. keptReport finds that value's record in the server's JSON, and waitForPopup
 * dismisses the app's alert so later steps are not blocked by it.
 */
package com.health.reports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewAddOtherReport;
import com.health.activity.ViewHealthChartTrend;
import com.health.activity.ViewLabReports;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lab reports. */
@RunWith(RobolectricTestRunner.class)
public class LabReportsTest {

	private final AppHost host = new AppHost();
	private Activity home;

	/**
	 * Picking a date loads that day's rows. The field must show the picked date and the list the
	 * lipid row with its status.
	 */
	@Test
	public void browsesReportsByTestDate() {
		openReports();
		host.pick(home, home.findViewById(R.id.myreport_edtDate), "07/03/2024");
		host.idleUntil(() -> host.visibleTexts().contains("LIPID"));
		assertEquals("07/03/2024", text(R.id.myreport_edtDate));
		assertTrue(host.visibleTexts().contains("Completed"));
	}

	/**
	 * Each forms row holds the menu tile, date field, time field, value field, submit button, and
	 * the expected template name, parameter name and reference range. For every row the menu is
	 * made current again and the form opened and filled. The record found by its value must carry
	 * the template, the value's own parameter and range, and the 13:05 time addReport sets.
	 */
	@Test
	public void addsEveryTypedReportWithItsAfternoonTime() throws Exception {
		openReports();
		host.click(R.id.icon_add);
		Activity menu = host.follow();
		Object[][] forms = {
				{R.id.addreport_rltvBlood, R.id.addtestreport_edttestdate, R.id.addtestreport_edttesttime, 1, R.id.addtestreport_btnSubmit, "BLOOD", "Haemoglobin", "13 - 17 g/dL"},
				{R.id.addreport_rltvGlucose, R.id.addglucose_edttestdate, R.id.addglucose_edttesttime, R.id.addglucose_edtfastingbloodsugar, R.id.addglucose_btnSubmit, "GLUCOSE", "Fasting Blood Sugar FBS", "70 - 100 mg/dL"},
				{R.id.addreport_rltvLipid, R.id.addlipid_edttestdate, R.id.addlipid_edttesttime, R.id.addlipid_edtcholesterol, R.id.addlipid_btnSubmit, "LIPID", "Cholesterol", "< 200 mg/dL"},
				{R.id.addreport_rltvThyroid, R.id.addthyroid_edttestdate, R.id.addthyroid_edttesttime, R.id.addthyroid_edttsh, R.id.addthyroid_btnSubmit, "THYROID", "TSH", "0.4 - 4.0 mIU/L"},
				{R.id.addreport_rltvKidney, R.id.addtestreport_edttestdate, R.id.addtestreport_edttesttime, 1, R.id.addtestreport_btnSubmit, "KIDNEY", "Blood Urea", "15 - 40 mg/dL"},
				{R.id.addreport_rltvLiver, R.id.addliver_edttestdate, R.id.addliver_edttesttime, R.id.addliver_edtbilirubin, R.id.addliver_btnSubmit, "LIVER", "Total Bilirubin", "0.1 - 1.2 mg/dL"},
				{R.id.addreport_rltvVitamin, R.id.addvitamin_edttestdate, R.id.addvitamin_edttesttime, R.id.addvitamin_edtvitamind3, R.id.addvitamin_btnSubmit, "VITAMIN", "Vitamin D3", "20 - 50 ng/mL"},
				{R.id.addreport_rltvBone, R.id.addbone_edttestdate, R.id.addbone_edttesttime, R.id.addbone_edtphospate, R.id.addbone_btnSubmit, "BONE", "Phosphate", "2.5 - 4.5 mg/dL"},
				{R.id.addreport_rltvPregnancy, R.id.addpregnancy_edttestdate, R.id.addpregnancy_edttesttime, R.id.addpregnancy_edtpregnancyhistory, R.id.addpregnancy_btnSubmit, "PREGNANCY DETAILS", "PregnancyHistory", ""}};
		for (Object[] form : forms) {
			// A fresh value per form, so keptReport cannot match a record saved for an earlier
			// form.
			String value = unique();
			host.current = menu;
			host.click((Integer) form[0]);
			host.follow();
			addReport((Integer) form[1], (Integer) form[2], (Integer) form[3], (Integer) form[4], value);
			JsonObject kept = keptReport(value);
			assertEquals(form[5], kept.get("templateName").getAsString());
			// The value is kept under its own name, beside the reference range of its own parameter.
			for (JsonElement param : kept.getAsJsonArray("_params")) {
				if (value.equals(param.getAsJsonObject().get("result").getAsString())) {
					assertEquals(form[6], param.getAsJsonObject().get("parameterName").getAsString());
					assertEquals(form[7], param.getAsJsonObject().get("Displayvalue").getAsString());
				}
			}
			// The assertion message shows the stored test date when its time part is not 13:05:00.
			assertTrue(kept.get("testDate").getAsString(), kept.get("testDate").getAsString().endsWith("T13:05:00"));
		}
	}

	/**
	 * The template is chosen in a second activity whose result is forwarded to the form by hand,
	 * because Robolectric does not deliver a finished activity's result to its caller. The kept
	 * report must be named for the template, with pH as its first parameter.
	 */
	@Test
	public void addsOtherReportFromTemplate() throws Exception {
		openReports();
		host.click(R.id.icon_add);
		host.follow();
		host.click(R.id.addreport_rltvOther);
		Activity form = host.follow();
		assertEquals(ViewAddOtherReport.class, form.getClass());
		host.click(R.id.edt_select);
		Activity picker = host.followWhenStarted();
		host.idleUntil(() -> host.findText(picker, "Urine Routine") != null);
		host.clickText(picker, "Urine Routine");
		shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		host.current = form;
		// The form is ready once its main layout holds three children. The value then goes into
		// the child at index 1.
		host.idleUntil(() -> ((ViewGroup) form.findViewById(R.id.lnr_add_other_main)).getChildCount() == 3);
		String value = unique();
		host.type(R.id.edt_other_date, today());
		((TextView) ((ViewGroup) form.findViewById(R.id.lnr_add_other_main)).getChildAt(1).findViewById(R.id.edt_other_value)).setText(value);
		host.click(R.id.addother_btnSubmit);
		waitForPopup(string(R.string.common_recordsuccess));
		JsonObject kept = keptReport(value);
		assertEquals("Urine Routine", kept.get("templateName").getAsString());
		assertEquals("pH", kept.getAsJsonArray("_params").get(0).getAsJsonObject().get("parameterName").getAsString());
	}

	/**
	 * A glucose report is added, the menu is finished and home is resumed. The GLUCOSE row must
	 * open a report showing the value, and the calculator icon must open a trend screen whose
	 * container holds exactly one chart view.
	 */
	@Test
	public void opensAnAddedReportAndItsTrendChart() {
		openReports();
		host.click(R.id.icon_add);
		Activity menu = host.follow();
		host.click(R.id.addreport_rltvGlucose);
		host.follow();
		String value = unique();
		addReport(R.id.addglucose_edttestdate, R.id.addglucose_edttesttime, R.id.addglucose_edtfastingbloodsugar,
				R.id.addglucose_btnSubmit, value);
		// The menu is finished so backTo reaches home.
		menu.finish();
		host.backTo(home);
		host.idleUntil(() -> host.findText(home, "GLUCOSE") != null);
		host.clickText(home, "GLUCOSE");
		Activity report = host.follow();
		assertEquals(ViewLabReports.class, report.getClass());
		assertTrue(host.visibleTexts().contains(value));
		host.click(R.id.icon_calculator);
		Activity trend = host.follow();
		assertEquals(ViewHealthChartTrend.class, trend.getClass());
		host.findText(trend, "");
		host.idleUntil(() -> ((ViewGroup) trend.findViewById(R.id.chart_container)).getChildCount() == 1);
		assertTrue(((ViewGroup) trend.findViewById(R.id.chart_container)).getChildAt(0) instanceof org.achartengine.GraphicalView);
	}

	/**
	 * Download tapping loads a PDF URL into the report web view. The test then tells the view's
	 * client that the page started, and the client must show the download-success dialog. Its OK
	 * starts a PDF view intent through the app's file provider.
	 */
	@Test
	public void downloadsTheDayReportPdfAndOpensIt() {
		openReports();
		clickInReports(R.id.icon_download);
		clickInReports(R.id.icon_download);
		WebView page = home.findViewById(R.id.myreport_webview);
		host.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.endsWith(".pdf"));
		// The host's web engine starts loading the page: the app's client is told, as a WebView would.
		shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
		host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn) != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.report_download_success),
				((TextView) offer.findViewById(R.id.dialog_commonmsg_txtHeader)).getText().toString());
		offer.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals("com.health.provider", view.getData().getAuthority());
	}

	/**
	 * A malformed address is refused with the valid-email message, and the same dialog then takes
	 * a valid address. The mailed day's report must hold the lipid result and its range. A date
	 * with no report is then refused through the same share path.
	 */
	@Test
	public void emailsTheDayReportOnlyToAValidAddress() throws Exception {
		openReports();
		host.pick(home, home.findViewById(R.id.myreport_edtDate), "07/03/2024");
		// The share icon is kept hidden in this build; its handler is what a tap would run.
		clickInReports(R.id.icon_share);
		Dialog dialog = dialogWith(R.id.dialog_forgot_edtEmail);
		((TextView) dialog.findViewById(R.id.dialog_forgot_edtEmail)).setText("not-an-address");
		dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		assertEquals(string(R.string.msg_validemail), host.lastDialogMessage());
		String mail = "report" + System.nanoTime() + "@mail.example";
		((TextView) dialog.findViewById(R.id.dialog_forgot_edtEmail)).setText(mail);
		dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		waitForPopup(string(R.string.common_report_sharesuccess));
		String body = host.mailTo(mail);
		assertTrue(body, body.contains("LIPID") && body.contains("Cholesterol: 212") && body.contains("< 200 mg/dL"));

		// A date with no report is refused.
		host.type(R.id.myreport_edtDate, "01/01/2001");
		clickInReports(R.id.icon_share);
		dialog = dialogWith(R.id.dialog_forgot_edtEmail);
		((TextView) dialog.findViewById(R.id.dialog_forgot_edtEmail)).setText(mail);
		dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		waitForPopup("No report found for this date.");
	}

	/**
	 * Each listed form is opened from the menu and submitted twice: once with no date, then with
	 * today's date but no value. Each submission is refused with its own message.
	 */
	@Test
	public void reportFormsNeedADateAndOneValue() {
		openReports();
		host.click(R.id.icon_add);
		Activity menu = host.follow();
		int[][] forms = {{R.id.addreport_rltvGlucose, R.id.addglucose_btnSubmit, R.id.addglucose_edttestdate},
				{R.id.addreport_rltvKidney, R.id.addtestreport_btnSubmit, R.id.addtestreport_edttestdate}};
		for (int[] form : forms) {
			host.current = menu;
			host.click(form[0]);
			host.follow();
			host.click(form[1]);
			assertEquals("Please select Date.", host.lastDialogMessage());
			host.type(form[2], today());
			host.click(form[1]);
			assertEquals(string(R.string.common_reportmsg), host.lastDialogMessage());
		}
	}

	/**
	 * This user has no reports, so the no-record view must appear and no waiting popup may be left
	 * showing.
	 */
	@Test
	public void aPatientWithNoReportsSeesTheEmptyMessageAndNoWaitingPopup() {
		home = host.signIn("ben", "Ben@123");
		host.click(R.id.dashboard_myreports_lnr);
		host.idleUntil(() -> home.findViewById(R.id.lnrNorecordfound).isShown());
		assertFalse(host.waitingPopupShows());
	}

	/**
	 * The network is cleared before the tile is tapped, so the no-internet message is expected at
	 * once.
	 */
	@Test
	public void reportsNeedTheInternetWhenNothingIsCached() {
		home = host.signIn("patient", "Patient@123");
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		host.click(R.id.dashboard_myreports_lnr);
		assertEquals(string(R.string.msg_internet_unavailable_msg), host.lastDialogMessage());
	}

	/** Signs in and opens My Reports from the dashboard; waits for the newest day's rows. */
	private void openReports() {
		home = host.signIn("patient", "Patient@123");
		host.click(R.id.dashboard_myreports_lnr);
		// Waits for an adapter holding at least one row, so tests act on a loaded list.
		host.idleUntil(() -> {
			RecyclerView list = home.findViewById(R.id.myreport_recyclermyreport);
			return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
		});
	}

	/** Fills the open report form with today 1:05 PM and one value, saves it and waits for the saved popup. */
	private void addReport(int dateId, int timeId, int valueId, int submitId, String value) {
		host.type(dateId, today());
		// The time field opens its picker on touch. The picker is then set to 13:05 and confirmed.
		host.touch(host.current.findViewById(timeId));
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(13, 5);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.type(valueId, value);
		host.click(submitId);
		waitForPopup(string(R.string.common_recordsuccess));
	}

	private void waitForPopup(String message) {
		// Waits until the latest alert dialog is showing with the given message. It then presses
		// the positive button and idles, so the app's follow-up runs.
		host.idleUntil(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && message.equals(host.lastDialogMessage());
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
	}

	/** The report the stand-in server kept with the given result value. */
	private JsonObject keptReport(String value) throws Exception {
		// Parses the server state, walks tables.reports and each report's _params, and returns the
		// first report that has a parameter whose result equals the value. No match fails the
		// test.
		JsonObject state = JsonParser.parseString(host.serverState()).getAsJsonObject();
		for (JsonElement report : state.getAsJsonObject("tables").getAsJsonArray("reports")) {
			for (JsonElement param : report.getAsJsonObject().getAsJsonArray("_params")) {
				if (value.equals(param.getAsJsonObject().get("result").getAsString())) {
					return report.getAsJsonObject();
				}
			}
		}
		throw new AssertionError("the server kept no report with " + value);
	}

	/** Clicks a view of the reports screen itself (the home header has views with the same ids). */
	private void clickInReports(int id) {
		host.fragment().getView().findViewById(id).performClick();
		// Any permissions the tap requests are granted and the host is idled, so the click's whole
		// effect is in place when this returns.
		host.grantRequestedPermissions();
		host.idle();
	}

	/** The shown dialog holding a view with the given id. */
	private static Dialog dialogWith(int id) {
		// Returns the first dialog that is still showing and holds the view; dismissed dialogs are
		// skipped.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(id) != null) {
				return dialog;
			}
		}
		throw new AssertionError("no dialog with that view is shown");
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static String today() {
		// Today's date in the dd/MM/yyyy form the tests type into date fields.
		return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
	}

	private static String unique() {
		// Gives a seven-digit value for a non-negative clock: a nanoTime of 123456789012 leaves
		// 789012, which becomes "1789012".
		return String.valueOf(System.nanoTime() % 1000000 + 1000000);
	}
}
