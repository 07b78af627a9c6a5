/*
 * Stores health tip entries as image URL, title and description rows: Insert appends one row and
 * SelectAll reads every row into a single model, so the values of the last row read are the ones
 * returned. Insert clears nothing, so earlier rows stay stored until deleteAll runs.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetHealthNewTip;

public class Tbl_HealthNewTip {
	public static final String TableName = "HealthNewTip_Tbl";
	public static final String IMAGEURL = "imageurl";
	public static final String TITLE = "Title";
	public static final String DESCRIPTION = "Description";

	/** Get the stored tip; the last row wins, an empty model when there is none **/
	public static Model_GetHealthNewTip SelectAll() {
		// Created up front, so the method never returns null; with no rows the fields keep
		// whatever the model's constructor set.
		Model_GetHealthNewTip model = new Model_GetHealthNewTip();
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		Cursor cursor = null;
		String Query = "Select * from " + TableName;

		cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst()) {
			// The same model is overwritten on each pass, which is why only the final row's values
			// remain.
			do {
				model.imageurl= cursor.getString(cursor.getColumnIndex(IMAGEURL));
				model.Title = cursor.getString(cursor.getColumnIndex(TITLE));
				model.Description = cursor.getString(cursor.getColumnIndex(DESCRIPTION));
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return model;
	}

	/**Insert data to the datebase **/
	public static void Insert(Model_GetHealthNewTip model) {
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();

	
			ContentValues values = new ContentValues();
			values.put(Tbl_HealthNewTip.IMAGEURL, model.imageurl);
			values.put(Tbl_HealthNewTip.TITLE, model.Title);
			values.put(Tbl_HealthNewTip.DESCRIPTION, model.Description);
			
				// The single insert is wrapped in a transaction and committed by
				// setTransactionSuccessful before endTransaction.
				sqldb.insert(TableName, null, values);
				
			
		

		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();

	}

	/** It Used to Delete All Records **/
	public static int deleteAll() {
		int row=	NativeApp.sqLiteDatabase
			.delete(TableName, null, null);
		return row;
	}
}
