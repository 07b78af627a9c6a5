/*
 * Reads and writes the health calculator table through the shared database handle
 * NativeApp.sqLiteDatabase, turning each row into a Model_HealthCalculatorValue and back. The read
 * methods run a SELECT and copy the same set of columns, all read as text, into fresh models; they
 * differ only in filter, order and whether they keep every row or just the last one read. Insert
 * writes the same columns back, plus a modified timestamp, inside one transaction, updating when a
 * row with the model's Id is already present and inserting otherwise. The delete methods remove
 * either every row or the rows matching one Id.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_HealthCalculatorValue;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_HealthCalculator {
	/**
	 * Every query here is built from this table name, and each column constant below is the exact
	 * string passed to Cursor.getColumnIndex and ContentValues.put, so renaming one without
	 * changing the schema breaks both reads and writes.
	 */
	public static final String TableName = "HealthCalculator_Tbl";
	/**
	 * No method in this class reads or writes AUTO_ID; Insert, its update branch and
	 * deleteCalculator all key rows on the Id column instead.
	 */
	public static final String AUTO_ID = "auto_Id";
	public static final String ID = "Id";
	public static final String CUSTOMERCODE = "customerCode";
	public static final String ORGID = "orgId";
	public static final String CREATEDBY = "createdBy";
	public static final String DATE = "date";
	/**
	 * Only Insert writes this column, stamping it with the current time; none of the read methods
	 * copy it into the model.
	 */
	public static final String MODIFIEDDATE = "modifieddate";
	public static final String HEIGHT = "height";
	public static final String WEIGHT = "weight";
	public static final String BODYMASSINDEX = "bodyMassIndex";
	public static final String WAISTTOHEIGHTRATIO = "waisttoHeightRatio";
	public static final String BODYADIPOSITYINDEX = "bodyAdiposityIndex";
	public static final String NECK = "neck";
	public static final String CHEST = "chest";
	public static final String WAIST = "waist";
	public static final String HIPS = "hips";
	public static final String ACTIVILYSTATUS = "activilyStatus";
	public static final String PAGECOUNT = "pageCount";
	public static final String CALORIE = "calorie";
	public static final String BASICMETABOLICRATE = "basicMetabolicRate";
	public static final String IDEALBODYWEIGTH = "idealBodyWeigth";
	public static final String LEANMASS = "leanMass";
	public static final String TOTALBODYWATER = "totalBodyWater";
	public static final String CARBOHYDRATE = "carbohydrate";
	public static final String PROTIEN = "protien";
	public static final String FATINTAKE = "fatIntake";
	public static final String BODYSHAP = "bodyShape";
	public static final String MAXHEARTRATE = "maxHeartRate";
	public static final String TARGETHEARTRATE = "targetHeartRate";
	public static final String HEALTHYWEIGHTRANGE = "healthyWeightRange";
	public static final String GENDER = "gender";
	public static final String AGE = "age";
	public static final String AGEUNIT = "ageUnit";

	/** Get all calculator records, or null when the table is empty **/
	public static ArrayList<Model_HealthCalculatorValue> SelectAll() {
		// Stays null rather than becoming an empty list when there are no rows, so callers must
		// null-check the result before iterating.
		ArrayList<Model_HealthCalculatorValue> arrModelList = null;
		// Relies on the application-wide handle already being open; nothing here opens or closes
		// the database itself.
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		Cursor cursor = null;
		String Query = "Select * from " + TableName;

		cursor = sqldb.rawQuery(Query, null);
		// moveToFirst returns false for an empty result, which skips the loop and leaves the list
		// null.
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList = new ArrayList<Model_HealthCalculatorValue>();
			do {
				Model_HealthCalculatorValue model = new Model_HealthCalculatorValue();
				// Each column is read with getString, so numeric measurements come back as text;
				// this same column block is repeated in the other read methods, and a new column
				// has to be added to each of them and to Insert.
				model.Id = cursor.getString(cursor.getColumnIndex(ID));
				model.customerCode= cursor.getString(cursor.getColumnIndex(CUSTOMERCODE));
				model.height= cursor.getString(cursor.getColumnIndex(HEIGHT));
				model.weight = cursor.getString(cursor.getColumnIndex(WEIGHT));
				model.bodyMassIndex = cursor.getString(cursor.getColumnIndex(BODYMASSINDEX));
				model.waisttoHeightRatio = cursor.getString(cursor
						.getColumnIndex(WAISTTOHEIGHTRATIO));
				model.bodyAdiposityIndex = cursor.getString(cursor
						.getColumnIndex(BODYADIPOSITYINDEX));
				model.neck = cursor.getString(cursor.getColumnIndex(NECK));
				model.chest = cursor.getString(cursor.getColumnIndex(CHEST));
				model.waist = cursor.getString(cursor.getColumnIndex(WAIST));
				model.hips = cursor.getString(cursor.getColumnIndex(HIPS));
				model.activilyStatus = cursor.getString(cursor
						.getColumnIndex(ACTIVILYSTATUS));
				model.orgId = cursor.getString(cursor.getColumnIndex(ORGID));
				model.createdBy = cursor.getString(cursor.getColumnIndex(CREATEDBY));
				model.date = cursor.getString(cursor.getColumnIndex(DATE));
				model.pageCount = cursor.getString(cursor.getColumnIndex(PAGECOUNT));
				model.calorie= cursor.getString(cursor.getColumnIndex(CALORIE));
				model.basicMetabolicRate= cursor.getString(cursor.getColumnIndex(BASICMETABOLICRATE));
				model.idealBodyWeigth= cursor.getString(cursor.getColumnIndex(IDEALBODYWEIGTH));
				model.leanMass= cursor.getString(cursor.getColumnIndex(LEANMASS));
				model.totalBodyWater= cursor.getString(cursor.getColumnIndex(TOTALBODYWATER));
				model.carbohydrate= cursor.getString(cursor.getColumnIndex(CARBOHYDRATE));
				model.protien= cursor.getString(cursor.getColumnIndex(PROTIEN));
				model.fatIntake= cursor.getString(cursor.getColumnIndex(FATINTAKE));
				model.bodyShape= cursor.getString(cursor.getColumnIndex(BODYSHAP));
				model.maxHeartRate= cursor.getString(cursor.getColumnIndex(MAXHEARTRATE));
				model.targetHeartRate= cursor.getString(cursor.getColumnIndex(TARGETHEARTRATE));
				model.healthyWeightRange= cursor.getString(cursor.getColumnIndex(HEALTHYWEIGHTRANGE));
				model.gender= cursor.getString(cursor.getColumnIndex(GENDER));
				model.age= cursor.getString(cursor.getColumnIndex(AGE));
				model.ageUnit= cursor.getString(cursor.getColumnIndex(AGEUNIT));
				arrModelList.add(model);
			} while (cursor.moveToNext());
		}
		// Closing here releases the cursor after all rows have been copied into models, which no
		// longer depend on it.
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}
	/** Get the last calculator record, or null when the table is empty **/
	public static Model_HealthCalculatorValue SelectAllDataToModel() {
		// Remains null when the table is empty, which is how callers learn there is no record.
		Model_HealthCalculatorValue model = null;
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		Cursor cursor = null;
		String Query = "Select * from " + TableName;

		// The query has no ORDER BY, so which row is read last, and therefore returned, follows
		// SQLite's own scan order.
		cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				// A fresh model is built for every row and the previous one is dropped, so only
				// the values of the final row read survive the loop.
				model = new Model_HealthCalculatorValue();
				model.Id = cursor.getString(cursor.getColumnIndex(ID));
				model.customerCode= cursor.getString(cursor.getColumnIndex(CUSTOMERCODE));
				model.height= cursor.getString(cursor.getColumnIndex(HEIGHT));
				model.weight = cursor.getString(cursor.getColumnIndex(WEIGHT));
				model.bodyMassIndex = cursor.getString(cursor.getColumnIndex(BODYMASSINDEX));
				model.waisttoHeightRatio = cursor.getString(cursor
						.getColumnIndex(WAISTTOHEIGHTRATIO));
				model.bodyAdiposityIndex = cursor.getString(cursor
						.getColumnIndex(BODYADIPOSITYINDEX));
				model.neck = cursor.getString(cursor.getColumnIndex(NECK));
				model.chest = cursor.getString(cursor.getColumnIndex(CHEST));
				model.waist = cursor.getString(cursor.getColumnIndex(WAIST));
				model.hips = cursor.getString(cursor.getColumnIndex(HIPS));
				model.activilyStatus = cursor.getString(cursor
						.getColumnIndex(ACTIVILYSTATUS));
				model.orgId = cursor.getString(cursor.getColumnIndex(ORGID));
				model.createdBy = cursor.getString(cursor.getColumnIndex(CREATEDBY));
				model.date = cursor.getString(cursor.getColumnIndex(DATE));
				model.pageCount = cursor.getString(cursor.getColumnIndex(PAGECOUNT));
				model.calorie= cursor.getString(cursor.getColumnIndex(CALORIE));
				model.basicMetabolicRate= cursor.getString(cursor.getColumnIndex(BASICMETABOLICRATE));
				model.idealBodyWeigth= cursor.getString(cursor.getColumnIndex(IDEALBODYWEIGTH));
				model.leanMass= cursor.getString(cursor.getColumnIndex(LEANMASS));
				model.totalBodyWater= cursor.getString(cursor.getColumnIndex(TOTALBODYWATER));
				model.carbohydrate= cursor.getString(cursor.getColumnIndex(CARBOHYDRATE));
				model.protien= cursor.getString(cursor.getColumnIndex(PROTIEN));
				model.fatIntake= cursor.getString(cursor.getColumnIndex(FATINTAKE));
				model.bodyShape= cursor.getString(cursor.getColumnIndex(BODYSHAP));
				model.maxHeartRate= cursor.getString(cursor.getColumnIndex(MAXHEARTRATE));
				model.targetHeartRate= cursor.getString(cursor.getColumnIndex(TARGETHEARTRATE));
				model.healthyWeightRange= cursor.getString(cursor.getColumnIndex(HEALTHYWEIGHTRANGE));
				model.gender= cursor.getString(cursor.getColumnIndex(GENDER));
				model.age= cursor.getString(cursor.getColumnIndex(AGE));
				model.ageUnit= cursor.getString(cursor.getColumnIndex(AGEUNIT));
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return model;
	}


	
	/** Get the last calculator record of the given date, or null when there is none **/
	public static Model_HealthCalculatorValue SelectAllDataToModelByDate(String selectedDate) {
		Model_HealthCalculatorValue model = null;
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		Cursor cursor = null;
		// The date is bound as a parameter, not concatenated, and compared for exact string
		// equality, so the argument must be formatted exactly as the stored date text.
		String Query = "Select * from " + TableName+" where "+Tbl_HealthCalculator.DATE+" = ?";

		cursor = sqldb.rawQuery(Query, new String[] { String.valueOf(selectedDate) });
		// When several rows share the date, each overwrites the model in turn and only the last
		// one read is returned; no match leaves the result null.
		if (cursor != null && cursor.moveToFirst()) {
			do {
			
				model = new Model_HealthCalculatorValue();
				model.Id = cursor.getString(cursor.getColumnIndex(ID));
				model.customerCode= cursor.getString(cursor.getColumnIndex(CUSTOMERCODE));
				model.height= cursor.getString(cursor.getColumnIndex(HEIGHT));
				model.weight = cursor.getString(cursor.getColumnIndex(WEIGHT));
				model.bodyMassIndex = cursor.getString(cursor.getColumnIndex(BODYMASSINDEX));
				model.waisttoHeightRatio = cursor.getString(cursor
						.getColumnIndex(WAISTTOHEIGHTRATIO));
				model.bodyAdiposityIndex = cursor.getString(cursor
						.getColumnIndex(BODYADIPOSITYINDEX));
				model.neck = cursor.getString(cursor.getColumnIndex(NECK));
				model.chest = cursor.getString(cursor.getColumnIndex(CHEST));
				model.waist = cursor.getString(cursor.getColumnIndex(WAIST));
				model.hips = cursor.getString(cursor.getColumnIndex(HIPS));
				model.activilyStatus = cursor.getString(cursor
						.getColumnIndex(ACTIVILYSTATUS));
				model.orgId = cursor.getString(cursor.getColumnIndex(ORGID));
				model.createdBy = cursor.getString(cursor.getColumnIndex(CREATEDBY));
				model.date = cursor.getString(cursor.getColumnIndex(DATE));
				model.pageCount = cursor.getString(cursor.getColumnIndex(PAGECOUNT));
				model.calorie= cursor.getString(cursor.getColumnIndex(CALORIE));
				model.basicMetabolicRate= cursor.getString(cursor.getColumnIndex(BASICMETABOLICRATE));
				model.idealBodyWeigth= cursor.getString(cursor.getColumnIndex(IDEALBODYWEIGTH));
				model.leanMass= cursor.getString(cursor.getColumnIndex(LEANMASS));
				model.totalBodyWater= cursor.getString(cursor.getColumnIndex(TOTALBODYWATER));
				model.carbohydrate= cursor.getString(cursor.getColumnIndex(CARBOHYDRATE));
				model.protien= cursor.getString(cursor.getColumnIndex(PROTIEN));
				model.fatIntake= cursor.getString(cursor.getColumnIndex(FATINTAKE));
				model.bodyShape= cursor.getString(cursor.getColumnIndex(BODYSHAP));
				model.maxHeartRate= cursor.getString(cursor.getColumnIndex(MAXHEARTRATE));
				model.targetHeartRate= cursor.getString(cursor.getColumnIndex(TARGETHEARTRATE));
				model.healthyWeightRange= cursor.getString(cursor.getColumnIndex(HEALTHYWEIGHTRANGE));
				model.gender= cursor.getString(cursor.getColumnIndex(GENDER));
				model.age= cursor.getString(cursor.getColumnIndex(AGE));
				model.ageUnit= cursor.getString(cursor.getColumnIndex(AGEUNIT));
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return model;
	}

	
	/** Get up to 10 calculator records ordered by date, or null when the table is empty **/
	public static ArrayList<Model_HealthCalculatorValue> SelectForChart() {
		ArrayList<Model_HealthCalculatorValue> arrModelList = null;
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		Cursor cursor = null;
		// Sorts on SQLite's date() of the column, which keeps only the calendar day, and takes the
		// first 10 in ascending order; for example rows on 15 different days yield the 10 earliest
		// days, oldest first, not the most recent ones.
		String Query = "Select * from " + TableName +" Order By date("+DATE+") ASC LIMIT 10";

		cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst()) {
			// As in SelectAll, the list exists only when at least one row came back; otherwise
			// null is returned.
			arrModelList = new ArrayList<Model_HealthCalculatorValue>();
			do {
				Model_HealthCalculatorValue model = new Model_HealthCalculatorValue();
				model.Id = cursor.getString(cursor.getColumnIndex(ID));
				model.customerCode= cursor.getString(cursor.getColumnIndex(CUSTOMERCODE));
				model.height= cursor.getString(cursor.getColumnIndex(HEIGHT));
				model.weight = cursor.getString(cursor.getColumnIndex(WEIGHT));
				model.bodyMassIndex = cursor.getString(cursor.getColumnIndex(BODYMASSINDEX));
				model.waisttoHeightRatio = cursor.getString(cursor
						.getColumnIndex(WAISTTOHEIGHTRATIO));
				model.bodyAdiposityIndex = cursor.getString(cursor
						.getColumnIndex(BODYADIPOSITYINDEX));
				model.neck = cursor.getString(cursor.getColumnIndex(NECK));
				model.chest = cursor.getString(cursor.getColumnIndex(CHEST));
				model.waist = cursor.getString(cursor.getColumnIndex(WAIST));
				model.hips = cursor.getString(cursor.getColumnIndex(HIPS));
				model.activilyStatus = cursor.getString(cursor
						.getColumnIndex(ACTIVILYSTATUS));
				model.orgId = cursor.getString(cursor.getColumnIndex(ORGID));
				model.createdBy = cursor.getString(cursor.getColumnIndex(CREATEDBY));
				model.date = cursor.getString(cursor.getColumnIndex(DATE));
				model.pageCount = cursor.getString(cursor.getColumnIndex(PAGECOUNT));
				model.calorie= cursor.getString(cursor.getColumnIndex(CALORIE));
				model.basicMetabolicRate= cursor.getString(cursor.getColumnIndex(BASICMETABOLICRATE));
				model.idealBodyWeigth= cursor.getString(cursor.getColumnIndex(IDEALBODYWEIGTH));
				model.leanMass= cursor.getString(cursor.getColumnIndex(LEANMASS));
				model.totalBodyWater= cursor.getString(cursor.getColumnIndex(TOTALBODYWATER));
				model.carbohydrate= cursor.getString(cursor.getColumnIndex(CARBOHYDRATE));
				model.protien= cursor.getString(cursor.getColumnIndex(PROTIEN));
				model.fatIntake= cursor.getString(cursor.getColumnIndex(FATINTAKE));
				model.bodyShape= cursor.getString(cursor.getColumnIndex(BODYSHAP));
				model.maxHeartRate= cursor.getString(cursor.getColumnIndex(MAXHEARTRATE));
				model.targetHeartRate= cursor.getString(cursor.getColumnIndex(TARGETHEARTRATE));
				model.healthyWeightRange= cursor.getString(cursor.getColumnIndex(HEALTHYWEIGHTRANGE));
				model.gender= cursor.getString(cursor.getColumnIndex(GENDER));
				model.age= cursor.getString(cursor.getColumnIndex(AGE));
				model.ageUnit= cursor.getString(cursor.getColumnIndex(AGEUNIT));
				arrModelList.add(model);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}

	/**Insert data to the datebase, updating rows whose Id already exists **/
	public static void Insert(ArrayList<Model_HealthCalculatorValue> arrListModel) {
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		// Grouping all writes in one transaction commits the whole batch together instead of once
		// per row.
		sqldb.beginTransaction();

		// Each model becomes one ContentValues holding every column, so an update overwrites all
		// stored fields, including with nulls the model carries.
		for (Model_HealthCalculatorValue model : arrListModel) {
			ContentValues values = new ContentValues();
			values.put(Tbl_HealthCalculator.ID, model.Id);
			values.put(Tbl_HealthCalculator.CUSTOMERCODE, model.customerCode);
			values.put(Tbl_HealthCalculator.HEIGHT, model.height);
			values.put(Tbl_HealthCalculator.WEIGHT, model.weight);
			values.put(Tbl_HealthCalculator.BODYMASSINDEX, model.bodyMassIndex);
			values.put(Tbl_HealthCalculator.WAISTTOHEIGHTRATIO,
					model.waisttoHeightRatio);
			values.put(Tbl_HealthCalculator.BODYADIPOSITYINDEX,
					model.bodyAdiposityIndex);
			values.put(Tbl_HealthCalculator.WAIST, model.waist);
			values.put(Tbl_HealthCalculator.HIPS, model.hips);
			
			values.put(Tbl_HealthCalculator.ACTIVILYSTATUS,
					model.activilyStatus);
			values.put(Tbl_HealthCalculator.ORGID, model.orgId);
			values.put(Tbl_HealthCalculator.CREATEDBY, model.createdBy);
			values.put(Tbl_HealthCalculator.DATE, model.date);
			values.put(Tbl_HealthCalculator.PAGECOUNT, model.pageCount);
			values.put(Tbl_HealthCalculator.CALORIE, model.calorie);
			values.put(Tbl_HealthCalculator.BASICMETABOLICRATE, model.basicMetabolicRate);
			values.put(Tbl_HealthCalculator.IDEALBODYWEIGTH, model.idealBodyWeigth);
			// The modified timestamp is taken from the device clock at write time in
			// year-month-day hour:minute:second form, so it changes on both inserts and updates.
			values.put(Tbl_HealthCalculator.MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
			values.put(Tbl_HealthCalculator.NECK, model.neck);
			values.put(Tbl_HealthCalculator.CHEST, model.chest);
			values.put(Tbl_HealthCalculator.LEANMASS, model.leanMass);
			values.put(Tbl_HealthCalculator.TOTALBODYWATER, model.totalBodyWater);
			values.put(Tbl_HealthCalculator.CARBOHYDRATE, model.carbohydrate);
			values.put(Tbl_HealthCalculator.PROTIEN, model.protien);
			values.put(Tbl_HealthCalculator.FATINTAKE, model.fatIntake);
			values.put(Tbl_HealthCalculator.BODYSHAP, model.bodyShape);
			values.put(Tbl_HealthCalculator.MAXHEARTRATE, model.maxHeartRate);
			values.put(Tbl_HealthCalculator.TARGETHEARTRATE, model.targetHeartRate);
			values.put(Tbl_HealthCalculator.HEALTHYWEIGHTRANGE, model.healthyWeightRange);
			values.put(Tbl_HealthCalculator.GENDER, model.gender);
			values.put(Tbl_HealthCalculator.AGE, model.age);
			values.put(Tbl_HealthCalculator.AGEUNIT, model.ageUnit);
			
			// The helper's answer decides the branch: false inserts a new row, true updates the
			// existing row whose Id equals model.Id.
			boolean isallowed = CM.CheckIsDataAlreadyInDBorNot(
					TableName, Tbl_HealthCalculator.ID, model.Id);
			if (!isallowed) {
				sqldb.insert(TableName, null, values);
				
			} else {
				// update data
				sqldb.update(TableName, values, Tbl_HealthCalculator.ID+"=?",
						new String[] { String.valueOf(model.Id) });
			}
		}

		// Marking the transaction successful before ending it is what makes endTransaction commit;
		// ending it without this call rolls back every insert and update in the batch.
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();

	}
	/** It Used to Delete All Records **/
	public static int deleteAll() {
		// A null where clause removes every row in one statement; the int from
		// SQLiteDatabase.delete is passed straight back to the caller.
		int row=	NativeApp.sqLiteDatabase
			.delete(TableName, null, null);
		return row;
	}
	/** It Used to Delete selected Record **/
	public static void deleteCalculator(String id)
	{	SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
	// Matches on Id through a bound argument; execSQL returns nothing, so the caller cannot tell
	// whether a row was removed, and an unknown Id simply deletes nothing.
	String Query = "delete from "+Tbl_HealthCalculator.TableName+" where "+Tbl_HealthCalculator.ID+"=?";
		sqldb.execSQL(Query, new Object[] { id });
	}
}
