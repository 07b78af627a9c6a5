/*
 * Keeps a list of calculator dates as one text column in its own table: Insert adds one row per
 * model in a single transaction, SelectAll returns them in descending order of the stored text,
 * and the delete methods remove one date's rows or all rows. No duplicate check is made, so
 * inserting the same date twice stores two rows, and deleteDate then removes both.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_HealthCalculatorDate;

import java.util.ArrayList;

public class Tbl_HealthCalculatorDate {
	public static final String TableName = "HealthCalculatorDate_Tbl";
	/**
	 * AUTO_ID is not used by any method here; rows are found only by their date text.
	 */
	public static final String AUTO_ID = "auto_Id";
	public static final String HEALTH_CALCULATOR_DATE = "CalculatorDate";
	
	

	/** Get all calculator dates, newest first, or null when the table is empty **/
	public static ArrayList<Model_HealthCalculatorDate> SelectAll() {
		ArrayList<Model_HealthCalculatorDate> arrModelList = null;
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		Cursor cursor = null;
		// DESC ordering compares the stored text, so newest-first holds only as far as the date
		// format sorts in time order.
		String Query = "Select * from " + TableName+" Order By "+HEALTH_CALCULATOR_DATE+" DESC";

		cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList = new ArrayList<Model_HealthCalculatorDate>();
			do {
				Model_HealthCalculatorDate model = new Model_HealthCalculatorDate();
				model.Date = cursor.getString(cursor.getColumnIndex(HEALTH_CALCULATOR_DATE));
				arrModelList.add(model);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return arrModelList;
	}

	

	/**Insert data to the datebase **/
	public static void Insert(ArrayList<Model_HealthCalculatorDate> arrListModel) {
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();

		for (Model_HealthCalculatorDate model : arrListModel) {
			ContentValues values = new ContentValues();
			
			values.put(Tbl_HealthCalculatorDate.HEALTH_CALCULATOR_DATE, model.Date);
			// Every model is inserted unconditionally, without checking for an existing row with
			// the same date.
			sqldb.insert(TableName, null, values);
		}

		// Committing requires this call before endTransaction; without it the whole batch rolls
		// back.
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();

	}
	public static void deleteDate(String calcyDate) {
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		String Query = "delete from "+ TableName+" where "+Tbl_HealthCalculatorDate.HEALTH_CALCULATOR_DATE+"=?";
		// Removes every row whose date text equals the argument exactly.
		sqldb.execSQL(Query, new Object[] { calcyDate });
	}
	/** It Used to Delete All Records **/
	public static int deleteAll() {
		int row=	NativeApp.sqLiteDatabase
			.delete(TableName, null, null);
		
		return row;
		
	}
}
