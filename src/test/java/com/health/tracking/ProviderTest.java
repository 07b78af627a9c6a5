/*
 * Exercises the care providers list of the tracking diary: listing, adding a provider whose number
 * comes from a contact, editing, deleting, and calling after a confirm. The add test installs a
 * PhoneBook entry first, then answers the form's pick request through Robolectric with a contact
 * URI, and expects the form to show PhoneBook.number.
 */
package com.health.tracking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.PhoneBook;
import com.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Care providers: list, add (from the phone book) / edit, call, delete. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

	private final Tracking t = new Tracking();

	private void openProviders() {
		t.signIn().diary(3);
	}

	@Test
	public void providersTileListsProviders() {
		openProviders();
		t.row("Dr. Maya Rao");
		assertEquals(true, t.shows("9000000002"));
	}

	@Test
	public void providerPickedFromContactsThenEditedThenDeleted() {
		// The name and number are built from Tracking.unique; the form and rows are later checked
		// against PhoneBook.name and PhoneBook.number.
		PhoneBook.install("Dr. Lee " + Tracking.unique(), "98" + Tracking.unique());
		String renamed = "Dr. Lee Clinic " + Tracking.unique();
		openProviders();
		Activity form = t.add();
		((Spinner) form.findViewById(R.id.hcprovider_spinnercategory)).setSelection(1);
		t.host.click(R.id.hcprovider_contact);
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		// The contact button may start another activity for result before the pick, so when the
		// first queued intent is not ACTION_PICK the next one is taken.
		if (!Intent.ACTION_PICK.equals(pick.getAction())) {
			pick = shadowOf(form).getNextStartedActivityForResult().intent;
		}
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick is answered with RESULT_OK and a contact URI, as a chosen contact would be, and
		// the number field must then hold PhoneBook.number.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals(PhoneBook.number, ((TextView) form.findViewById(R.id.hcprovider_edtcontactnumber)).getText().toString());
		t.save(form, R.id.hcprovider_btnsubmit);
		t.row(PhoneBook.name);
		assertEquals(true, t.shows(PhoneBook.number));

		form = t.edit(PhoneBook.name, R.id.row_hcprovider_imgEdit);
		t.host.type(R.id.hcprovider_edtname, renamed);
		t.save(form, R.id.hcprovider_btnsubmit);
		t.row(renamed);
		assertFalse(t.shows(PhoneBook.name));

		t.delete(renamed, R.id.row_hcprovider_imgDelete);
		assertFalse(t.shows(renamed));
	}

	@Test
	public void callAfterConfirmDialsTheProvider() {
		openProviders();
		t.row("Dr. Maya Rao").findViewById(R.id.hcprovider_call).performClick();
		t.yes();
		// The call goes ahead only after the requested permissions are granted, and must be
		// ACTION_CALL to the listed number.
		t.host.grantRequestedPermissions();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9000000002", call.getDataString());
	}

	@Test
	public void formChecksCategoryThenNameAndContact() {
		openProviders();
		Activity form = t.add();
		// Checks run in order, category, then name, then contact number, each message naming the
		// first field still missing.
		t.host.click(R.id.hcprovider_btnsubmit);
		assertEquals(form.getString(R.string.hcprovider_category_validation), t.host.lastDialogMessage());
		((Spinner) form.findViewById(R.id.hcprovider_spinnercategory)).setSelection(2);
		t.host.click(R.id.hcprovider_btnsubmit);
		assertEquals("Please enter name.", t.host.lastDialogMessage());
		t.host.type(R.id.hcprovider_edtname, "City Lab");
		t.host.click(R.id.hcprovider_btnsubmit);
		assertEquals("Please enter contact no.", t.host.lastDialogMessage());
	}
}
