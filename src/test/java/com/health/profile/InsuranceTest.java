/*
 * Exercises insurance policies reached from the dashboard tile under Robolectric: listing the
 * seeded policy, adding one with a calendar reminder, deleting one, and the form and offline
 * checks. openForm carries a test to a filled ViewInsurance form, and row finds a policy's row by
 * company name. Results are checked on screen and in the server state.
 */
package com.health.profile;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewInsurance;
import com.health.fragment.FragMyInsurance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Insurance policies and their premium reminders. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

	@Test
	public void dashboardTileListsPolicies() {
		AppHost host = new AppHost();
		host.signIn("patient", "Patient@123");
		host.click(R.id.dashboard_myinsurance_lnr);
		assertTrue(host.fragment() instanceof FragMyInsurance);
		assertTrue(host.visibleTexts().contains("Sunrise Health Cover"));
		assertTrue(host.visibleTexts().contains("SHC-778812"));
	}

	/**
	 * The reminder is set through the checkbox, its dialog and a time picker confirmed at its
	 * default time. Submitting starts a calendar insert intent titled with the company, before the
	 * policy itself is saved.
	 */
	@Test
	public void addsPolicyWithPremiumReminder() throws Exception {
		AppHost host = new AppHost();
		Activity home = host.signIn("ben", "Ben@123");
		// The nanoTime suffix keeps this policy's row and server record apart from ones left by
		// earlier runs.
		String company = "Cover " + System.nanoTime();
		Activity form = openForm(host, company);
		host.click(R.id.set_reminder_checkbox);
		Dialog reminder = ShadowDialog.getLatestDialog();
		reminder.findViewById(R.id.time_edittext).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		reminder.findViewById(R.id.dialog_submit).performClick();
		Intent event = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, event.getAction());
		assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
		assertEquals(company, event.getStringExtra(CalendarContract.Events.TITLE));

		host.click(R.id.ins_btn_btnSave);
		// Saving finishes the form. Home must then show the row with the plan name typed in
		// openForm.
		assertTrue(form.isFinishing());
		host.backTo(home);
		View row = row(host, company);
		assertEquals("Gold Plan", ((TextView) row.findViewById(R.id.row_insurance_plan_nameValue)).getText().toString());
		assertTrue(host.serverState().contains(company));
	}

	@Test
	public void deletesPolicy() throws Exception {
		AppHost host = new AppHost();
		Activity home = host.signIn("ben", "Ben@123");
		String company = "Cover " + System.nanoTime();
		openForm(host, company);
		host.click(R.id.ins_btn_btnSave);
		host.backTo(home);
		row(host, company).findViewById(R.id.row_insurance_imgDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.idle();
		assertFalse(host.visibleTexts().contains(company));
		assertFalse(host.serverState().contains(company));
	}

	/**
	 * An empty form is refused for its company name, and the reminder checkbox is refused while no
	 * premium date is typed. Offline, deleting the seeded policy is refused with the no-internet
	 * message and its row stays.
	 */
	@Test
	public void formChecksAndOfflineDeleteRefused() {
		AppHost host = new AppHost();
		Activity home = host.signIn("patient", "Patient@123");
		host.click(R.id.dashboard_myinsurance_lnr);
		host.click(R.id.icon_add);
		host.followWhenStarted();
		host.click(R.id.ins_btn_btnSave);
		assertEquals("Please enter company name.", host.lastDialogMessage());
		host.type(R.id.ins_edt_insurance_company, "Any Cover");
		host.type(R.id.ins_edt_plan_name, "Any Plan");
		host.click(R.id.set_reminder_checkbox);
		assertEquals("Please select premium date.", host.lastDialogMessage());

		// Nothing saved the form, so it is finished directly before returning home.
		host.current.finish();
		host.backTo(home);
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		row(host, "Sunrise Health Cover").findViewById(R.id.row_insurance_imgDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		assertEquals(home.getString(R.string.msg_internet_unavailable_msg), host.lastDialogMessage());
		assertTrue(host.visibleTexts().contains("Sunrise Health Cover"));
	}

	/** From the dashboard's insurance tile to a filled policy form . */
	private static Activity openForm(AppHost host, String company) {
		// The add icon is clicked on the insurance screen, and followWhenStarted returns the form
		// it opened.
		host.click(R.id.dashboard_myinsurance_lnr);
		host.click(R.id.icon_add);
		Activity form = host.followWhenStarted();
		assertEquals(ViewInsurance.class, form.getClass());
		host.type(R.id.ins_edt_insurance_company, company);
		host.type(R.id.ins_edt_plan_name, "Gold Plan");
		host.type(R.id.ins_edt_policy_number, "GP-1");
		host.type(R.id.ins_edt_premium_amount, "5000");
		host.type(R.id.ins_edt_next_premium_date, "15/08/2031");
		return form;
	}

	/**
	 * Returns the first row in the insurance container whose company text equals the name. With no
	 * match it fails with an AssertionError.
	 */
	private static View row(AppHost host, String company) {
		ViewGroup rows = (ViewGroup) host.fragment().getView().findViewById(R.id.container_insurance_lnr);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (company.equals(((TextView) rows.getChildAt(i).findViewById(R.id.row_companyValue)).getText().toString())) {
				return rows.getChildAt(i);
			}
		}
		throw new AssertionError("no policy row " + company);
	}
}
