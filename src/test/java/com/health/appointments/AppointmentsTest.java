/*
 * Drives the appointment screens end to end through one AppHost per test. Each test signs in, then
 * opens either the appointment list or the booking form, and acts through clicks, typed text and
 * framework dialogs. It then checks list rows, dialog messages, started intents and the host's
 * server state. Rows are found by searching the adapters' own lists for a name or reason, then
 * scrolling and forcing a layout so a view holder exists. Screens the app starts are entered with
 * followWhenStarted. Their results are handed back to the home activity by hand, and host.current
 * is then reset to it so later lookups search the right window.
 */
package com.health.appointments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewAppointmentAdd;
import com.health.activity.ViewDoctorProfile;
import com.health.adapter.AdptViewAppointmentPast;
import com.health.adapter.AdptViewAppointmentUpComing;
import com.health.fragment.FragAppointments;
import com.health.fragment.FragBookAppointment;
import com.health.fragment.FragShareSummary;
import com.health.model.Model_Appointment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appointments: the upcoming and past tabs, recording, editing, deleting, calling, and booking a doctor. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

	/**
	 * JUnit builds a new instance for each test method, so every test gets a fresh host.
	 */
	private final AppHost host = new AppHost();
	/**
	 * Base-36 nanoTime makes the name differ between runs, so searches for it match this test's
	 * appointment rather than the seeded rows such as "Annual check-up".
	 */
	private final String name = "Dr. Visit " + Long.toString(System.nanoTime(), 36);

	@Test
	public void dashboardOpensUpcomingAndPastAppointments() {
		openAppointments();
		assertNotNull(row(AdptViewAppointmentUpComing.class, "Annual check-up"));
		assertNotNull(row(AdptViewAppointmentPast.class, "Cholesterol review"));
	}

	@Test
	public void appointmentsShowFromTheCacheOffline() {
		openAppointments();
		ConnectivityManager manager = (ConnectivityManager) host.current.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the app sees no connection, so the list reopened below
		// through back and the dashboard tile must come from what was cached on the first visit.
		shadowOf(manager).setActiveNetworkInfo(null);
		host.current.onBackPressed();
		host.idle();
		host.click(R.id.fl_appointment);
		assertEquals(FragAppointments.class, host.fragment().getClass());
		assertNotNull(row(AdptViewAppointmentUpComing.class, "Annual check-up"));
		assertNotNull(row(AdptViewAppointmentPast.class, "Cholesterol review"));
	}

	@Test
	public void recordsAnAppointmentWithReminderAndRecommendationThenEditsIt() throws Exception {
		Activity home = openAppointments();
		Activity add = openAdd(null);
		fillNameAndDate();
		host.type(R.id.doctor_note_edittext, "Walk daily");
		// The note is typed before the recommendation box is ticked;
		// addFormChecksNameDateAndDoctorNote shows that ticking it without a note gives an error
		// and leaves it unchecked.
		host.click(R.id.set_as_recommendation_checkbox);
		host.touch(add.findViewById(R.id.time_edittext));
		// Touching the time field opens a TimePickerDialog, read as the latest dialog; 9:15 is set
		// and confirmed through its positive button.
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 15);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.click(R.id.set_reminder_checkbox);
		// Confirming the reminder dialog must start a calendar insert intent titled with this
		// test's name.
		Dialog reminder = ShadowDialog.getLatestDialog();
		reminder.findViewById(R.id.dialog_submit).performClick();
		Intent event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, event.getAction());
		assertEquals(name, event.getStringExtra(CalendarContract.Events.TITLE));
		submit(home, add);
		assertNotNull(row(AdptViewAppointmentUpComing.class, name));
		// serverState is read as text, and the saved appointment is found by its quoted "Name"
		// pair.
		String kept = host.serverState();
		assertTrue(kept.contains("\"Name\":\"" + name + "\""));

		// The edit button in this test's row reopens ViewAppointmentAdd filled from the saved
		// record, so the note and the recommendation flag must come back.
		add = openAdd(R.id.edit_appointment_imageview);
		assertEquals("Walk daily", ((TextView) add.findViewById(R.id.doctor_note_edittext)).getText().toString());
		assertTrue(((CheckBox) add.findViewById(R.id.set_as_recommendation_checkbox)).isChecked());
		// The new reason is what the row is searched by next, since row() matches either Name or
		// Reason.
		host.type(R.id.visit_reason_edittext, "Follow-up " + name);
		submit(home, add);
		assertNotNull(row(AdptViewAppointmentUpComing.class, "Follow-up " + name));
	}

	@Test
	public void deletesAnAppointmentAfterConfirming() throws Exception {
		Activity home = openAppointments();
		Activity add = openAdd(null);
		fillNameAndDate();
		host.click(R.id.set_reminder_checkbox);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		submit(home, add);
		// A reminder cancelled in its dialog sends no alarm.
		assertTrue(host.serverState().matches("(?s).*\"Name\":\"" + name + "\"[^}]*\"IsSetAlarm\":\"false\".*"));
		clickInRow(name, R.id.delete_appointment_imageview);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		// Removal is awaited by polling, because the row disappears only after the delete has been
		// processed.
		host.idleUntil(() -> row(AdptViewAppointmentUpComing.class, name) == null);
		assertFalse(host.serverState().contains(name));
	}

	@Test
	public void callsTheNumberStoredOnAnAppointment() {
		openAppointments();
		clickInRow("Annual check-up", R.id.mobileno_linearlayout);
		List<String> calls = new ArrayList<>();
		// Each getNextStartedActivity call takes one started intent and returns null once none are
		// left, so the loop drains every intent and keeps only the call actions.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			if (Intent.ACTION_CALL.equals(i.getAction())) {
				calls.add(i.getDataString());
			}
		}
		// One call, to the row's number; the other tab does not place one of its own.
		assertEquals(Arrays.asList("tel:9000000002"), calls);
	}

	@Test
	public void addFormChecksNameDateAndDoctorNote() {
		openAppointments();
		openAdd(null);
		// The order of the checks is fixed: submit needs a name, the reminder needs a name, and
		// the recommendation needs a date and then a doctor note.
		host.click(R.id.submit_button);
		assertEquals("Please enter Name.", host.lastDialogMessage());
		host.click(R.id.set_reminder_checkbox);
		assertEquals("please select name", host.lastDialogMessage());
		host.type(R.id.to_whom_edittext, name);
		host.click(R.id.set_as_recommendation_checkbox);
		assertEquals("please select date.", host.lastDialogMessage());
		// false uses performClick on the field instead of a touch, the path this form's date field
		// opens its dialog by.
		pickDate(host.current.findViewById(R.id.date_edittext), false);
		host.click(R.id.set_as_recommendation_checkbox);
		assertEquals("please enter doctor note.", host.lastDialogMessage());
		assertFalse(((CheckBox) host.current.findViewById(R.id.set_as_recommendation_checkbox)).isChecked());
	}

	@Test
	public void booksADoctorForSomeoneElseThenOffersToShareTheRecord() {
		Activity home = openBooking();
		// Booking for oneself starts with the signed-in patient's first name; switching to someone
		// else clears it.
		assertEquals("Alex", text(R.id.bookapp_edtFirstName));
		host.click(R.id.bookapp_radioForElse);
		assertEquals("", text(R.id.bookapp_edtFirstName));
		host.type(R.id.bookapp_edtFirstName, "Sam");
		host.type(R.id.bookapp_edtMobile, "9000000099");
		chooseDoctor();
		// host.pick chooses the entry with this visible text from the list the field opens.
		host.pick(home, home.findViewById(R.id.bookapp_edthospitallab), "Heart Care Centre, 80 Hill Road");
		pickDate(home.findViewById(R.id.bookapp_edtappointdate), true);
		host.touch(home.findViewById(R.id.bookapp_edtappointtime));
		// Touching the time field starts a separate slot screen; the first enabled radio button is
		// taken as the slot, and its text must then appear in the time field.
		Activity slots = host.followWhenStarted();
		RadioButton slot = firstEnabledSlot(slots.getWindow().getDecorView());
		String chosen = slot.getText().toString();
		slot.performClick();
		// The slot screen's result is delivered to the booking screen by hand; without it the time
		// field would stay empty.
		shadowOf(home).receiveResult(slots.getIntent(), shadowOf(slots).getResultCode(), shadowOf(slots).getResultIntent());
		host.current = home;
		host.idle();
		assertEquals(chosen, text(R.id.bookapp_edtappointtime));
		host.click(R.id.bookapp_btnSubmit);
		// The prompt is awaited by its prefix, since the full message adds the chosen doctor's
		// name and a question mark.
		host.idleUntil(() -> host.lastDialogMessage() != null && host.lastDialogMessage().startsWith(home.getString(R.string.msg_share_hrecord)));
		assertEquals(home.getString(R.string.msg_share_hrecord) + " Dr. Lena Fischer?", host.lastDialogMessage());
		// Accepting the share prompt must move to FragShareSummary.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		assertEquals(FragShareSummary.class, host.fragment().getClass());
	}

	@Test
	public void bookingChecksTheFieldsBeforeSlotsAndSubmit() {
		Activity home = openBooking();
		// Slots need a doctor first, and so does submit; once a doctor and hospital are chosen,
		// slots need a date.
		host.touch(home.findViewById(R.id.bookapp_edtappointtime));
		assertEquals("Please enter doctor.", host.lastDialogMessage());
		host.click(R.id.bookapp_btnSubmit);
		assertEquals("Please enter doctor.", host.lastDialogMessage());
		chooseDoctor();
		host.pick(home, home.findViewById(R.id.bookapp_edthospitallab), "Heart Care Centre, 80 Hill Road");
		host.touch(home.findViewById(R.id.bookapp_edtappointtime));
		assertEquals("Please enter appointment date.", host.lastDialogMessage());
	}

	@Test
	public void viewsTheChosenDoctorsProfilePage() {
		Activity home = openBooking();
		chooseDoctor();
		host.touch(home.findViewById(R.id.bookapp_tv_viewprofile));
		Activity profile = host.followWhenStarted();
		assertEquals(ViewDoctorProfile.class, profile.getClass());
		WebView page = profile.findViewById(R.id.profile_webview);
		// The profile screen must load exactly this page address for the chosen doctor.
		assertEquals("https://www.portal.example:8063/hconnectmobile/Doctor/13.html", shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * Waits for a seeded upcoming row so that every caller starts with the list already filled;
	 * the activity is returned so results can later be fed back to it.
	 */
	private Activity openAppointments() {
		host.signIn("patient", "Patient@123");
		host.click(R.id.fl_appointment);
		assertEquals(FragAppointments.class, host.fragment().getClass());
		host.idleUntil(() -> row(AdptViewAppointmentUpComing.class, "Annual check-up") != null);
		return host.current;
	}

	private Activity openBooking() {
		host.signIn("patient", "Patient@123");
		host.click(R.id.dashboard_bookappointment_lnr);
		assertEquals(FragBookAppointment.class, host.fragment().getClass());
		return host.current;
	}

	/**
	 * The speciality is picked before the doctor, each by its visible text on the current
	 * activity.
	 */
	private void chooseDoctor() {
		Activity home = host.current;
		host.pick(home, home.findViewById(R.id.bookapp_edtspecialize), "Cardiologist");
		host.pick(home, home.findViewById(R.id.bookapp_edtdoctor), "Dr. Lena Fischer");
	}

	/** Opens the add form from the header, or the edit form from the button of this test's row. */
	private Activity openAdd(Integer rowButton) {
		// null selects the header's add button; any other value is an id inside this test's row.
		if (rowButton == null) {
			host.click(R.id.icon_add);
		} else {
			clickInRow(name, rowButton);
		}
		Activity add = host.followWhenStarted();
		assertEquals(ViewAppointmentAdd.class, add.getClass());
		return add;
	}

	private void fillNameAndDate() {
		host.type(R.id.to_whom_edittext, name);
		host.type(R.id.mobile_no_edittext, "9000000077");
		pickDate(host.current.findViewById(R.id.date_edittext), false);
	}

	/** Sends the form and hands its result back to the home screen, as Android does when it closes. */
	private void submit(Activity home, Activity add) {
		// The add screen finishes only once its save has gone through, so it is polled until
		// finishing before its result is read.
		host.click(R.id.submit_button);
		host.idleUntil(add::isFinishing);
		shadowOf(home).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		// Lookups through host.current must point at home again, and the idle that follows lets
		// home handle the result and refresh its list.
		host.current = home;
		host.idle();
	}

	/** Picks a day a month ahead (for a booking, the next Tuesday after that) in the date dialog the field opens. */
	private void pickDate(View field, boolean touch) {
		// The framework's clock under test lags the wall clock that the app bounds the dialog with.
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli() + 60000);
		if (touch) {
			host.touch(field);
		} else {
			field.performClick();
			host.idle();
		}
		Calendar day = Calendar.getInstance();
		// The offset is 30 plus nanoTime modulo 300; for a nanoTime of 1234 that gives 30 + 34 =
		// 64 days ahead.
		day.add(Calendar.DAY_OF_MONTH, 30 + (int) (System.nanoTime() % 300));
		// Only bookings are moved on to a Tuesday, at most six more days.
		while (touch && day.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY) {
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		// The field opens a DatePickerDialog, taken as the latest dialog and confirmed with its
		// positive button.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
	}

	/** The shown row of the list of the given adapter type whose appointment mentions the text, brought into view; or null. */
	private View row(Class<?> adapterType, String text) {
		// The list is found by adapter type inside the view pager, so the upcoming and past tabs
		// are told apart by adapter, not by view id.
		RecyclerView list = list(host.current.findViewById(R.id.appointments_viewpager), adapterType);
		if (list == null) {
			return null;
		}
		// Reads the adapter's mList directly, so rows that have never been bound are still
		// searched.
		List<Model_Appointment> rows = adapterType == AdptViewAppointmentPast.class
				? ((AdptViewAppointmentPast) list.getAdapter()).mList : ((AdptViewAppointmentUpComing) list.getAdapter()).mList;
		for (int i = 0; i < rows.size(); i++) {
			Model_Appointment a = rows.get(i);
			if (text.equals(a.Name) || text.equals(a.Reason)) {
				list.scrollToPosition(i);
				View root = host.current.getWindow().getDecorView();
				// After scrolling, a measure at 1080 by 1920 and a layout are forced so that the
				// holder for position i gets bound; until a layout pass it cannot be looked up.
				root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
				root.layout(0, 0, 1080, 1920);
				RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
				// null if the row still has no bound holder.
				return holder == null ? null : holder.itemView;
			}
		}
		return null;
	}

	private RecyclerView list(View view, Class<?> adapterType) {
		// Depth-first search; the first list with a matching adapter wins.
		if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
			return (RecyclerView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapterType);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void clickInRow(String text, int id) {
		View row = row(AdptViewAppointmentUpComing.class, text);
		// The searched text is the failure message, so a missing row shows which one.
		assertNotNull(text, row);
		row.findViewById(id).performClick();
		// Grants whatever permissions the click asked for, so actions waiting on them, such as a
		// call, run during the idle.
		host.grantRequestedPermissions();
		host.idle();
	}

	private RadioButton firstEnabledSlot(View view) {
		// Depth-first search that skips disabled buttons and returns the first enabled one, or
		// null.
		if (view instanceof RadioButton && view.isEnabled()) {
			return (RadioButton) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				RadioButton found = firstEnabledSlot(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private String text(int id) {
		return ((TextView) host.current.findViewById(id)).getText().toString();
	}
}
