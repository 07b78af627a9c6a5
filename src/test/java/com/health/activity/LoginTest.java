/*
 * Robolectric tests that drive the app's login, sign-up, forgotten-password and social sign-in
 * screens through AppHost. They check the screen reached, the stored preferences and the dialogs
 * shown. Each test starts at the launcher through openLogin or host.signIn. Sign-up tests read the
 * one-time code from the server's kept outbox in state.json and pass it to the app as a local
 * broadcast. New accounts get clock-based mobile numbers and e-mails because the server keeps its
 * state between calls.
 */
package com.health.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.digitus.FingerprintDialog;
import com.health.AppHost;
import com.health.R;
import com.health.utils.CM;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh AppHost, whose
	 * constructor resets the app's statics.
	 */
	private final AppHost host = new AppHost();

	/**
	 * Signs in with remember-me ticked and checks the home screen, the stored login flag and the
	 * customer code. It then logs out and checks that the login form comes back ticked and
	 * refilled with the same credentials.
	 */
	@Test
	public void patientSignsInToHome() {
		openLogin();
		host.type(R.id.login_edt_email_id, "patient");
		host.type(R.id.login_edtPassword, "Patient@123");
		host.click(R.id.login_chkRememberMe);
		host.click(R.id.login_btnSignIn);
		Activity home = host.followWhenStarted();
		assertEquals(ViewBaseActivity.class, home.getClass());
		assertTrue((Boolean) CM.getSp(home, "isLogin", false));
		assertEquals("HC1001", CM.getSp(home, "CustomerCode", ""));

		Activity login = logOut();
		assertEquals(ViewLogin.class, login.getClass());
		assertTrue(((CheckBox) login.findViewById(R.id.login_chkRememberMe)).isChecked());
		assertEquals("patient", text(R.id.login_edt_email_id));
		assertEquals("Patient@123", text(R.id.login_edtPassword));
	}

	/**
	 * The empty submit must be refused at once with a dialog. The wrong password goes to the
	 * server, so its message is awaited rather than read straight away.
	 */
	@Test
	public void loginShowsInputCheckAndServerError() {
		openLogin();
		host.click(R.id.login_btnSignIn);
		assertEquals("Please enter user id / mobile no. / email id.", host.lastDialogMessage());
		host.type(R.id.login_edt_email_id, "patient@portal.example");
		host.type(R.id.login_edtPassword, "Wrong@123");
		host.click(R.id.login_btnSignIn);
		waitForMessage("Invalid user name or password.");
	}

	@Test
	public void doctorLandsOnDoctorScreen() {
		assertEquals(ViewStakeHolderDoctor.class, host.signIn("doctor", "Doctor@123").getClass());
	}

	/**
	 * The sensor and keyguard are set up before signing in, so the app sees a usable fingerprint
	 * setup. The dialog captured before logout shows that logout opens a new one.
	 */
	@Test
	public void fingerprintSignsTheLastUserBackIn() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
		sensor.setIsHardwareDetected(true);
		sensor.setDefaultFingerprints(1);
		shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
		host.signIn("anna", "Anna@123");
		FingerprintDialog before = FingerprintDialog.getCurrent();
		logOut();
		FingerprintDialog dialog = FingerprintDialog.getCurrent();
		assertNotNull(dialog);
		assertTrue(dialog != before);

		// An empty password must only show a toast and keep the same dialog current. The right
		// password must lead to the home screen as this user.
		dialog.verifyPassword("");
		assertEquals(app.getString(R.string.msg_nopassword), ShadowToast.getTextOfLatestToast());
		assertTrue(FingerprintDialog.getCurrent() == dialog);
		dialog.verifyPassword("Anna@123");
		Activity home = host.followWhenStarted();
		assertEquals(ViewBaseActivity.class, home.getClass());
		assertEquals("HC1004", CM.getSp(home, "CustomerCode", ""));
	}

	@Test
	public void facebookButtonSignsIn() throws Exception {
		openLogin();
		host.click(R.id.login_fbbutton);
		Activity next = host.followWhenStarted();
		// A first sign-in registers the account and asks for the welcome profile; later ones go home.
		assertTrue(next.getClass().getName(), next instanceof ViewWelcomeTabs || next instanceof ViewBaseActivity);
		assertTrue((Boolean) CM.getSp(next, "isLogin", false));
		assertTrue(((String) CM.getSp(next, "CustomerCode", "")).startsWith("HC"));
		// Facebook's "male" is kept as the service's one letter, and My Profile shows it.
		assertTrue(host.serverState().matches("(?s).*\\{(?=[^{}]*\"EmailId\":\"test.user@example.com\")(?=[^{}]*\"Gender\":\"M\").*"));
		// Relaunches past the splash and opens the menu; the stored one-letter gender must appear
		// there spelled out.
		host.launch();
		host.pass(Duration.ofSeconds(3));
		host.follow();
		host.click(R.id.base_lnr_menu);
		assertTrue(host.visibleTexts().contains("Male"));
	}

	@Test
	public void googleSignInHandsBackTheAccount() {
		Activity login = openLogin();
		host.click(R.id.login_googlebutton);
		// The button starts sign-in for a result with request code 83. Answering it as cancelled
		// must produce the error dialog.
		ShadowActivity.IntentForResult backedOut = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(83, backedOut.requestCode);
		shadowOf(login).receiveResult(backedOut.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Can't login with google", host.lastDialogMessage());

		host.click(R.id.login_googlebutton);
		ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
		// An OK result, even with an empty Intent, must move the app on, signed in, to the welcome
		// profile or to home.
		shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
		Activity next = host.followWhenStarted();
		assertTrue(next.getClass().getName(), next instanceof ViewWelcomeTabs || next instanceof ViewBaseActivity);
		assertTrue((Boolean) CM.getSp(next, "isLogin", false));
	}

	@Test
	public void newPatientSignsUpWithOtp() throws Exception {
		String mobile = uniqueMobile();
		// Dropping the leading 7 leaves nine digits, which the form must reject before any code is
		// sent.
		String email = fillSignUp(mobile.substring(1));
		host.click(R.id.signup_btnSignup);
		assertEquals("Please enter valid mobile no.", host.lastDialogMessage());
		host.type(R.id.signup_edtMobile, mobile);
		host.click(R.id.signup_btnSignup);
		Dialog otpDialog = waitForOtpDialog();
		((TextView) otpDialog.findViewById(R.id.dialog_forgot_edtEmail)).setText("000000");
		// The all-zero code must be refused with the not-valid message.
		otpDialog.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		assertEquals(host.current.getString(R.string.common_otpnotvalid), host.lastDialogMessage());

		String otp = receiveOtp(otpDialog, email);
		Activity change = host.followWhenStarted();
		assertEquals(ViewChangePassword.class, change.getClass());
		// The change-password screen must arrive with the received code already filled in as the
		// old password.
		assertEquals(otp, text(R.id.changepassword_edtOldPassword));
	}

	@Test
	public void firstLoginForcesPasswordChange() throws Exception {
		// Signs up with a full mobile number, then leaves the change-password screen with back. It
		// signs in with the code as the password, which must bring the change-password screen
		// back.
		String mobile = uniqueMobile();
		String email = fillSignUp(mobile);
		host.click(R.id.signup_btnSignup);
		String otp = receiveOtp(waitForOtpDialog(), email);
		host.followWhenStarted();
		host.click(R.id.icon_back);
		host.follow();
		host.type(R.id.login_edt_email_id, email);
		host.type(R.id.login_edtPassword, otp);
		host.click(R.id.login_btnSignIn);
		Activity change = host.followWhenStarted();
		assertEquals(ViewChangePassword.class, change.getClass());

		// A too-short password, then a mismatch, must each be refused with its own message before
		// a matching pair is accepted.
		setNewPassword("Abc12", "Abc12");
		assertEquals(change.getString(R.string.changepassword_validation), host.lastDialogMessage());
		setNewPassword("Nora@123", "Nora@124");
		assertEquals(change.getString(R.string.changepassword_confirmpasswordnotvalid), host.lastDialogMessage());
		setNewPassword("Nora@123", "Nora@123");
		// The confirmation is recognised as the showing dialog that holds the common OK button.
		host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		// Just signed up ("Yes"), so the welcome profile comes next.
		assertEquals(ViewWelcomeTabs.class, host.followWhenStarted().getClass());
		assertTrue((Boolean) CM.getSp(change, "isLogin", false));
	}

	@Test
	public void termsOfUseOpenFromSignUp() {
		openLogin();
		host.click(R.id.login_btnSignUp);
		host.follow();
		TextView terms = (TextView) host.current.findViewById(R.id.signup_txtTermsPrivacy);
		Spanned text = (Spanned) terms.getText();
		// Calls the first clickable span in the terms text as a tap would. This must start the
		// tips screen with the agreement title.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
		Activity tips = host.follow();
		assertEquals(ViewHealthTips.class, tips.getClass());
		assertEquals(tips.getString(R.string.about_usetagreement), text(R.id.common_header_txtheader));
		WebView web = (WebView) tips.findViewById(R.id.detailhealthtips_webview);
		// The page may load after the screen starts, so wait until loadData has run before
		// checking its content.
		host.idleUntil(() -> shadowOf(web).getLastLoadData() != null);
		assertTrue(shadowOf(web).getLastLoadData().data.contains("agree to keep your login details private"));
	}

	@Test
	public void forgottenPasswordIsSent() {
		openLogin();
		// The forgotten-password screen opens from the view with id dialog_title.
		host.click(R.id.dialog_title);
		Activity forgot = host.follow();
		host.click(R.id.forgotpassword_btnSubmit);
		assertEquals("Please enter Mobile No. / Email ID.", host.lastDialogMessage());
		host.type(R.id.forgotpassword_edtUserName, "nobody@portal.example");
		host.click(R.id.forgotpassword_btnSubmit);
		waitForMessage("No account matches these details.");

		host.type(R.id.forgotpassword_edtUserName, "9000000005");
		host.click(R.id.forgotpassword_btnSubmit);
		// A known mobile number makes the server list the matching account with a send button, so
		// the row is awaited.
		host.idleUntil(() -> forgot.findViewById(R.id.row_forgotpassword_btnsendpassword) != null);
		assertEquals("ben", text(R.id.row_forgotpassword_usernameValue));
		forgot.findViewById(R.id.row_forgotpassword_btnsendpassword).performClick();
		waitForMessage(forgot.getString(R.string.common_forgotpasssend));
	}

	// ---------------------------------------------------------------- helpers

	private Activity openLogin() {
		// Three seconds lets the splash finish before following the screen it starts. Returns null
		// if nothing was started.
		host.launch();
		host.pass(Duration.ofSeconds(3));
		return host.follow();
	}

	/** Drawer "logout", confirmed; returns the login screen that opens. */
	private Activity logOut() {
		// Confirms through the newest alert dialog's positive button, so the logout confirmation
		// must be the last alert shown.
		host.click(R.id.base_lnr_logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return host.followWhenStarted();
	}

	private String text(int id) {
		// Reads from host.current, so it sees only the screen most recently started or followed.
		return ((TextView) host.current.findViewById(id)).getText().toString();
	}

	private void waitForMessage(String message) {
		// Polls through host.idleUntil, so it fails after twenty seconds unless the dialog message
		// matches exactly.
		host.idleUntil(() -> message.equals(host.lastDialogMessage()));
	}

	private static String uniqueMobile() {
		// A 7 followed by nanoTime mod 10^9, zero-padded to nine digits. For example, nanoTime
		// 12345678901234 gives 7678901234. The ten digits vary between runs, so new accounts do
		// not clash with ones the server kept.
		return "7" + String.format("%09d", System.nanoTime() % 1000000000L);
	}

	/** From the login screen's sign-up link, fills the form for a new patient; returns the e-mail. */
	private String fillSignUp(String mobile) {
		openLogin();
		host.click(R.id.login_btnSignUp);
		host.follow();
		// The nanoTime suffix keeps the address different between runs, as with the mobile number.
		String email = "nora" + System.nanoTime() + "@example.com";
		host.type(R.id.signup_edtFirstName, "Nora");
		host.type(R.id.signup_edtLastName, "Newman");
		host.type(R.id.signup_edtMobile, mobile);
		host.type(R.id.signup_edtDOB, "15/01/1990");
		host.type(R.id.signup_edtEmailAddress, email);
		return email;
	}

	private Dialog waitForOtpDialog() {
		// The OTP dialog is told apart from other dialogs by its entry field.
		host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_forgot_edtEmail) != null);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The SMS gateway's message (kept in the stand-in server's outbox) reaches the app as the SMS
	 * receiver passes it on, a local "message" broadcast; then the user presses verify.
	 */
	private String receiveOtp(Dialog otpDialog, String email) throws Exception {
		// The server's state file sits in state/state.json beside the hosts file the JVM was
		// given.
		File state = new File(new File(System.getProperty("jdk.net.hosts.file")).getParentFile(), "state/state.json");
		JSONArray outbox = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
				.getJSONObject("tables").getJSONArray("outbox");
		String sms = null;
		for (int i = 0; i < outbox.length(); i++) {
			// Keeps the matching entry listed last, so with several mails to this address the
			// latest in outbox order wins.
			if (email.equals(outbox.getJSONObject(i).getString("To"))) {
				sms = outbox.getJSONObject(i).getString("Body");
			}
		}
		assertNotNull(sms);
		// The extra carries the whole SMS body. The app must extract the code and fill the dialog
		// field by the next idle.
		LocalBroadcastManager.getInstance(host.current).sendBroadcast(new Intent("message").putExtra("message", sms));
		host.idle();
		String otp = ((TextView) otpDialog.findViewById(R.id.dialog_forgot_edtEmail)).getText().toString();
		// The field must hold exactly six characters that end the SMS body.
		assertTrue(sms, sms.endsWith(otp) && otp.length() == 6);
		otpDialog.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		return otp;
	}

	private void setNewPassword(String password, String confirm) {
		host.type(R.id.changepassword_edtSetOwnPassword, password);
		host.type(R.id.changepassword_edtConfirmPassword, confirm);
		host.click(R.id.changepassword_btnSubmit);
	}
}
