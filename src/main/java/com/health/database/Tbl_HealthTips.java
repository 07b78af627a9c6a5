/*
 * Stores a list of health tips, each with header, title and description, plus a modified timestamp
 * written at insert time but never read back. Insert appends every model in one transaction
 * without any duplicate check, SelectAll returns all rows in SQLite's scan order, and deleteAll
 * clears the table.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetHealthTips;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_HealthTips {
	public static final String TableName = "HealthTips_Tbl";
	public static final String AUTO_ID = "auto_Id";
	public static final String HEADER = "Header";
	public static final String MODIFIEDDATE = "modifieddate";
	public static final String TITLE = "Title";
	public static final String DESCRIPTION = "Description";

	/** Get all health tips, or null when the table is empty **/
	public static ArrayList<Model_GetHealthTips> SelectAll() {
		// Null rather than an empty list when the table has no rows, so callers must check before
		// use.
		ArrayList<Model_GetHealthTips> arrModelList = null;
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		Cursor cursor = null;
		String Query = "Select * from " + TableName;

		cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList = new ArrayList<Model_GetHealthTips>();
			do {
				Model_GetHealthTips model = new Model_GetHealthTips();
				model.Header = cursor.getString(cursor.getColumnIndex(HEADER));
				model.Title = cursor.getString(cursor.getColumnIndex(TITLE));
				model.Description = cursor.getString(cursor.getColumnIndex(DESCRIPTION));
				arrModelList.add(model);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return arrModelList;
	}

	/**Insert data to the datebase **/
	public static void Insert(ArrayList<Model_GetHealthTips> arrListModel) {
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();

		// Each model is inserted as a new row; repeating the same list stores each tip again.
		for (Model_GetHealthTips model : arrListModel) {
			ContentValues values = new ContentValues();
			values.put(Tbl_HealthTips.HEADER, model.Header);
			values.put(Tbl_HealthTips.TITLE, model.Title);
			values.put(Tbl_HealthTips.DESCRIPTION, model.Description);
			// Timestamp from the device clock in year-month-day hour:minute:second form, set per
			// row during the batch.
			values.put(Tbl_HealthTips.MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
			
				sqldb.insert(TableName, null, values);
				
			
		}

		// The batch is committed only because this precedes endTransaction; otherwise all inserted
		// rows roll back.
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();

	}

	/** It Used to Delete All Records **/
	public static int deleteAll() {
		// A null where clause deletes every row in one statement; the count from
		// SQLiteDatabase.delete is returned unchanged.
		int row=	NativeApp.sqLiteDatabase
			.delete(TableName, null, null);
		return row;
	}
}
