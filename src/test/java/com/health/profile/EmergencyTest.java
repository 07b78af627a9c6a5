/*
 * Drives the emergency features of the signed-in app under Robolectric. Each test builds its own
 * AppHost, signs in as a seeded user and acts on screens by view id. Results are read from visible
 * texts, from the intents the app starts and from the server state the host exposes. openCard, row
 * and text are the shared lookups that reach the medical card, a contact row and a view's text.
 */
package com.health.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.AppHost;
import com.health.PhoneBook;
import com.health.R;
import com.health.activity.ViewEditEmergencyProfile;
import com.health.activity.ViewEmergencyCall;
import com.health.fragment.FragEmergencyMedicalCard;
import com.health.utils.CV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Emergency calls, emergency contacts and the emergency medical (ICE) card. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyTest {

	/**
	 * The first contact row is tapped, the confirmation is accepted and the requested permission
	 * is granted. Only then is a call intent expected, carrying the stored number as a tel: URI.
	 */
	@Test
	public void callsStoredContactAfterConfirming() {
		AppHost host = new AppHost();
		host.signIn("patient", "Patient@123");
		host.click(R.id.dashboard_emergency_btn);
		Activity calls = host.followWhenStarted();
		assertEquals(ViewEmergencyCall.class, calls.getClass());
		View first = ((ViewGroup) calls.findViewById(R.id.lnr_main_emergencycall)).getChildAt(0);
		assertEquals("#1. Jamie Morgan", text(first, R.id.row_emc_txtTitle));
		first.findViewById(R.id.row_lnr_emc).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.grantRequestedPermissions();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9000000009", call.getDataString());
	}

	/**
	 * The contact goes into the phone book first. The pick result hands back a contacts URI ending
	 * in 7, and after saving, the list must show the installed name and number.
	 */
	@Test
	public void addsContactPickedFromPhoneBook() {
		PhoneBook.install("Priya Nair", "9000000055");
		AppHost host = new AppHost();
		host.signIn("anna", "Anna@123");
		host.click(R.id.dashboard_emergency_btn);
		host.followWhenStarted();
		host.click(R.id.icon_add);
		Activity edit = host.followWhenStarted();
		assertEquals(ViewEditEmergencyProfile.class, edit.getClass());
		host.click(R.id.contact_textview);
		ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The pick request is answered by hand with RESULT_OK and a contact URI, as the contacts
		// app would answer ACTION_PICK.
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		Spinner relation = (Spinner) edit.findViewById(R.id.editemcprofile_spinnerrelationship);
		// Every entry is compared and the one equal to "Brother" is selected. With no such entry
		// the selection stays as it was.
		for (int i = 0; i < relation.getCount(); i++) {
			if ("Brother".equals(relation.getItemAtPosition(i))) {
				relation.setSelection(i);
			}
		}
		host.click(R.id.editemcprofile_btnSave);
		host.followWhenStarted();
		assertEquals(ViewEmergencyCall.class, host.current.getClass());
		// Titles carry a numbered prefix such as "#1. ", so the name is matched on its ending
		// rather than by equality.
		assertTrue(host.visibleTexts().stream().anyMatch(t -> t.endsWith(". " + PhoneBook.name)));
		assertTrue(host.visibleTexts().contains(PhoneBook.number));
	}

	/**
	 * A contact is added from the profile, its number is changed from ...77 to ...78 through the
	 * edit icon, and it is then deleted after confirming. Both the screen and the server state
	 * must lose the name.
	 */
	@Test
	public void editsAndDeletesContactFromProfile() throws Exception {
		AppHost host = new AppHost();
		Activity home = host.signIn("ben", "Ben@123");
		// The nanoTime suffix keeps this name apart from rows that earlier runs left for the same
		// user, so row() and the absence checks refer only to this contact.
		String name = "Dana " + System.nanoTime();
		host.click(R.id.base_lnr_menu);
		host.fragment().getView().findViewById(R.id.myprofile_imgAdd).performClick();
		host.followWhenStarted();
		host.type(R.id.editemcprofile_edtContactName, name);
		host.type(R.id.editemcprofile_edtContactNo, "9000000077");
		host.click(R.id.editemcprofile_btnSave);
		host.backTo(home);
		row(host, name).findViewById(R.id.row_emc_imgEdit).performClick();
		host.followWhenStarted();
		host.type(R.id.editemcprofile_edtContactNo, "9000000078");
		host.click(R.id.editemcprofile_btnSave);
		host.backTo(home);
		View row = row(host, name);
		assertEquals("9000000078", text(row, R.id.row_emc_contactnoValue));
		row.findViewById(R.id.row_emc_imgDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.idle();
		assertFalse(host.visibleTexts().contains(name));
		assertFalse(host.serverState().contains(name));
	}

	/**
	 * Native graphics mode gives real text measurement, which the wrap and width checks depend on.
	 * The card is then captured to a PNG and mailed, and the mail must hold every listed record.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showsCardSavesItAsImageAndMailsIt() throws Exception {
		AppHost host = new AppHost();
		host.signIn("patient", "Patient@123");
		openCard(host);
		assertTrue(host.fragment() instanceof FragEmergencyMedicalCard);
		assertTrue(host.visibleTexts().contains("Alex Morgan"));
		assertTrue(host.visibleTexts().contains("Jamie Morgan (9000000009) Spouse"));
		// At 320 dp the contact line wraps inside the card's table instead of running past its edge.
		TextView contact = host.fragment().getView().findViewById(R.id.emccard_btnstu);
		View table = host.fragment().getView().findViewById(R.id.emccard_tbldetails);
		int[] contactAt = new int[2], tableAt = new int[2];
		contact.getLocationInWindow(contactAt);
		table.getLocationInWindow(tableAt);
		// In window coordinates, the contact line's right edge must not pass the table's right
		// edge, and each laid-out line must fit the view's own width.
		assertTrue(contactAt[0] + contact.getWidth() <= tableAt[0] + table.getWidth());
		for (int line = 0; line < contact.getLineCount(); line++) {
			assertTrue(contact.getLayout().getLineWidth(line) <= contact.getWidth());
		}
		assertTrue(host.visibleTexts().contains("Sunrise Health Cover"));

		host.fragment().getView().findViewById(R.id.emccard_imgCapture).performClick();
		host.grantRequestedPermissions();
		assertEquals(host.current.getString(R.string.emccard_card_capture_success), host.lastDialogMessage());
		// Only emc_*.png files in the app folder count, and the first must be non-empty, so a
		// zero-byte capture fails.
		File[] saved = new File(CV.STR_APP_SDCARD_PATH).listFiles((dir, n) -> n.startsWith("emc_") && n.endsWith(".png"));
		assertTrue(saved.length > 0 && saved[0].length() > 0);

		String mail = "ice" + System.nanoTime() + "@portal.example";
		host.click(R.id.icon_share);
		Dialog share = ShadowDialog.getLatestDialog();
		((TextView) share.findViewById(R.id.dialog_forgot_edtEmail)).setText(mail);
		share.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		// The body is read only after the success toast has appeared.
		host.idleUntil(() -> "Send Successfully".equals(ShadowToast.getTextOfLatestToast()));
		String body = host.mailTo(mail);
		for (String record : new String[]{"Alex Morgan", "Jamie Morgan", "Sunrise Health Cover", "Atorvastatin", "High Cholesterol", "Penicillin"}) {
			assertTrue(body, body.contains(record));
		}
	}

	/**
	 * A malformed address is refused with the valid-email message, and a contact number without a
	 * name is refused with the name message.
	 */
	@Test
	public void inputChecksStopBadContactAndBadMail() {
		AppHost host = new AppHost();
		Activity home = host.signIn("patient", "Patient@123");
		openCard(host);
		host.click(R.id.icon_share);
		Dialog share = ShadowDialog.getLatestDialog();
		((TextView) share.findViewById(R.id.dialog_forgot_edtEmail)).setText("not-a-mail");
		share.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		assertEquals(home.getString(R.string.msg_validemail), host.lastDialogMessage());

		host.click(R.id.base_lnr_menu);
		host.fragment().getView().findViewById(R.id.myprofile_imgAdd).performClick();
		host.followWhenStarted();
		host.type(R.id.editemcprofile_edtContactNo, "9000000077");
		host.click(R.id.editemcprofile_btnSave);
		assertEquals("Please enter Contact Name.", host.lastDialogMessage());
	}

	/**
	 * Taps the first health diary entry on the dashboard, which opens the medical card, then idles
	 * so the card's fragment is in place.
	 */
	private static void openCard(AppHost host) {
		RecyclerView diary = (RecyclerView) host.current.findViewById(R.id.frag_dashboard_rvHealthDiary);
		diary.findViewHolderForAdapterPosition(0).itemView.performClick();
		host.idle();
	}

	/**
	 * Scans the profile fragment's contact container in order and returns the first row whose name
	 * text equals the name. With no match it fails with an AssertionError naming the contact.
	 */
	private static View row(AppHost host, String name) {
		ViewGroup rows = (ViewGroup) host.fragment().getView().findViewById(R.id.container);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (name.equals(text(rows.getChildAt(i), R.id.row_emc_nameValue))) {
				return rows.getChildAt(i);
			}
		}
		throw new AssertionError("no contact row " + name);
	}

	/**
	 * Assumes the id names a TextView under parent; a missing view or another type throws.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
