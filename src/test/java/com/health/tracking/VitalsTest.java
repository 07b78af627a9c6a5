/*
 * Robolectric tests of the vitals screen, each starting from a fresh sign-in: the rows the server
 * already holds, an add-edit-delete round trip, the trend chart, the form's order of checks and
 * the offline behaviour. Records are found by their text through Tracking.row, which waits until
 * the text is shown.
 */
package com.health.tracking;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Vitals: list, add/edit, delete, trend chart. */
@RunWith(RobolectricTestRunner.class)
public class VitalsTest {

	private final Tracking t = new Tracking();

	private Activity openVitals() {
		t.signIn().host.click(R.id.dashboard_vitals);
		return t.home;
	}

	/**
	 * Sets date and time with only a systolic value; an empty systolic leaves the form with no
	 * reading at all.
	 */
	private void fill(Activity form, String systolic) {
		t.host.type(R.id.vital_et_date, "05/03/2024");
		t.host.type(R.id.vital_et_time, "07:30 AM");
		t.host.type(R.id.vital_edt_systolic, systolic);
	}

	@Test
	public void vitalsTileListsTheServersRecords() {
		openVitals();
		t.row("122");
		assertTrue(t.shows("12/06/2024"));
		assertTrue(t.shows("08:45 AM"));
	}

	@Test
	public void vitalsAddedThenEditedThenDeleted() throws Exception {
		openVitals();
		String first = Tracking.unique(), second = Tracking.unique();
		Activity form = t.add();
		t.host.click(R.id.vital_rb_sitting);
		t.host.click(R.id.vital_reset_btn);
		fill(form, first);
		t.save(form, R.id.vital_save_btn);
		t.row(first);
		// The reset position goes out as "0", not the position picked before it.
		assertTrue(t.host.serverState().matches("(?s).*\"BloodPressureSystolic\":\"" + first + "\"[^}]*\"PositionofBloodPressure\":\"0\".*"));

		form = t.edit(first, R.id.row_vitals_imgEdit);
		// The edit form opens already filled with the stored date.
		assertEquals("05/03/2024", t.host.findText(form, "05/03/2024").getText().toString());
		t.host.type(R.id.vital_edt_systolic, second);
		t.save(form, R.id.vital_save_btn);
		t.row(second);
		assertFalse(t.shows(first));

		t.delete(second, R.id.row_vitals_imgDelete);
		assertFalse(t.shows(second));
	}

	@Test
	public void trendTabPlotsTheChosenVital() throws Exception {
		openVitals();
		t.row("122");
		((View) t.host.findText(t.home, "Trend").getParent()).performClick();
		t.host.idle();
		View chart = t.home.findViewById(R.id.chart_container);
		// The first plotted series holds 80; choosing the spinner's second entry plots the 122
		// shown in the list.
		assertTrue(Tracking.plotted(chart).contains(80.0));
		((Spinner) t.home.findViewById(R.id.spinner_chart)).setSelection(1);
		t.host.idle();
		assertTrue(Tracking.plotted(chart).contains(122.0));
	}

	@Test
	public void formChecksDateThenAtLeastOneValue() {
		openVitals();
		Activity form = t.add();
		t.host.click(R.id.vital_save_btn);
		assertEquals("Please enter date.", t.host.lastDialogMessage());
		fill(form, "");
		t.host.click(R.id.vital_save_btn);
		assertEquals("Please enter atleast one data.", t.host.lastDialogMessage());
	}

	@Test
	public void offlineTileNeedsCachedRowsAndDeleteNeedsNetwork() {
		t.signIn();
		// Going offline before the first tap leaves no cached rows, so the tile shows the
		// no-internet message and the Trend tab never appears.
		t.network(false);
		t.host.click(R.id.dashboard_vitals);
		String unavailable = t.home.getString(R.string.msg_internet_unavailable_msg);
		assertEquals(unavailable, t.host.lastDialogMessage());
		assertFalse(t.shows("Trend"));

		t.network(true);
		t.host.click(R.id.dashboard_vitals);
		t.row("122");
		// Once rows were loaded online the list opens offline, but a delete while offline is
		// refused with the same message and the row stays.
		t.network(false);
		t.delete("122", R.id.row_vitals_imgDelete);
		assertEquals(unavailable, t.host.lastDialogMessage());
		assertTrue(t.shows("122"));
	}
}
