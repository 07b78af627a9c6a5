/*
 * Drives the doctor and hospital screens end to end through one AppHost, which signs in, types,
 * clicks, follows started activities and reports the visible texts. Each test signs in first; the
 * search box and button then filter the patient list, and openReportsOf taps a patient row and
 * waits on the report screen. Later checks go through Robolectric shadows for the web view,
 * dialogs, started intents and the connectivity manager, and act on whatever activity host.current
 * holds at that moment. The paging test writes its own patients and appointments to the server
 * before searching for them.
 */
package com.health.stakeholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewLabReports;
import com.health.activity.ViewLogin;
import com.health.activity.ViewStakeHolderDoctor;
import com.health.activity.ViewStakeHolderHospital;
import com.health.activity.ViewStakeHolderReport;
import com.health.utils.CM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doctor and hospital accounts: patient search, a patient's reports, download, share, logout. */
@RunWith(RobolectricTestRunner.class)
public class StakeHolderTest {

	/**
	 * JUnit makes a new instance for each test method, so each test starts with a fresh host and
	 * no signed-in screen from another test.
	 */
	private final AppHost host = new AppHost();

	@Test
	public void doctorSearchesPatientsAndOpensALabReportByDate() {
		// The doctor screen's unfiltered list already shows Anna Smith before any search is made.
		assertEquals(ViewStakeHolderDoctor.class, host.signIn("doctor", "Doctor@123").getClass());
		assertTrue(host.visibleTexts().contains("Anna Smith"));
		host.type(R.id.edt_stack_holder, "Alex");
		host.click(R.id.btn_stack_holder);
		List<String> texts = host.visibleTexts();
		assertTrue(texts.toString(), texts.contains("Alex Morgan"));
		// The search replaces the list rather than adding to it, so the earlier patient must be
		// gone.
		assertFalse(texts.contains("Anna Smith"));

		openReportsOf("Alex Morgan");
		assertTrue(host.visibleTexts().contains("GLUCOSE"));
		// Picking a date filters the reports to that day: LIPID appears and GLUCOSE, shown before,
		// drops out.
		host.pick(host.current, host.current.findViewById(R.id.myreport_edtDate), "07/03/2024");
		texts = host.visibleTexts();
		assertTrue(texts.toString(), texts.contains("LIPID"));
		assertFalse(texts.contains("GLUCOSE"));

		host.clickText(host.current, "LIPID");
		Activity lab = host.followWhenStarted();
		assertEquals(ViewLabReports.class, lab.getClass());
		// The lab screen fills in after it starts, so the test idles until the Cholesterol text
		// exists instead of asserting at once.
		host.idleUntil(() -> host.findText(lab, "Cholesterol") != null);
	}

	@Test
	public void doctorOpensAPatientWithNoReportsAndNoWaitingPopupStays() {
		host.signIn("doctor", "Doctor@123");
		host.type(R.id.edt_stack_holder, "Ben");
		host.click(R.id.btn_stack_holder);
		openReportsOf("Ben Carter");
		// The empty-state view appears once the reports request ends, and the waiting popup must
		// be closed by then, not left over the empty screen.
		host.idleUntil(() -> host.current.findViewById(R.id.lnrNorecordfound).isShown());
		assertFalse(host.waitingPopupShows());
	}

	@Test
	public void hospitalSearchesPatientRecords() {
		assertEquals(ViewStakeHolderHospital.class, host.signIn("hospital", "Hospital@123").getClass());
		// The hospital search also matches a mobile number, and only the patient with that number
		// stays listed.
		host.type(R.id.edt_stack_holder, "9000000004");
		host.click(R.id.btn_stack_holder);
		List<String> texts = host.visibleTexts();
		assertTrue(texts.toString(), texts.contains("Anna Smith"));
		assertFalse(texts.contains("Alex Morgan"));
	}

