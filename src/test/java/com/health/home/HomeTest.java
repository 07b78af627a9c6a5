/*
 * Exercises the signed-in shell through AppHost, each test starting with a fresh sign-in of a
 * seeded account against the server whose JSON state host.serverState() exposes. Tests check the
 * UI against the local database tables or against that state, often through regular expressions
 * over the raw JSON. Tests that change server data either put it back, as the password test does,
 * or create names from System.nanoTime so reruns do not collide. Started activities are not
 * launched on their own: tests take them from the start queue through host.follow,
 * followWhenStarted, start or nextStarted. Private helpers at the end cover sign-up with the
 * mailed OTP, the password screens, reading the shown ViewPager page and reading TextView text.
 */
package com.health.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewBaseActivity;
import com.health.activity.ViewChangePassword;
import com.health.activity.ViewEmergencyCall;
import com.health.activity.ViewHealthCalculatorLineChart;
import com.health.activity.ViewLogin;
import com.health.activity.ViewNotification;
import com.health.activity.ViewQuestions;
import com.health.activity.ViewWelcomeTabs;
import com.health.database.Tbl_Appointment;
import com.health.database.Tbl_EmergencyContact;
import com.health.database.Tbl_Notification;
import com.health.database.Tbl_UserData;
import com.health.fragment.FragAddMember;
import com.health.fragment.FragDashboard;
import com.health.fragment.FragFeedback;
import com.health.fragment.FragFeelingLog;
import com.health.fragment.FragHealthyBits;
import com.health.fragment.FragHelp;
import com.health.fragment.FragMyProfile;
import com.health.fragment.FragSetting;
import com.health.fragment.FragVaccination;
import com.health.utils.CM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in shell: dashboard, drawer, header, settings, family accounts, questionnaire, logout, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own host.
	 */
	private final AppHost host = new AppHost();

	@Test
	public void dashboardShowsBannersLatestMessageNextAppointmentDiaryAndTips() {
		Activity home = host.signIn("patient", "Patient@123");
		assertTrue(host.fragment() instanceof FragDashboard);
		ViewPager banners = home.findViewById(R.id.pager_banner);
		// The banner adapter is set only when the data arrives; the seeded data yields two
		// banners.
		host.idleUntil(() -> banners.getAdapter() != null);
		assertEquals(2, banners.getAdapter().getCount());
		// The latest message is the newest notification the server gave.
		host.idleUntil(() -> Tbl_Notification.SelectAll().size() > 0);
		assertEquals(Tbl_Notification.SelectAll().get(0).Messege, text(home, R.id.dashboard_txtNotificationTitle));
		// Next appointment: the first upcoming one; the badge counts those with an alarm.
		host.idleUntil(() -> !text(home, R.id.dashboard_txt_appointname).isEmpty());
		// The view shows the trimmed name, so the table value is trimmed before comparing.
		assertEquals(Tbl_Appointment.SelectUpcomingAppointmentList("1").get(0).Name.trim(), text(home, R.id.dashboard_txt_appointname));
		assertTrue(home.findViewById(R.id.dashboard_txt_appointname).isShown());
		// The reminder badge must be visible exactly when at least one upcoming appointment has
		// IsSetAlarm "true" in any letter case; comparing the two booleans checks both directions.
		long alarms = Tbl_Appointment.SelectUpcomingAppointmentList("1").stream()
				.filter(a -> "true".equalsIgnoreCase(a.IsSetAlarm)).count();
		assertEquals(alarms > 0, home.findViewById(R.id.tv_appointment_reminder).isShown());
		assertEquals(7, ((RecyclerView) home.findViewById(R.id.frag_dashboard_rvHealthDiary)).getAdapter().getItemCount());
		// A tips card opens the healthy bits screen on its tab.
		host.clickText(home, home.getString(R.string.artical));
		assertTrue(host.fragment() instanceof FragHealthyBits);
		assertEquals(1, host.fragment().getArguments().getInt("EditData"));
		assertEquals(home.getString(R.string.screenname_healthybits), text(home, R.id.common_header_txtheader));
	}

	@Test
	public void drawerRowsAndHeaderIconsOpenTheirScreens() {
		Activity home = host.signIn("patient", "Patient@123");
		// Parallel arrays: clicking rows[i] must show screens[i]. The home row comes last, so the
		// loop ends back on the dashboard.
		int[] rows = {R.id.base_lnr_menu, R.id.base_lnr_add_member, R.id.base_lnr_feelinglog, R.id.base_lnr_feedback,
				R.id.base_lnr_faq, R.id.base_lnr_setting, R.id.base_lnr_home};
		Class<?>[] screens = {FragMyProfile.class, FragAddMember.class, FragFeelingLog.class, FragFeedback.class,
				FragHelp.class, FragSetting.class, FragDashboard.class};
		for (int i = 0; i < rows.length; i++) {
			host.click(rows[i]);
			assertEquals(screens[i], host.fragment().getClass());
		}
		assertFalse(home.findViewById(R.id.base_lnr_aboutus).isShown());
		host.click(R.id.base_lnr_rateus);
		// Each nextStarted call takes one intent off the start queue, so every later call sees
		// only the next start.
		Intent market = nextStarted();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.hplus.android", market.getDataString());
		// The header icons start activities rather than swap fragments, so they are checked
		// through the class names of the started intents.
		int[] icons = {R.id.icon_notification, R.id.icon_calling, R.id.icon_calculator_graph};
		Class<?>[] activities = {ViewNotification.class, ViewEmergencyCall.class, ViewHealthCalculatorLineChart.class};
		for (int i = 0; i < icons.length; i++) {
			host.click(icons[i]);
			assertEquals(activities[i].getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void backReturnsToDashboardAndThereAsksToExit() {
		Activity home = host.signIn("patient", "Patient@123");
		host.click(R.id.base_lnr_setting);
		// Back on any other fragment returns to the dashboard instead of closing; idle lets the
		// fragment transaction run before the check.
		home.onBackPressed();
		host.idle();
		assertTrue(host.fragment() instanceof FragDashboard);
		home.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.common_exitmsg), text(exit, R.id.dialog_commonmsg_txtHeader));
		// Cancel must leave the activity open; a second back then shows a fresh dialog whose OK
		// finishes it.
		exit.findViewById(R.id.dialog_commonmsg_txtCancelBtn).performClick();
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void logoutAfterConfirmClearsSessionAndOpensLogin() {
		Activity home = host.signIn("patient", "Patient@123");
		host.click(R.id.base_lnr_logout);
		assertEquals(home.getString(R.string.msg_logout), host.lastDialogMessage());
		// Logout asks through a platform AlertDialog, unlike the common message dialogs, so its
		// positive button is reached through ShadowAlertDialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		assertEquals(ViewLogin.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(home.isFinishing());
		// Logout clears the session: isLogin reads false and CustomerCode reads empty.
		assertFalse((Boolean) CM.getSp(home, "isLogin", false));
		assertEquals("", CM.getSp(home, "CustomerCode", ""));
	}

	@Test
	public void touchLoginSwitchIsKeptInSettings() {
		Activity home = host.signIn("patient", "Patient@123");
		host.click(R.id.base_lnr_setting);
		TextView toggle = home.findViewById(R.id.setting_switch);
		// The switch starts checked for this account; one click writes "false" into the first user
		// row at once, and reopening settings must read it back unchecked.
		assertTrue(((android.widget.CompoundButton) toggle).isChecked());
		toggle.performClick();
		assertEquals("false", Tbl_UserData.SelectAll().get(0).touchLogin);
		host.click(R.id.base_lnr_setting);
		assertFalse(((android.widget.CompoundButton) home.findViewById(R.id.setting_switch)).isChecked());
	}

	@Test
	public void changePasswordFromSettingsShowsServerErrorThenChanges() throws Exception {
		// This test signs in with an account other than the one most tests use, so changing its
		// password does not break their sign-ins.
		Activity home = host.signIn("chloe", "Chloe@123");
		host.click(R.id.base_lnr_setting);
		host.click(R.id.lnr_changepassword);
		Activity change = host.follow();
		assertEquals(ViewChangePassword.class, change.getClass());
		// changePassword returns the text of whichever dialog shows: first the server's error for
		// a wrong current password, then the success text.
		assertEquals("Current password is incorrect.", changePassword("Wrong@123", "Chloe@456"));
		assertEquals(home.getString(R.string.changepassword_success), changePassword("Chloe@123", "Chloe@456"));
		// The server must hold the new password for that user name, in that field order.
		assertTrue(host.serverState().contains("\"userName\":\"chloe\",\"password\":\"Chloe@456\""));
		// Back to the seeded password, on the same screen, for the other tests.
		assertEquals(home.getString(R.string.changepassword_success), changePassword("Chloe@456", "Chloe@123"));
		// OK on the success dialog finishes the screen and asks for the shell again, which is
		// started here by hand from the queued intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		assertTrue(change.isFinishing());
		Activity after = host.start(nextStarted());
		assertEquals(ViewBaseActivity.class, after.getClass());
		assertEquals("Chloe Diaz", text(after, R.id.drawer_txtMenu));
	}

	@Test
	public void linkFamilyAccountSeeItAndSwitchToIt() throws Exception {
		Activity home = host.signIn("patient", "Patient@123");
		host.click(R.id.base_lnr_add_member);
		host.click(R.id.icon_add);
		// Adding a member reopens login with the current customer code in the "AddAccount" extra;
		// signing in there links the accounts and switches to the one just signed in.
		Activity login = host.follow();
		assertEquals(ViewLogin.class, login.getClass());
		assertEquals("HC1001", login.getIntent().getStringExtra("AddAccount"));
		host.type(R.id.login_edt_email_id, "anna");
		host.type(R.id.login_edtPassword, "Anna@123");
		host.click(R.id.login_btnSignIn);
		Activity member = host.followWhenStarted();
		assertEquals(ViewBaseActivity.class, member.getClass());
		assertEquals("HC1004", CM.getSp(member, "CustomerCode", ""));
		// The linked accounts of anna now list the patient; a tap switches to that account.
		host.click(R.id.base_lnr_add_member);
		// The family list shows the first name the server holds for HC1001, so it is looked up in
		// the server state instead of being written out.
		String name = firstName("HC1001");
		host.idleUntil(() -> host.findText(member, name) != null);
		host.findText(member, name).performClick();
		Activity switched = host.followWhenStarted();
		assertEquals(ViewBaseActivity.class, switched.getClass());
		assertEquals("HC1001", CM.getSp(switched, "CustomerCode", ""));
	}

	@Test
	public void switchingToAMemberWhoMustSetAPasswordKeepsTheirNameAfterIt() throws Exception {
		// The clock suffix gives each run a new patient, e.g. "Mia" followed by nanoTime %
		// 1000000.
		String first = "Mia" + System.nanoTime() % 1000000, last = "Member";
		// The patient is made through server routes alone: created, given a password, then linked
		// to HC1006, the account whose family list is opened below.
		String answer = AppHost.post("NewPatient/SetNewPatientVTwo", "{\"firstName\":\"" + first + "\",\"lastName\":\"" + last
				+ "\",\"dOB\":\"1990-Jan-15\",\"gender\":\"F\",\"mobile\":\"\",\"email\":\"" + first + "@example.com\"}");
		// The greedy .* on both sides with (?s) keeps only the HC number after "CustomerCode"; if
		// there is no such field, replaceAll returns the whole reply unchanged.
		String code = answer.replaceAll("(?s).*\"CustomerCode\":\"(HC\\d+)\".*", "$1");
		AppHost.post("UserInformation/SetUserInformation", "{\"userName\":\"" + code + "\",\"password\":\"Mia@123\"}");
		AppHost.post("ValidateUser/AddFamilyAccountAndValidateUser", "{\"userName\":\"" + code + "\",\"password\":\"Mia@123\",\"customerCode\":\"HC1006\"}");
		Activity home = host.signIn("chloe", "Chloe@123");
		host.click(R.id.base_lnr_add_member);
		host.clickText(home, first);
		// A member who has not set their own password is sent to the password screen before the
		// shell.
		assertEquals(ViewChangePassword.class, host.followWhenStarted().getClass());
		// After the password is set, the drawer must show the member's name, not that of the
		// account that switched.
		assertEquals(first + " " + last, text(setOwnPassword("Mia@456"), R.id.drawer_txtMenu));
	}

	@Test
	public void familyListWithoutLinksSaysNoMember() {
		Activity home = host.signIn("ben", "Ben@123");
		// Ben has no notifications: the dashboard shows no unread count.
		assertFalse(host.visibleTexts().contains("0"));
		host.click(R.id.base_lnr_add_member);
		// The no-record text is shown only once the empty result has come back, so it is polled.
		host.idleUntil(() -> home.findViewById(R.id.txtNorecordfound).isShown());
		assertEquals(home.getString(R.string.no_member), text(home, R.id.txtNorecordfound));
	}

	@Test
	public void questionnaireSavesAnswersAndOpensTheSuggestedScreen() throws Exception {
		Activity home = host.signIn("patient", "Patient@123");
		// The what's-new dialog comes first; closing it fetches the questionnaire.
		for (Dialog dialog : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
			if (dialog.isShowing() && dialog.findViewById(R.id.whatsnew_rlv_close) != null) {
				dialog.findViewById(R.id.whatsnew_rlv_close).performClick();
			}
		}
		Activity questions = host.followWhenStarted();
		assertEquals(ViewQuestions.class, questions.getClass());
		ViewPager pager = questions.findViewById(R.id.question_viewpager);
		// At most eight pages; the loop stops once saving the last answer finishes the activity.
		// Each pass fills whichever input the page shows and saves.
		for (int i = 0; i < 8 && !questions.isFinishing(); i++) {
			View page = currentPage(pager);
			View save = page.findViewById(R.id.questions_btnsave);
			if (page.findViewById(R.id.questions_edtanswer).isShown()) {
				// For a text question a blank save must keep the same page, which proves an empty
				// answer is not sent; then "7" is entered.
				save.performClick();
				host.idle();
				assertTrue("a blank answer is not sent", page == currentPage(pager));
				((TextView) page.findViewById(R.id.questions_edtanswer)).setText("7");
			} else if (page.findViewById(R.id.questions_spinneranswer).isShown()) {
				((Spinner) page.findViewById(R.id.questions_spinneranswer)).setSelection(2);
			} else if (page.findViewById(R.id.questions_edtdate).isShown()) {
				((TextView) page.findViewById(R.id.questions_edtdate)).setText("01/02/2024");
			}
			// Saving moves the pager to the next question or, after the last, finishes the
			// activity.
			save.performClick();
			host.idle();
		}
		assertTrue(questions.isFinishing());
		String state = host.serverState();
		// The server must hold each answer under the patient's code, with the fields in this order
		// and any hospital id.
		assertTrue(state.matches("(?s).*\"_cc\":\"HC1001\",\"HospitalId\":\"[^\"]*\",\"Id\":\"1\",\"Text\":\"7\".*"));
		assertTrue(state.matches("(?s).*\"_cc\":\"HC1001\",\"HospitalId\":\"[^\"]*\",\"Id\":\"2\",\"Text\":\"Daily\".*"));
		// Robolectric does not deliver activity results by itself, so the questionnaire's result
		// is handed to home by hand and host.current points back to home.
		shadowOf(home).receiveResult(questions.getIntent(), shadowOf(questions).getResultCode(), shadowOf(questions).getResultIntent());
		host.current = home;
		host.idle();
		assertTrue(host.fragment() instanceof FragVaccination);
		assertEquals(home.getString(R.string.screenname_vaccination), text(home, R.id.common_header_txtheader));
	}

	@Test
	public void welcomeProfileOfANewPatientIsSavedThenHome() throws Exception {
		Activity welcome = signUpToWelcome();
		assertEquals(ViewWelcomeTabs.class, welcome.getClass());
		// The welcome alert greets the new patient by name; closing it lets the later
		// lastDialogMessage read the validation text instead.
		assertTrue(host.lastDialogMessage().startsWith("Welcome, Nora Newman!"));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		assertEquals("Nora", text(welcome, R.id.personal_firstname_edittext));
		((ViewPager) welcome.findViewById(R.id.welcome_viewpager)).setCurrentItem(2);
		host.idle();
		host.type(R.id.emergency_contactname_edittext, "Ivy Newman");
		host.type(R.id.emergency_contactno_edittext, "9123456780");
		// A blank first name must block saving with the validation message; refilling it lets
		// Enter go on to the shell.
		host.type(R.id.personal_firstname_edittext, "");
		host.click(R.id.enter_button);
		assertEquals(welcome.getString(R.string.personal_valid_fname), host.lastDialogMessage());
		host.type(R.id.personal_firstname_edittext, "Nora");
		host.click(R.id.enter_button);
		Activity home = host.followWhenStarted();
		assertEquals(ViewBaseActivity.class, home.getClass());
		assertEquals("Ivy Newman", Tbl_EmergencyContact.SelectAll().get(0).firstName);
		String code = (String) CM.getSp(home, "CustomerCode", "");
		// The lookaheads stay inside one brace pair with no nested braces, so the customer code
		// and the contact name must sit in the same server record.
		assertTrue(host.serverState().matches("(?s).*\\{(?=[^{}]*\"_cc\":\"" + code + "\")(?=[^{}]*\"firstName\":\"Ivy Newman\").*"));
	}

	/** A new patient signs up with the OTP the stand-in server sent and sets a password: the welcome tabs follow. */
	private Activity signUpToWelcome() throws Exception {
		// Launching and letting three seconds pass gets through the first screen's timed wait to
		// the login screen.
		host.launch();
		host.pass(java.time.Duration.ofSeconds(3));
		host.follow();
		host.click(R.id.login_btnSignUp);
		host.follow();
		String email = "nora" + System.nanoTime() + "@example.com";
		host.type(R.id.signup_edtFirstName, "Nora");
		host.type(R.id.signup_edtLastName, "Newman");
		// "7" plus nine zero-padded digits gives a ten-digit number; nanoTime % 1000000000 = 42
		// gives "7000000042".
		host.type(R.id.signup_edtMobile, "7" + String.format("%09d", System.nanoTime() % 1000000000L));
		host.type(R.id.signup_edtDOB, "15/01/1990");
		host.type(R.id.signup_edtEmailAddress, email);
		host.click(R.id.signup_btnSignup);
		// The OTP dialog is recognised by its email field, which tells it apart from any other
		// dialog shown.
		host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_forgot_edtEmail) != null);
		Dialog otp = ShadowDialog.getLatestDialog();
		// The OTP is the body of the mail the server recorded for this run's address; quoting the
		// address keeps its dots literal.
		java.util.regex.Matcher sms = java.util.regex.Pattern.compile("\"To\":\"" + java.util.regex.Pattern.quote(email)
				+ "\",\"Subject\":\"[^\"]*\",\"Body\":\"([^\"]*)\"").matcher(host.serverState());
		assertTrue(sms.find());
		// The app takes the incoming text through a local broadcast whose action and extra key are
		// both "message"; sending the mail body that way fills the dialog.
		android.support.v4.content.LocalBroadcastManager.getInstance(host.current)
				.sendBroadcast(new Intent("message").putExtra("message", sms.group(1)));
		host.idle();
		otp.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.followWhenStarted();
		return setOwnPassword("Nora@123");
	}

	/** On the first password screen (current password filled in), sets the new one, confirms the saved popup and follows on. */
	private Activity setOwnPassword(String password) {
		// Only the new password and its confirmation are typed on this screen.
		host.type(R.id.changepassword_edtSetOwnPassword, password);
		host.type(R.id.changepassword_edtConfirmPassword, password);
		host.click(R.id.changepassword_btnSubmit);
		host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		return host.followWhenStarted();
	}

	private String changePassword(String current, String next) {
		host.type(R.id.changepassword_edtOldPassword, current);
		host.type(R.id.changepassword_edtSetOwnPassword, next);
		host.type(R.id.changepassword_edtConfirmPassword, next);
		host.click(R.id.changepassword_btnSubmit);
		// Waits for any dialog, since a server error and a success use different dialog kinds.
		host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Server errors arrive in an AlertDialog, which is read and dismissed so the next call
		// waits for a new dialog; the success dialog is left open, for callers to press its OK.
		if (dialog instanceof AlertDialog) {
			String message = host.lastDialogMessage();
			dialog.dismiss();
			return message;
		}
		return text(dialog, R.id.dialog_commonmsg_txtHeader);
	}

	private String firstName(String customerCode) {
		try {
			// Takes the first name from a record where customerCode follows firstName with no
			// braces between, so both fields come from one object.
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"firstName\":\"([^\"]*)\"[^{}]*\"customerCode\":\""
					+ customerCode + "\"").matcher(host.serverState());
			assertTrue(m.find());
			return m.group(1);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private View currentPage(ViewPager pager) {
		host.findText((Activity) pager.getContext(), "");
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown page is the child whose left edge equals the current item times the pager
			// width; item 2 on a 1080-pixel pager sits at 2160.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	private Intent nextStarted() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("an activity was started", next);
		return next;
	}

	/**
	 * String.valueOf turns null text into "null" instead of throwing.
	 */
	private static String text(Activity activity, int id) {
		return String.valueOf(((TextView) activity.findViewById(id)).getText());
	}

	private static String text(Dialog dialog, int id) {
		return String.valueOf(((TextView) dialog.findViewById(id)).getText());
	}
}
