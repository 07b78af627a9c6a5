/*
 * Tests the notification screens with data made on the server: book() books a random slot for a
 * customer code and returns the text the server's notification must carry. Tests find that text's
 * row in the list by walking up from the matching TextView to the RecyclerView's direct child.
 * Reads and deletes are checked against the server's JSON state, and offline cases clear the
 * active network so the app falls back to its local table. Each test makes fresh notifications
 * instead of relying on fixed rows.
 */
package com.health.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewNotification;
import com.health.database.Tbl_Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notifications: read (marked read on the server), delete, share, offline gate, and push registration. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own host.
	 */
	private final AppHost host = new AppHost();

	@Test
	public void readingNotificationsListsThemAndMarksThemRead() throws Exception {
		// HC1004 is the customer code whose notifications the account opened by openNotifications
		// sees.
		String message = book("HC1004");
		Activity list = openNotifications();
		assertNotNull(row(list, message));
		// Marking read happens after the list loads, so the server state is polled until that
		// message's record, within the same braces, has "_read":true.
		host.idleUntil(() -> state().matches("(?s).*\"Messege\":\"" + java.util.regex.Pattern.quote(message) + "\"[^{}]*\"_read\":true.*"));
	}

	@Test
	public void deletingANotificationAfterConfirmRemovesIt() throws Exception {
		String message = book("HC1004");
		Activity list = openNotifications();
		row(list, message).findViewById(R.id.row_notification_imgDelete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Do you really want to delete?", text(confirm.findViewById(R.id.dialog_commonmsg_txtHeader)));
		confirm.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.idleUntil(() -> row(list, message) == null);
		// The text must be gone from the whole server state, not just from the list.
		assertFalse(state().contains(message));
	}

	@Test
	public void deletingANotificationTheServerNoLongerHasShowsItsError() throws Exception {
		String message = book("HC1004");
		Activity list = openNotifications();
		// Pulls the id that directly precedes WebCustId 1004 and this exact message; Pattern.quote
		// keeps the message's dots and colons literal.
		String id = state().replaceAll("(?s).*\"id\":\"(\\d+)\",\"WebCustId\":\"1004\",\"Messege\":\""
				+ java.util.regex.Pattern.quote(message) + "\".*", "$1");
		// Deleting on the server first means the app's own delete gets the not-found reply and the
		// row must stay.
		post("DeleteNotificationById/SetDeleteNotificationById", "{\"id\":\"" + id + "\"}");
		row(list, message).findViewById(R.id.row_notification_imgDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.idleUntil(() -> "Notification not found.".equals(host.lastDialogMessage()));
		assertNotNull(row(list, message));
	}

	@Test
	public void sharingANotificationSendsItsText() throws Exception {
		String message = book("HC1004");
		Activity list = openNotifications();
		row(list, message).findViewById(R.id.row_notification_share).performClick();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(message, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("H-Plus_Notification", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void offlineTheListOpensOnlyFromTheCache() {
		Activity home = host.signIn("anna", "Anna@123");
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// With the local table empty there is no cache, so the tap must show the
		// internet-unavailable message.
		Tbl_Notification.deleteAll();
		host.click(R.id.dashboard_rltvNotificationtop);
		assertEquals(home.getString(R.string.msg_internet_unavailable_msg), host.lastDialogMessage());
		// Drains every started intent; none may open the notification screen.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(ViewNotification.class.getName()));
		}
	}

	@Test
	public void olderPagesFollowAtTheEndOfTheListAndOfflineTheCacheShows() throws Exception {
		// Twelve bookings ensure more than the first page of ten.
		for (int i = 0; i < 12; i++) {
			book("HC1006");
		}
		// Splitting with limit -1 counts matches as pieces minus one, even when a match ends the
		// text: two matches give three pieces.
		int total = state().split("\"WebCustId\":\"1006\"", -1).length - 1;
		Activity home = host.signIn("chloe", "Chloe@123");
		host.click(R.id.icon_notification);
		RecyclerView rows = host.followWhenStarted().findViewById(R.id.notification_recyclerNotification);
		host.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
		assertEquals(10, rows.getAdapter().getItemCount());
		// Scrolling to the end loads the older pages until every notification of the account is
		// listed.
		host.scrollToEnd(rows);
		assertEquals(total, rows.getAdapter().getItemCount());
		// Opening again offline must show the same total, so every loaded page was kept in the
		// local table.
		host.current = home;
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		host.click(R.id.icon_notification);
		RecyclerView cached = host.followWhenStarted().findViewById(R.id.notification_recyclerNotification);
		assertEquals(total, cached.getAdapter().getItemCount());
	}

	@Test
	public void signingInRegistersThePushTokenWithTheServer() throws Exception {
		host.signIn("ben", "Ben@123");
		host.idleUntil(() -> state().contains("{\"userId\":\"1005\",\"deviceId\":"));
		// The token record must carry a value starting with local-gcm-token- and device type "A",
		// fields in this order.
		assertTrue(state().matches("(?s).*\\{\"userId\":\"1005\",\"deviceId\":\"[^\"]*\",\"tokenId\":\"local-gcm-token-[^\"]+\",\"deviceType\":\"A\"}.*"));
	}

	/** Books a slot for the patient on the stand-in server, which notifies them; returns the notification's text. */
	private String book(String customerCode) throws Exception {
		Random random = new Random();
		// Random day 1 to 28, a random year and a random hour 1 to 11 with any minute make repeat
		// slots unlikely; hour index 9 and minute 5 give "10:05 AM".
		String day = String.format("%02d-Mar-%d", 1 + random.nextInt(28), 2040 + random.nextInt(50));
		String time = String.format("%02d:%02d AM", 1 + random.nextInt(11), random.nextInt(60));
		post("BookAppointment/SetBookAppointment", "{\"CustomerCode\":\"" + customerCode + "\",\"DoctorId\":\"12\",\"HospitalAddressId\":\"103\","
				+ "\"AppointmentDate\":\"" + day + "\",\"AppointmentTime\":\"" + time + "\",\"ReasonOfVisit\":\"Check-up\"}");
		// The returned text must match, character for character, the notification the server
		// writes for doctor 12 at that slot.
		return "Your appointment with Dr. Omar Haddad on " + day + " at " + time + " is booked.";
	}

	private Activity openNotifications() {
		host.signIn("anna", "Anna@123");
		host.click(R.id.icon_notification);
		Activity list = host.followWhenStarted();
		assertEquals(ViewNotification.class, list.getClass());
		return list;
	}

	/** The shown notification row holding the message, or null. */
	private View row(Activity list, String message) {
		TextView detail = host.findText(list, message);
		if (detail == null) {
			return null;
		}
		View row = detail;
		// Climbs parents until the next parent is the RecyclerView, so the whole row is returned
		// with its delete and share icons.
		while (!(row.getParent() instanceof RecyclerView)) {
			row = (View) row.getParent();
		}
		return row;
	}

	private String state() {
		try {
			// The IOException is wrapped so idleUntil lambdas can call this.
			return host.serverState();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static void post(String route, String json) throws Exception {
		String answer = AppHost.post(route, json);
		// The reply becomes the failure message when it lacks "Success".
		assertTrue(answer, answer.contains("Success"));
	}

	private static String text(View view) {
		return String.valueOf(((TextView) view).getText());
	}
}
