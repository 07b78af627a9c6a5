/*
 * Drives the My Health screen through the shared AppHost. Each test signs in the seeded patient
 * and opens the screen from the dashboard. The list is read by asking its adapter to build each
 * row, so rows off screen count too. The add test fills the form through its pick lists, submits,
 * returns home, checks the rows the list builds from the fields and then deletes through the
 * confirm dialog. The alarm test checks that the flag set from the alarm icon outlives the refresh
 * done on return, and the offline test checks that delete is refused while the cached list stays.
 */
package com.health.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.health.AppHost;
import com.health.R;
import com.health.database.Tbl_MedicalCondition;
import com.health.fragment.FragMyHealth;
import com.health.model.EntryItem;
import com.health.model.Model_GetMedicalCondidtion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Health lists, the add form with its pick lists, the medicine alarm and deletes. */
@RunWith(RobolectricTestRunner.class)
public class MyHealthTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own host and
	 * its own current activity.
	 */
	private final AppHost host = new AppHost();

	@Test
	public void addsThroughPickListsShowsThenDeletesMedication() {
		Activity home = openMyHealth();
		host.click(R.id.icon_add);
		Activity form = host.followWhenStarted();
		// A dose of "5" plus up to five digits from the clock makes the labels unique across runs,
		// so a row left by an earlier run cannot satisfy the contains checks; nanoTime % 100000 =
		// 42 gives "542".
		String dose = "5" + System.nanoTime() % 100000;
		host.pick(form, form.findViewById(R.id.addhealthdetail_edtgeneric), "Paracetamol");
		host.type(R.id.addhealthdetail_edtbrandname, "Calpol");
		host.type(R.id.addhealthdetail_edtdosage, dose);
		host.pick(form, form.findViewById(R.id.addhealthdetail_edtdosageform), "Capsule");
		host.pick(form, form.findViewById(R.id.addhealthdetail_edtfrequency), "Once a day");
		host.pick(form, form.findViewById(R.id.addhealthdetail_edttypeselectfrommenu), "Asthma");
		host.pick(form, form.findViewById(R.id.addhealthdetail_edtselectallergy), "Penicillin");
		host.pick(form, form.findViewById(R.id.addhealthdetail_edtseverity), "High");
		host.type(R.id.addhealthdetail_edtAboutMe, "Runner " + dose);
		host.click(R.id.addhealthdetail_btnSubmit);
		// The form finishing is the sign the save went through; going back earlier could let the
		// list refresh before the record exists.
		host.idleUntil(form::isFinishing);

		host.backTo(home);
		// The medication row joins generic name, dose, dosage form and frequency, so dose "542"
		// gives "Paracetamol (542,Capsule,Once a day)". The condition, the allergy with its
		// severity in parentheses, and the about-me text each get a row of their own.
		String label = "Paracetamol (" + dose + ",Capsule,Once a day)";
		host.idleUntil(() -> titles().contains(label));
		assertTrue(titles().contains("Asthma"));
		assertTrue(titles().contains("Penicillin (High)"));
		assertTrue(titles().contains("Runner " + dose));

		// The row view is built once and kept, so its delete icon can still be clicked after the
		// record has left the list.
		View row = row(label);
		row.findViewById(R.id.list_item_enty_imgDelete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Do you want to delete Paracetamol?",
				((TextView) confirm.findViewById(R.id.dialog_commonmsg_txtHeader)).getText().toString());
		confirm.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.idleUntil(() -> !titles().contains(label));

		// Deleting the same record again: the server's Fail answer is shown.
		row.findViewById(R.id.list_item_enty_imgDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		// The server's reply arrives asynchronously, so the dialog text is polled rather than read
		// once.
		host.idleUntil(() -> "Record not found.".equals(host.lastDialogMessage()));
	}

	@Test
	public void alarmIconSetsMedicineAlarmThatOutlivesRefresh() {
		Activity home = openMyHealth();
		// Walks positions until an EntryItem carries the medical-condition subtitle; the seeded
		// patient must have such a row, as the loop has no other exit.
		int at = 0;
		while (!(list().getItemAtPosition(at) instanceof EntryItem
				&& ((EntryItem) list().getItemAtPosition(at)).subtitle.equals(home.getString(R.string.myhealth_medical_condition)))) {
			at++;
		}
		EntryItem medication = (EntryItem) list().getItemAtPosition(at);
		// The alarm icon's listener lives on an adapter-built view, so a fresh view for that
		// position is built and its icon clicked directly.
		list().getAdapter().getView(at, null, list()).findViewById(R.id.list_item_enty_alarm).performClick();

		Intent alarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
		assertEquals(medication.title, alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
		// Coming back refreshes the tables from the server; the flag is kept locally.
		host.backTo(home);
		// alarmFlag reads the local table, so "True" here shows the refresh from the server did
		// not overwrite the flag.
		assertEquals("True", alarmFlag(medication.id));
		// Every list entry with the same id must show the flag, not just the first one found.
		for (int i = 0; i < list().getCount(); i++) {
			if (list().getItemAtPosition(i) instanceof EntryItem && ((EntryItem) list().getItemAtPosition(i)).id.equals(medication.id)) {
				assertEquals("True", ((EntryItem) list().getItemAtPosition(i)).isAlarmSet);
			}
		}
	}

	@Test
	public void offlineOpensFromCacheButRefusesDelete() {
		host.signIn("patient", "Patient@123");
		ConnectivityManager cm = (ConnectivityManager) host.current.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the app's connectivity check reports offline, so the screen
		// opened next is filled from the local tables only.
		shadowOf(cm).setActiveNetworkInfo(null);
		host.click(R.id.dashboard_myhealth_lnr);
		assertTrue(host.fragment() instanceof FragMyHealth);
		// Needs at least one cached row, stored by the sign-in sync before the network was
		// cleared.
		String first = titles().get(0);
		row(first).findViewById(R.id.list_item_enty_imgDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.idle();
		assertEquals(host.current.getString(R.string.msg_internet_unavailable_msg), host.lastDialogMessage());
		assertTrue(titles().contains(first));
	}

	private Activity openMyHealth() {
		Activity home = host.signIn("patient", "Patient@123");
		host.click(R.id.dashboard_myhealth_lnr);
		assertTrue(host.fragment() instanceof FragMyHealth);
		// The adapter is set once loading completes; waiting here keeps the later list reads from
		// seeing a null adapter.
		host.idleUntil(() -> list().getAdapter() != null);
		return home;
	}

	private ListView list() {
		return (ListView) host.current.findViewById(R.id.myhealth_listView);
	}

	private List<String> titles() {
		List<String> titles = new ArrayList<>();
		// A null adapter yields an empty list, so idleUntil predicates keep polling instead of
		// throwing; rows without a title view are skipped.
		for (int i = 0; list().getAdapter() != null && i < list().getCount(); i++) {
			View view = list().getAdapter().getView(i, null, list());
			TextView title = (TextView) view.findViewById(R.id.list_item_entry_title);
			if (title != null) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	private int position(String title) {
		for (int i = 0; i < list().getCount(); i++) {
			TextView shown = (TextView) list().getAdapter().getView(i, null, list()).findViewById(R.id.list_item_entry_title);
			if (shown != null && shown.getText().toString().equals(title)) {
				return i;
			}
		}
		// The failure lists all shown titles, so a label that differs only in format is easy to
		// spot.
		throw new AssertionError("no row " + title + " in " + titles());
	}

	/** The list row with the given title, made by the list's adapter as the list would. */
	private View row(String title) {
		return list().getAdapter().getView(position(title), null, list());
	}

	/**
	 * Returns null when no row of the alarm selection has the id, which then fails any comparison
	 * with "True".
	 */
	private static String alarmFlag(String id) {
		for (Model_GetMedicalCondidtion model : Tbl_MedicalCondition.SelectAlarmValue()) {
			if (model.Id.equals(id)) {
				return model.IsAlarmSet;
			}
		}
		return null;
	}
}
