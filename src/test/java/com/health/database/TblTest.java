/*
 * Runs the Tbl_* table helpers against a fresh SQLite file built from the app's schema script
 * before every test, and checks how each helper inserts, replaces, deletes and selects. The test
 * gives the database to the helpers through the static NativeApp.sqLiteDatabase, so openDatabase
 * must set it before a test body runs and closeDatabase closes it afterwards. Each test writes
 * models through one helper and reads them back with that helper's own selects. A failure
 * therefore points at one table's rule: replace by id, id normalisation, delete by id, matching by
 * date, per-report sets, one feeling log per day, or step counting.
 */
package com.health.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_DisplayMyProvider;
import com.health.model.Model_Expenses;
import com.health.model.Model_FeelingLog;
import com.health.model.Model_GetLabReport;
import com.health.model.Model_GetPatientAllergyInfo;
import com.health.model.Model_GetTestInformation;
import com.health.model.Model_GetVaccination;
import com.health.model.Model_HealthCalculatorValue;
import com.health.model.Model_Notification;
import com.health.utils.CM;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Tbl_* classes on the real schema: src/main/assets/schema.sql run statement by statement into a
 * database file, as NativeApp does on first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TblTest {

	/**
	 * TemporaryFolder gives each test its own directory and removes it afterwards, so app.db never
	 * carries rows from one test into the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void openDatabase() throws Exception {
		// The path is relative to the working directory, so the test must run from the module
		// folder that holds src/main/assets.
		String schema = new String(Files.readAllBytes(new File("src/main/assets/schema.sql").toPath()), StandardCharsets.UTF_8);
		NativeApp.sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(new File(tmp.getRoot(), "app.db"), null);
		// Splitting on every ';' assumes no statement holds a semicolon of its own, as a string
		// literal or a trigger body could; one there would cut the statement in two and execSQL
		// would fail. Blank pieces, such as the text after the last ';', are skipped so only real
		// statements reach execSQL.
		for (String statement : schema.split(";")) {
			if (!statement.trim().isEmpty()) {
				NativeApp.sqLiteDatabase.execSQL(statement.trim());
			}
		}
	}

	@After
	public void closeDatabase() {
		// Closing here releases the file before the TemporaryFolder rule deletes its directory,
		// because JUnit runs @After methods inside the rule.
		NativeApp.sqLiteDatabase.close();
	}

	@SafeVarargs
	private static <T> ArrayList<T> list(T... items) {
		return new ArrayList<>(Arrays.asList(items));
	}

	@Test
	public void insertWithKnownIdUpdatesTheRow() {
		// Each block inserts the same model twice with one field changed. A single row holding the
		// second value shows that an insert replaces the row whose id already exists rather than
		// adding a duplicate.
		Model_GetVaccination vac = new Model_GetVaccination();
		vac.Id = 5;
		vac.VaccinationName = "Polio";
		Tbl_Vaccination.VaccinationInsert(list(vac));
		vac.VaccinationName = "Tetanus";
		Tbl_Vaccination.VaccinationInsert(list(vac));
		assertEquals(1, Tbl_Vaccination.SelectAllVaccinationList().size());
		assertEquals("Tetanus", Tbl_Vaccination.SelectAll().VaccinationName);

		Model_DisplayMyProvider provider = new Model_DisplayMyProvider();
		provider.id = 3;
		provider.category = 2;
		provider.name = "Clinic A";
		Tbl_HCProvider.ProviderInsert(list(provider));
		provider.name = "Clinic B";
		Tbl_HCProvider.ProviderInsert(list(provider));
		assertEquals(1, Tbl_HCProvider.SelectAllProviderList().size());
		assertEquals("Clinic B", Tbl_HCProvider.SelectAllProviderList().get(0).name);
		// Category is checked as well, so the replacing write must carry every column and not only
		// the changed name.
		assertEquals(Integer.valueOf(2), Tbl_HCProvider.SelectAllProviderList().get(0).category);

		Model_HealthCalculatorValue calc = new Model_HealthCalculatorValue();
		// Here the id is text, yet the same replace-by-id rule holds.
		calc.Id = "9";
		calc.weight = "70";
		Tbl_HealthCalculator.Insert(list(calc));
		calc.weight = "68";
		Tbl_HealthCalculator.Insert(list(calc));
		assertEquals(1, Tbl_HealthCalculator.SelectAll().size());
		assertEquals("68", Tbl_HealthCalculator.SelectAll().get(0).weight);
	}

	@Test
	public void idsSentAsDecimalTextStillMatchTheStoredRow() {
		// The server may send "12.0"; Notification and Report store it as "12".
		Model_Notification note = new Model_Notification();
		// Sent as "12.0", the id reads back as "12", and the second insert still replaces the
		// first; the lookup for an existing row therefore has to compare the normalised id.
		note.id = "12.0";
		note.Messege = "first";
		Tbl_Notification.Insert(list(note));
		note.Messege = "second";
		Tbl_Notification.Insert(list(note));
		assertEquals(1, Tbl_Notification.SelectAll().size());
		assertEquals("12", Tbl_Notification.SelectAll().get(0).id);
		assertEquals("second", Tbl_Notification.SelectAll().get(0).Messege);
		// Delete is given the normalised "12". Once the table is empty, the test expects SelectAll
		// to return null rather than an empty list.
		Tbl_Notification.deleteNotification("12");
		assertNull(Tbl_Notification.SelectAll());

		Model_GetTestInformation test = new Model_GetTestInformation();
		// Report ids are normalised too: "42.0" inserted twice leaves one row, holding the later
		// template name.
		test.id = "42.0";
		test.templateName = "Lipid";
		test.testDate = "2024-03-05T10:00:00";
		Tbl_Report.InsertNew(list(test));
		test.templateName = "Lipid profile";
		Tbl_Report.InsertNew(list(test));
		assertEquals(1, Tbl_Report.SelectAll().size());
		assertEquals("Lipid profile", Tbl_Report.SelectAll().get(0).templateName);
	}

	@Test
	public void deleteByIdRemovesOnlyThatRow() {
		Model_Expenses a = new Model_Expenses();
		// ExpenseIn is set only on a, while b keeps its defaults, so the insert must accept a
		// model whose fields are partly unset.
		a.setId(7);
		a.setExpenseIn(1);
		a.setDate("2024-03-05");
		Model_Expenses b = new Model_Expenses();
		b.setId(8);
		b.setDate("2024-03-06");
		Tbl_Expenses.Insert(list(a, b));
		// The models hold int ids but the delete calls get strings; the test expects the string to
		// find the row stored from the int.
		Tbl_Expenses.deleteById("7");
		assertEquals(1, Tbl_Expenses.SelectAll().size());
		assertEquals(8, Tbl_Expenses.SelectAll().get(0).getId());

		Model_DisplayMyProvider p1 = new Model_DisplayMyProvider();
		p1.id = 1;
		Model_DisplayMyProvider p2 = new Model_DisplayMyProvider();
		p2.id = 2;
		Tbl_HCProvider.ProviderInsert(list(p1, p2));
		Tbl_HCProvider.deleteProviderId("1");
		assertEquals(1, Tbl_HCProvider.SelectAllProviderList().size());
		assertEquals(2, Tbl_HCProvider.SelectAllProviderList().get(0).id);

		Model_GetPatientAllergyInfo past = new Model_GetPatientAllergyInfo();
		past.Id = "4";
		// Status "Past" puts row 4 under SelectByPast; row 5 has no status and is expected under
		// SelectByOnGoing.
		past.AllergyStatus = "Past";
		Model_GetPatientAllergyInfo open = new Model_GetPatientAllergyInfo();
		open.Id = "5";
		Tbl_Allergy.Insert(list(past, open));
		assertEquals("5", Tbl_Allergy.SelectByOnGoing().get(0).Id);
		assertEquals(1, Tbl_Allergy.SelectByPast().size());
		Tbl_Allergy.deleteAllergy("4");
		// As with notifications, a past list with nothing in it comes back as null.
		assertNull(Tbl_Allergy.SelectByPast());
		assertEquals(1, Tbl_Allergy.SelectAll().size());
	}

	@Test
	public void dateWiseSelectsFindTheDateTheScreenAsksFor() {
		Model_GetTestInformation march5 = new Model_GetTestInformation();
		march5.id = "1";
		march5.testDate = "2024-03-05T10:00:00";
		Model_GetTestInformation march6 = new Model_GetTestInformation();
		march6.id = "2";
		march6.testDate = "2024-03-06T09:00:00";
		Tbl_Report.InsertNew(list(march5, march6));
		// The screens turn the picked dd/MM/yyyy date into the stored form before selecting.
		ArrayList<Model_GetTestInformation> found = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy", "dd/MMM/yyyy", "05/03/2024"));
		// testDate was stored as an ISO date-time while the select was given dd/MMM/yyyy text,
		// with the month as a short name. Exactly one hit shows SelectDateWise finds the row by
		// its day across the two forms, and the time of day plays no part.
		assertEquals(1, found.size());
		assertEquals("1", found.get(0).id);

		Model_HealthCalculatorValue first = new Model_HealthCalculatorValue();
		first.Id = "1";
		first.date = "2024-03-05T00:00:00";
		first.bodyMassIndex = "22.1";
		Model_HealthCalculatorValue second = new Model_HealthCalculatorValue();
		second.Id = "2";
		second.date = "2024-03-06T00:00:00";
		second.bodyMassIndex = "22.4";
		Tbl_HealthCalculator.Insert(list(first, second));
		// Here the converted text is the stored form itself, a day at midnight, so the whole
		// string matches. A date that has no row gives null, not an empty model.
		assertEquals("22.1", Tbl_HealthCalculator.SelectAllDataToModelByDate(
				CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss", "05/03/2024")).bodyMassIndex);
		assertNull(Tbl_HealthCalculator.SelectAllDataToModelByDate("2024-03-07T00:00:00"));
	}

	@Test
	public void labReportInsertReplacesTheSetOfItsReport() {
		Model_GetLabReport ldl = new Model_GetLabReport();
		ldl.parameterName = "LDL";
		Model_GetLabReport hdl = new Model_GetLabReport();
		hdl.parameterName = "HDL";
		// Report "42" first gets two parameters and report "43" gets one. Inserting HDL alone
		// under "42" then leaves only HDL, so an insert replaces the whole set for its report id
		// and leaves other report ids as they were.
		Tbl_LabReport.Insert(list(ldl, hdl), "42");
		Tbl_LabReport.Insert(list(ldl), "43");
		Tbl_LabReport.Insert(list(hdl), "42");
		assertEquals(1, Tbl_LabReport.SelectLabReportIDWise("42").size());
		assertEquals("HDL", Tbl_LabReport.SelectLabReportIDWise("42").get(0).parameterName);
		assertEquals(1, Tbl_LabReport.SelectLabReportIDWise("43").size());
	}

	@Test
	public void feelingLogKeepsOneEntryPerDayAndCountsMoods() {
		Model_FeelingLog morning = new Model_FeelingLog();
		morning.setMood("Happy");
		morning.setMoodDate("2024-03-05 08:00:00");
		Model_FeelingLog evening = new Model_FeelingLog();
		evening.setMood("Sad");
		evening.setMoodDate("2024-03-05 20:00:00");
		Model_FeelingLog nextDay = new Model_FeelingLog();
		nextDay.setMood("Happy");
		nextDay.setMoodDate("2024-03-06 09:00:00");
		// morning and evening fall on the same day, so the second insert replaces the first and
		// only two days remain; SelectAll lists the newest day first.
		Tbl_FeelingLog.Insert(morning);
		Tbl_FeelingLog.Insert(evening);
		Tbl_FeelingLog.Insert(nextDay);
		ArrayList<Model_FeelingLog> days = Tbl_FeelingLog.SelectAll();
		assertEquals(2, days.size());
		assertEquals("2024-03-06 09:00:00", days.get(0).getMoodDate());

		nextDay.setMood("Calm");
		// UpdateLog needs the row's auto id, read back from SelectAll, because the model built
		// here never had one.
		Tbl_FeelingLog.UpdateLog(nextDay, days.get(0).getAuto_id());
		assertEquals("Calm", Tbl_FeelingLog.SelectAll().get(0).getMood());
		assertEquals(3, Tbl_FeelingLog.SelectCount().size());
	}

	@Test
	public void stepsCountUpUnderTodaysCalendarDate() {
		Tbl_StepCount.createStepsEntry();
		// The second call returns 2, so each call adds one step to today's entry and returns the
		// new total.
		assertEquals(2, Tbl_StepCount.createStepsEntry());
		java.util.Calendar today = java.util.Calendar.getInstance();
		// The stored date is month/day/year built from Calendar fields with no zero padding. MONTH
		// counts from 0, hence the +1: the first month is stored as 1, not 01 or 0.
		assertEquals((today.get(java.util.Calendar.MONTH) + 1) + "/" + today.get(java.util.Calendar.DAY_OF_MONTH) + "/" + today.get(java.util.Calendar.YEAR),
				Tbl_StepCount.readStepsEntries().get(0).mDate);
	}
}
