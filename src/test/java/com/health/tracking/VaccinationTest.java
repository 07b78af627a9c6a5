/*
 * Robolectric tests of the vaccination diary, each signing in afresh and using the Tracking steps
 * for the history list, an add-edit-delete round trip and the form's order of checks.
 */
package com.health.tracking;

import android.app.Activity;

import com.health.R;
import com.health.utils.CM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Vaccinations: history, add/edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class VaccinationTest {

	private final Tracking t = new Tracking();

	/**
	 * Opens the tile at adapter position 1, which these tests take to be the vaccination one.
	 */
	private void openVaccinations() {
		t.signIn().diary(1);
	}

	@Test
	public void vaccinationTileListsHistory() {
		openVaccinations();
		t.row("Influenza");
		assertTrue(t.shows("FL2023-88"));
	}

	@Test
	public void vaccinationAddedThenEditedThenDeleted() {
		openVaccinations();
		// Tracking.unique gives each name a numeric suffix, so the rows found below come from this
		// run and not from earlier ones.
		String first = "Hepatitis B " + Tracking.unique(), second = "Tetanus " + Tracking.unique();
		Activity form = t.add();
		t.host.type(R.id.vaccination_for_edittext, "Self");
		t.host.type(R.id.vaccination_takeon_edittext, CM.getCurrentDate("dd/MM/yyyy"));
		t.host.type(R.id.vaccination_name_edittext, first);
		t.save(form, R.id.vaccination_save_btn);
		t.row(first);

		form = t.edit(first, R.id.row_vitals_imgEdit);
		t.host.type(R.id.vaccination_name_edittext, second);
		t.save(form, R.id.vaccination_save_btn);
		t.row(second);
		// The old name must be gone, so the edit replaced the record instead of adding a second
		// one.
		assertFalse(t.shows(first));

		t.delete(second, R.id.row_vitals_imgDelete);
		assertFalse(t.shows(second));
	}

	@Test
	public void formChecksForAndDateThenServerAsksForName() {
		openVaccinations();
		t.add();
		t.host.click(R.id.vaccination_save_btn);
		assertEquals("Please enter vaccination for.", t.host.lastDialogMessage());
		t.host.type(R.id.vaccination_for_edittext, "Self");
		t.host.click(R.id.vaccination_save_btn);
		assertEquals("Please select taken on.", t.host.lastDialogMessage());
		t.host.type(R.id.vaccination_takeon_edittext, "01/02/2024");
		t.host.click(R.id.vaccination_save_btn);
		// The first two messages are checked at once, but the name message is awaited, since by
		// the test's name it comes back from the server.
		t.host.idleUntil(() -> "Please enter the vaccination name.".equals(t.host.lastDialogMessage()));
	}
}
