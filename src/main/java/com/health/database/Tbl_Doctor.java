/*
 * Caches the doctor list in the local SQLite table Doctor_Tbl, through the shared handle
 * NativeApp.sqLiteDatabase. SelectAll maps rows back into Model_GetDoctor, Insert appends a batch
 * in one transaction, and deleteAll clears the table so that a new list can be written without
 * duplicates.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetDoctor;

import java.util.ArrayList;

public class Tbl_Doctor {

	public static final String TableName = "Doctor_Tbl";
	public static final String ID  		= "Id";
	public static final String DOCTORNAME  			= "DoctorName";
	public static final String SHOW_EPROFILE 		 	= "showEprofile";
	public static final String AUTO_ID  		 	= "auto_Id";


	public static ArrayList<Model_GetDoctor> SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		ArrayList<Model_GetDoctor> arrModelList = null;
		String Query = "Select * from "+TableName;
		Cursor cursor = sqldb.rawQuery(Query, null);
		// An empty table gives null, not an empty list.
		if (cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_GetDoctor>();
			do{
				Model_GetDoctor model = new Model_GetDoctor();
				// Id is read as an int, matching the int field that Insert stores.
				model.id  			= cursor.getInt(cursor.getColumnIndex(ID));
				model.doctorName  			= cursor.getString(cursor.getColumnIndex(DOCTORNAME));
				model.showEprofile  			= cursor.getString(cursor.getColumnIndex(SHOW_EPROFILE));
				arrModelList.add(model);
			}while(cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}



	/**
	 * Insert doctors list into table

	 * @param arrListModel
	 */
	public static void Insert(ArrayList<Model_GetDoctor> arrListModel)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();
		for( Model_GetDoctor model : arrListModel){
			ContentValues values = new ContentValues();
			values.put(ID, model.id);
			values.put(DOCTORNAME, model.doctorName);
			values.put(SHOW_EPROFILE, model.showEprofile);
			// There is no existing-id check, so every call adds rows.
			sqldb.insert(TableName,null, values);
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}

	/**
	 * Delete all the doctors list
	 * @return
	 */
	public static int deleteAll()
	{
		// All rows go, and the deleted count is returned.
		int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
		return row;
	}
}
