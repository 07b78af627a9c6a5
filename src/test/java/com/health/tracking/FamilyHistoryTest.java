/*
 * Exercises the family history list of the tracking diary, its add and edit form with relation and
 * condition pickers, and delete. Several checks read the adapter's mListFamilyHistory directly and
 * compare its size with its count of distinct ids, so an entry kept twice after a revisit, an
 * offline visit or paging shows up as a mismatch. The paging test posts twelve entries for one
 * customer code, asks the server for the full count, then signs in as chloe and scrolls through
 * the list.
 */
package com.health.tracking;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.health.AppHost;
import com.health.R;
import com.health.adapter.AdptFamilyHistoryBase;
import com.health.model.Model_FamilyHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Family history: list, add/edit with the relation and condition pickers, delete. */
@RunWith(RobolectricTestRunner.class)
public class FamilyHistoryTest {

	private final Tracking t = new Tracking();

	private void openHistory() {
		t.signIn().diary(2);
	}

	@Test
	public void historyTileListsEntriesAndOfflineEachOnce() {
		openHistory();
		t.row("64 Years");
		assertTrue(t.shows("Hypertension"));
		// A second visit, then one offline: the kept rows hold each entry once.
		for (boolean online : new boolean[]{true, false}) {
			// The network is set before going back, so the first reopen happens online and the
			// second offline.
			t.network(online);
			t.home.onBackPressed();
			t.host.idle();
			t.diary(2);
			t.row("64 Years");
		}
		List<Model_FamilyHistory> shown = ((AdptFamilyHistoryBase) ((RecyclerView) t.home.findViewById(R.id.familyhistory_recyclerview)).getAdapter()).mListFamilyHistory;
		// Equal counts mean no id appears twice among the kept rows.
		assertEquals(shown.size(), shown.stream().map(Model_FamilyHistory::getId).distinct().count());
	}

	@Test
	public void moreThanAPageShowsTenThenTheRestAtTheEndEachOnce() throws Exception {
		for (int i = 0; i < 12; i++) {
			AppHost.post("Family/SetFamilyInfo", "{\"CustomerCode\":\"HC1006\",\"Id\":\"0\",\"Relation\":\"Sister\",\"Age\":\"" + Tracking.unique()
					+ "\",\"AgeUnit\":\"Years\",\"MedicalCondition\":\"Asthma\",\"StartDate\":\"2020-01-01\"}");
		}
		// A MaximumRows of 1000 asks for every entry at once; split with limit -1 keeps trailing
		// pieces, so n Relation keys give n+1 pieces, for example 3 keys give 4 and a total of 3.
		String all = AppHost.post("Family/GetDisplayFamilyHistory", "{\"CustomerCode\":\"HC1006\",\"PageIndex\":\"1\",\"MaximumRows\":\"1000\"}");
		int total = all.split("\"Relation\"", -1).length - 1;
		t.home = t.host.signIn("chloe", "Chloe@123");
		t.diary(2);
		RecyclerView list = t.home.findViewById(R.id.familyhistory_recyclerview);
		// The adapter is set only once the first page arrives.
		t.host.idleUntil(() -> list.getAdapter() != null);
		// The first page holds ten entries, and scrolling to the end must load the rest, each
		// once.
		assertEquals(10, list.getAdapter().getItemCount());
		t.host.scrollToEnd(list);
		List<Model_FamilyHistory> shown = ((AdptFamilyHistoryBase) list.getAdapter()).mListFamilyHistory;
		assertEquals(total, shown.size());
		assertEquals(total, shown.stream().map(Model_FamilyHistory::getId).distinct().count());
		// The last position must be bound with a FamilyHistoryHolder, so the list ends on an
		// entry.
		assertTrue(list.findViewHolderForAdapterPosition(total - 1) instanceof AdptFamilyHistoryBase.FamilyHistoryHolder);
	}

	@Test
	public void entryAddedWithPickersThenEditedThenDeleted() {
		openHistory();
		String age = Tracking.unique(), newAge = Tracking.unique();
		Activity form = t.add();
		t.host.pick(form, form.findViewById(R.id.family_edtrelation), "Mother");
		t.host.pick(form, form.findViewById(R.id.family_edtmcondition), "Asthma");
		t.host.type(R.id.family_edtage, age);
		t.save(form, R.id.family_btnSubmit);
		t.row(age + " Years");
		assertTrue(t.shows("Mother"));
		assertTrue(t.shows("Asthma"));

		// The row is found by its age followed by Years, as the list shows it.
		form = t.edit(age + " Years", R.id.row_hcprovider_imgEdit);
		t.host.type(R.id.family_edtage, newAge);
		t.save(form, R.id.family_btnSubmit);
		t.row(newAge + " Years");
		assertFalse(t.shows(age + " Years"));

		t.delete(newAge + " Years", R.id.row_family_imgDelete);
		assertFalse(t.shows(newAge + " Years"));
	}

	@Test
	public void formChecksRelationConditionAndStartDateFirst() {
		openHistory();
		Activity form = t.add();
		t.host.click(R.id.family_btnSubmit);
		assertEquals("Please enter relation.", t.host.lastDialogMessage());
		t.host.pick(form, form.findViewById(R.id.family_edtrelation), "Father");
		t.host.click(R.id.family_btnSubmit);
		assertEquals("Please enter medical condition.", t.host.lastDialogMessage());
		// Touching the stop date before any start date is set gives the start-date message.
		t.host.touch(form.findViewById(R.id.family_edtstopdate));
		assertEquals(form.getString(R.string.family_msgstartdate), t.host.lastDialogMessage());
	}
}
