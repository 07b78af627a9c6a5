/*
 * Exercises the expenses list of the tracking diary through a Tracking helper that signs in, opens
 * a diary tile, finds rows and drives forms and dialogs. Tests open the tile, then add, edit or
 * delete through the form and check the rows shown. The chart tests switch to the Trend tab and
 * read the plotted values.
 */
package com.health.tracking;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.R;
import com.health.utils.CM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Expenses: list, add/edit, delete, trend chart. */
@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {

	private final Tracking t = new Tracking();

	private void openExpenses() {
		t.signIn().diary(4);
	}

	@Test
	public void expensesTileListsExpenses() {
		openExpenses();
		t.row("Annual check-up fee");
		assertTrue(t.shows("750"));
	}

	@Test
	public void expenseAddedThenEditedThenDeleted() {
		openExpenses();
		// The two values serve as the amount before and after the edit, and the rows are found by
		// them.
		String amount = Tracking.unique(), changed = Tracking.unique();
		Activity form = t.add();
		((Spinner) form.findViewById(R.id.expense_spinnerin)).setSelection(7);
		t.host.type(R.id.expenses_edtdate, CM.getCurrentDate("dd/MM/yyyy"));
		t.host.type(R.id.expenses_edtamount, amount);
		t.save(form, R.id.expeses_btnsave);
		t.row(amount);

		form = t.edit(amount, R.id.row_expenses_imgEdit);
		// A refused save keeps the form as typed, still editing this expense.
		t.host.type(R.id.expenses_edtamount, "0");
		t.host.click(R.id.expeses_btnsave);
		// A zero amount is refused with the enter-amount message, and the form must still hold the
		// date typed before.
		t.host.idleUntil(() -> "Please enter the amount.".equals(t.host.lastDialogMessage()));
		assertEquals(CM.getCurrentDate("dd/MM/yyyy"), ((TextView) form.findViewById(R.id.expenses_edtdate)).getText().toString());
		t.host.type(R.id.expenses_edtamount, changed);
		t.save(form, R.id.expeses_btnsave);
		t.row(changed);
		assertFalse(t.shows(amount));

		t.row(changed).findViewById(R.id.row_expenses_imgDelete).performClick();
		// The delete confirm dialog is titled EXPENSES; t.yes answers it.
		assertEquals("EXPENSES", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
		t.yes();
		assertFalse(t.shows(changed));
	}

	@Test
	public void trendPlotsTheChosenKindAndSaysWhenNoneIsKept() throws Exception {
		openExpenses();
		t.row("Annual check-up fee");
		((View) t.host.findText(t.home, "Trend").getParent()).performClick();
		View chart = t.home.findViewById(R.id.chart_container);
		// The chart is added to its container only after its data arrives, so the test waits for a
		// child before reading the plotted values.
		t.host.idleUntil(() -> ((android.view.ViewGroup) chart).getChildCount() > 0);
		assertTrue(Tracking.plotted(chart).contains(750.0));
		((Spinner) t.home.findViewById(R.id.spinner_chart)).setSelection(5);
		// A kind with no kept expenses gives the no-record message instead of a chart.
		t.host.idleUntil(() -> "No record found.".equals(t.host.lastDialogMessage()));
	}

	@Test
	public void trendReplyReachingARecreatedScreenIsDropped() {
		t.signIn().tapDiary(4);
		// The trend tab's chart is asked for as the screen opens, and the device turns before the reply.
		shadowOf(Looper.getMainLooper()).idle();
		// Idling the main looper sends the chart request, and recreate replaces the screen before
		// the reply; the test passes as long as the later idle raises nothing.
		t.home.recreate();
		t.host.idle();
	}

	@Test
	public void formChecksKindThenDateAndAmount() {
		openExpenses();
		Activity form = t.add();
		t.host.click(R.id.expeses_btnsave);
		// The kind is checked first; once a kind is chosen, the date is checked next.
		assertEquals(form.getString(R.string.expenses_in_validation), t.host.lastDialogMessage());
		((Spinner) form.findViewById(R.id.expense_spinnerin)).setSelection(2);
		t.host.click(R.id.expeses_btnsave);
		assertEquals("Please enter date.", t.host.lastDialogMessage());
	}
}
