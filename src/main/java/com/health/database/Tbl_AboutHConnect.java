/*
 * Static helpers for a table of header, title and description entries, all run on the shared
 * NativeApp.sqLiteDatabase connection, which none of them opens or closes. Insert adds rows inside
 * one transaction and stamps each row with the current time. deleteAll clears the table and
 * returns the result of delete.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetHealthTips;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_AboutHConnect {

	public static final String TableName = "AboutHConnect_Tbl";
	public static final String AUTO_ID = "auto_Id";
	public static final String HEADER = "Header";
	public static final String TITLE = "Title";
	public static final String DESCRIPTION = "Description";
	public static final String MODIFIEDDATE = "modifieddate";
	
	
	//select
	public static ArrayList<Model_GetHealthTips> SelectAll() {
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

		String Query = "Select * from " + TableName ;

		Cursor cursor = sqldb.rawQuery(Query, null);

		// Stays null when the table has no rows, so callers get null rather than an empty list.
		ArrayList<Model_GetHealthTips> arrModelList = null;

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

	//Insert
	public static void Insert(ArrayList<Model_GetHealthTips> arrListModel) {

		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// One transaction covers the whole list, and the new rows are added to the existing ones
		// rather than replacing them.
		sqldb.beginTransaction();

		for (Model_GetHealthTips model : arrListModel) {
			ContentValues values = new ContentValues();
			values.put(Tbl_AboutHConnect.HEADER, model.Header);
			values.put(Tbl_AboutHConnect.TITLE, model.Title);
			values.put(Tbl_AboutHConnect.DESCRIPTION, model.Description);
			// modifieddate is written on insert but SelectAll does not read it back.
			values.put(Tbl_AboutHConnect.MODIFIEDDATE,CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
			sqldb.insert(Tbl_AboutHConnect.TableName, null, values);
		}

		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}

	
	//DeleteAll
	public static int deleteAll() {
		int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
		return row;
	}
}
