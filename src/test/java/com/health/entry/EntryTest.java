/*
 * Drives the entry and clinic menu screens through AppHost, which starts an activity from an
 * intent and clicks, types and waits on the activity it holds in current. A click that starts
 * another screen is checked with next(), which takes the next queued start intent from the
 * Robolectric application shadow; each intent is consumed once and in order. The form tests fill
 * fields, answer the platform date and time pickers and alert dialogs through their shadows, and
 * then check what the screen shows or what AppHost reports reached the server.
 */
package com.health.entry;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.webkit.WebView;

import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewBookHomeVisit;
import com.health.activity.ViewContactUs;
import com.health.activity.ViewEntryPage;
import com.health.activity.ViewEntryPageWebView;
import com.health.activity.ViewHealthPackages;
import com.health.activity.ViewHomePage;
import com.health.activity.ViewLogin;
import com.health.activity.ViewOurLocation;
import com.health.activity.ViewStakeHolderDoctor;
import com.health.activity.ViewTechnology;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The clinic and diagnostic-centre entry screens. The splash reaches them only under
 * other package names, so each is started by its intent, as Android can start any activity.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {

	/**
	 * JUnit creates a new instance for each test, so each test gets its own host.
	 */
	private final AppHost host = new AppHost();
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void homeMenuCardsOpenTheirScreens() {
		// The menu activity is kept so that current can be pointed back at it before every card
		// click.
		Activity menu = host.start(new Intent(app, ViewHomePage.class));
		// cards and screens are parallel arrays: the card at index i must start the screen at
		// index i, and the reports card leads to the login screen.
		int[] cards = {R.id.card_view_book_home_visit, R.id.card_view_contact_us, R.id.card_view_health_packages,
				R.id.card_view_technology, R.id.card_view_reports, R.id.card_view_our_location};
		Class<?>[] screens = {ViewBookHomeVisit.class, ViewContactUs.class, ViewHealthPackages.class,
				ViewTechnology.class, ViewLogin.class, ViewOurLocation.class};
		for (int i = 0; i < cards.length; i++) {
			host.current = menu;
			host.click(cards[i]);
			assertEquals(screens[i].getName(), next().getComponent().getClassName());
		}
		host.start(new Intent(app, ViewOurLocation.class));
		// Started directly, the location screen must show its address among the visible texts.
		assertTrue(host.visibleTexts().contains("City General Hospital, 12 Main Street. Open Monday to Saturday, 8 am to 8 pm."));
	}

	@Test
	public void homeVisitRequestIsSentToTheClinic() throws Exception {
		host.start(new Intent(app, ViewHomePage.class));
		host.click(R.id.card_view_book_home_visit);
		host.follow();
		// nanoTime makes the name unique, so a match in the server state can only come from this
		// request.
		String name = "Visit " + System.nanoTime();
		fillHomeVisit(name, "visit@mail.example");
		// The date picker opens on its default day and OK accepts it; the time picker follows and
		// is set to 10:30.
		host.click(R.id.bookhomevisit_edtpreferredtime1);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(10, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		String when = text(R.id.bookhomevisit_edtpreferredtime1);
		// The field holds dd/MM/yyyy followed by a 12-hour time with AM or PM, so 10:30 shows as
		// 10:30 AM.
		assertTrue(when, when.matches("\\d\\d/\\d\\d/\\d{4} 10:30 AM"));
		host.click(R.id.bookhomevisit_btnSubmit);
		// The submission finishes asynchronously, so the test waits for the thank-you message
		// before it reads the server state.
		host.idleUntil(() -> String.valueOf(host.lastDialogMessage()).startsWith("Thank you."));
		String state = host.serverState();
		assertTrue(state.contains("\"Name\":\"" + name + "\""));
		// Only the first preferred time was picked, so the second is sent as an empty string
		// directly after it.
		assertTrue(state.contains("\"PreferredTime1\":\"" + when + "\",\"PreferredTime2\":\"\""));
		// Confirming the thank-you dialog is what closes the form.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		assertTrue(host.current.isFinishing());
	}

	@Test
	public void homeVisitFormNamesTheMissingOrWrongField() {
		host.start(new Intent(app, ViewBookHomeVisit.class));
		// The empty form fails on the name first. With every text field filled but the date left
		// empty, the date is reported even though the e-mail is malformed, so the date check runs
		// before the e-mail check.
		host.click(R.id.bookhomevisit_btnSubmit);
		assertEquals("Please enter Name.", host.lastDialogMessage());
		fillHomeVisit("Visitor", "visit@");
		host.click(R.id.bookhomevisit_btnSubmit);
		assertEquals("Please enter Preferred date and time.", host.lastDialogMessage());
		// Typing the date text skips the pickers; only now does the malformed e-mail reach its own
		// message.
		host.type(R.id.bookhomevisit_edtpreferredtime1, "05/08/2030 10:30 AM");
		host.click(R.id.bookhomevisit_btnSubmit);
		assertEquals(host.current.getString(R.string.msg_validemail), host.lastDialogMessage());
	}

	@Test
	public void entryMenuOpensItsWebPages() {
		Activity menu = host.start(new Intent(app, ViewEntryPage.class));
		int[] items = {R.id.entrypage_txtBookHomeVisit, R.id.entrypage_txtDirectoryOfTest, R.id.entrypage_txtSpecialOffers,
				R.id.entrypage_txtFindDoctors, R.id.entrypage_txtServices, R.id.entrypage_txtOurCenters, R.id.entrypage_txtContactUs};
		// pages is parallel to items: each item opens the web-view screen with its page address in
		// the INTENT_URL extra.
		String[] pages = {"HomeVisit", "Directory", "SpecialOffers", "FindDoctor", "Services", "OurCentres", "Contact"};
		Intent page = null;
		for (int i = 0; i < items.length; i++) {
			host.current = menu;
			host.click(items[i]);
			page = next();
			assertEquals(ViewEntryPageWebView.class.getName(), page.getComponent().getClassName());
			assertEquals("http://diagnostics.example/" + pages[i] + ".aspx", page.getStringExtra("INTENT_URL"));
		}
		// page still holds the last item's intent, the contact page, so that is the screen started
		// here.
		host.start(page);
		assertTrue(host.visibleTexts().contains(host.current.getString(R.string.entrypage_contactus)));
		WebView web = (WebView) host.current.findViewById(R.id.entrypagewebview_webView);
		assertEquals("http://diagnostics.example/Contact.aspx", shadowOf(web).getLastLoadedUrl());
		// The back icon finishes the web-view screen.
		host.click(R.id.icon_back);
		assertTrue(host.current.isFinishing());
	}

	@Test
	public void viewReportsOpensTheSignedInRolesScreen() {
		// The signed-in role picks the screen: after a doctor's sign-in, View Reports opens
		// ViewStakeHolderDoctor.
		host.signIn("doctor", "Doctor@123");
		host.start(new Intent(app, ViewEntryPage.class));
		host.click(R.id.entrypage_lnrViewReports);
		assertEquals(ViewStakeHolderDoctor.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void contactUsCallsMailsOpensTheSiteAndSavesTheContact() {
		host.start(new Intent(app, ViewContactUs.class));
		host.click(R.id.relativeLayout_callus_2);
		// Each click's intent is taken with next() before the following click, so every intent is
		// matched to its own button.
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + host.current.getString(R.string.contact_no_2), call.getDataString());

		host.click(R.id.relativeLayout_email);
		// The mail intent arrives inside the EXTRA_INTENT of the started intent, the way a chooser
		// wraps its target.
		Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[]{"info@clinic.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		host.click(R.id.relativeLayout_website);
		Intent site = next();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(host.current.getString(R.string.website_sun), site.getDataString());

		host.click(R.id.imageview_whatsapp);
		// The chat icon first saves the contact as three ContactsContract operations, then starts
		// a chooser whose inner intent names a fixed messaging package and the number
		// contact_no_3.
		assertEquals(3, shadowOf(app.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).size());
		Intent chat = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, chat.getAction());
		assertEquals("com.whatsapp", chat.getPackage());
		assertEquals("smsto:" + host.current.getString(R.string.contact_no_3), chat.getDataString());
	}

	@Test
	public void deniedCallPermissionOffersTheSettings() {
		host.start(new Intent(app, ViewContactUs.class));
		// The test expects the click to ask for CALL_PHONE instead of calling at once.
		host.current.findViewById(R.id.relativeLayout_callus).performClick();
		ShadowActivity.PermissionsRequest asked = shadowOf(host.current).getLastRequestedPermission();
		assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
		// A denial fed back through onRequestPermissionsResult, with the request code the screen
		// used, brings up the settings dialog.
		host.current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
				new int[]{PackageManager.PERMISSION_DENIED});
		host.idle();
		assertEquals(host.current.getString(R.string.marshmellow_setting_permission_text), host.lastDialogMessage());
		// Earlier queued intents are dropped so that next() returns the one started by the
		// dialog's positive button.
		shadowOf(app).clearNextStartedActivities();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
	}

	private void fillHomeVisit(String name, String email) {
		host.type(R.id.bookhomevisit_edtname, name);
		host.type(R.id.bookhomevisit_edtmobile, "9000011111");
		host.type(R.id.bookhomevisit_edtemail, email);
		host.type(R.id.bookhomevisit_edtaddress, "5 Hill Road");
		host.type(R.id.bookhomevisit_edtcity, "Springfield");
	}

	/**
	 * Pops the next queued start intent from the application shadow. A click that started nothing
	 * fails here with a message instead of with a NullPointerException later.
	 */
	private Intent next() {
		Intent next = shadowOf(app).getNextStartedActivity();
		assertTrue("no activity was started", next != null);
		return next;
	}

	/**
	 * Reads the text of a TextView, or of a subclass such as EditText, on the host's current
	 * activity.
	 */
	private String text(int id) {
		return ((android.widget.TextView) host.current.findViewById(id)).getText().toString();
	}
}