	@Test
	public void downloadsAPatientReportAndOpensItInAViewer() {
		host.signIn("hospital", "Hospital@123");
		host.type(R.id.edt_stack_holder, "Alex");
		host.click(R.id.btn_stack_holder);
		openReportsOf("Alex Morgan");
		host.click(R.id.icon_download);
		WebView web = host.current.findViewById(R.id.myreport_webview);
		// Tapping download loads a URL into the web view later, so the test waits for a last
		// loaded URL before checking that it ends in .pdf.
		host.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.endsWith(".pdf"));
		// The page load starts as the web view would report it.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		// The started page load leads to a message dialog with an OK button; the test waits until
		// it shows, then presses OK.
		host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		// The intent comes from the application's started-activity queue, so it is the first one
		// started after OK, and it must ask to view a PDF.
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
	}

	@Test
	public void emailsAPatientReportAfterCheckingTheAddress() {
		host.signIn("doctor", "Doctor@123");
		openReportsOf("Alex Morgan");
		host.click(R.id.icon_share);
		Dialog share = ShadowDialog.getLatestDialog();
		TextView email = share.findViewById(R.id.dialog_forgot_edtEmail);
		View ok = share.findViewById(R.id.dialog_commonmsg_txtOkBtn);
		// With the field empty, OK gives the enter-address message; a malformed address then gives
		// the valid-email message; only a well-formed one sends the share.
		ok.performClick();
		assertEquals(host.current.getString(R.string.common_enteremailaddress), host.lastDialogMessage());
		email.setText("not-an-address");
		ok.performClick();
		assertEquals(host.current.getString(R.string.msg_validemail), host.lastDialogMessage());
		email.setText("care@portal.example");
		ok.performClick();
		// Waited for rather than asserted, because the success message comes only after the share
		// request returns.
		host.idleUntil(() -> host.current.getString(R.string.common_report_sharesuccess).equals(host.lastDialogMessage()));
	}

	@Test
	public void doctorLogoutAsksFirstAndHospitalLogoutDoesNot() {
		host.signIn("doctor", "Doctor@123");
		host.click(R.id.txt_logout);
		assertEquals(host.current.getString(R.string.msg_logout), host.lastDialogMessage());
		// The login flag stays true while the confirm dialog is open; only its positive button
		// clears it and leads to the login screen.
		assertTrue((Boolean) CM.getSp(host.current, "isLogin", false));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		assertFalse((Boolean) CM.getSp(host.current, "isLogin", false));
		assertEquals(ViewLogin.class, host.follow().getClass());

		host.signIn("hospital", "Hospital@123");
		// The reset keeps a dialog left from the doctor's logout from being taken for one raised
		// by the hospital's.
		ShadowAlertDialog.reset();
		host.click(R.id.txt_logout);
		// The hospital logout raises no confirm dialog and clears the flag at once.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse((Boolean) CM.getSp(host.current, "isLogin", false));
		assertEquals(ViewLogin.class, host.follow().getClass());
	}

	@Test
	public void searchButtonNeedsInternetAndAnUnknownNameListsNobody() {
		host.signIn("hospital", "Hospital@123");
		host.type(R.id.edt_stack_holder, "Alex");
		ConnectivityManager manager = (ConnectivityManager) host.current.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager network = shadowOf(manager);
		// The current network info is saved so it can be restored after the offline click.
		NetworkInfo online = manager.getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		host.click(R.id.btn_stack_holder);
		assertFalse(host.visibleTexts().contains("Alex Morgan"));
		network.setActiveNetworkInfo(online);
		host.click(R.id.btn_stack_holder);
		assertTrue(host.visibleTexts().contains("Alex Morgan"));
		host.type(R.id.edt_stack_holder, "nobody-by-this-name");
		host.click(R.id.btn_stack_holder);
		assertFalse(host.visibleTexts().contains("Alex Morgan"));
		assertTrue(host.visibleTexts().contains("No record found"));
	}

	@Test
	public void aNewSearchPagesThroughAllItsMatchesAfterAnEarlierListEnded() throws Exception {
		// The nano-clock surname and a random year from 2100 to 2899 give each run its own
		// patients and appointment dates for the search to match.
		String surname = "Pager" + System.nanoTime();
		int year = 2100 + new java.util.Random().nextInt(800);
		for (int i = 0; i < 12; i++) {
			String answer = AppHost.post("NewPatient/SetNewPatientVTwo", "{\"firstName\":\"P" + i + "\",\"lastName\":\"" + surname
					+ "\",\"dOB\":\"1990-Jan-15\",\"gender\":\"F\",\"mobile\":\"\",\"email\":\"" + surname + i + "@example.com\"}");
			// The regex keeps the HC-prefixed customer code from the reply; if no match is found,
			// replaceAll returns the whole reply unchanged.
			String code = answer.replaceAll("(?s).*\"CustomerCode\":\"(HC\\d+)\".*", "$1");
			// Appointment days run from 10-Jan for i = 0 to 21-Jan for i = 11 of the chosen year,
			// one per patient.
			AppHost.post("BookAppointment/SetBookAppointment", "{\"CustomerCode\":\"" + code + "\",\"DoctorId\":\"11\",\"HospitalAddressId\":\"101\","
					+ "\"AppointmentDate\":\"" + (10 + i) + "-Jan-" + year + "\",\"AppointmentTime\":\"09:30 AM\"}");
		}
		for (String[] account : new String[][]{{"hospital", "Hospital@123"}, {"doctor", "Doctor@123"}}) {
			host.signIn(account[0], account[1]);
			// The search runs twice per account, so the second one starts after the first list has
			// already reached its end and must still page through all twelve.
			for (int search = 0; search < 2; search++) {
				host.type(R.id.edt_stack_holder, surname);
				host.click(R.id.btn_stack_holder);
				RecyclerView list = host.current.findViewById(R.id.stack_holder_recyclerview);
				// Twelve matches arrive as a first page of ten, and scrolling to the end loads the
				// last two.
				assertEquals(10, list.getAdapter().getItemCount());
				host.scrollToEnd(list);
				// The account name is the failure message, naming the account whose paging fell
				// short.
				assertEquals(account[0], 12, list.getAdapter().getItemCount());
			}
			// The hospital's logout asks nothing, so the doctor signs in next from the launcher.
			host.click(R.id.txt_logout);
		}
	}

	/** Taps the patient row with the given name and follows to the report screen. */
	private void openReportsOf(String name) {
		host.clickText(host.current, name);
		// followWhenStarted returns the activity started by the row tap, which must be the report
		// screen; the idle lets its first load run.
		assertEquals(ViewStakeHolderReport.class, host.followWhenStarted().getClass());
		host.idle();
	}
}
