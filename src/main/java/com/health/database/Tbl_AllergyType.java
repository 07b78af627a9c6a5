/*
 * Caches the list of allergy names and ids in the local SQLite table AllergyType_Tbl, through the
 * shared handle NativeApp.sqLiteDatabase. SelectAll maps every row back into Model_GetAllergy,
 * Insert appends a batch in one transaction, and deleteAll empties the table.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetAllergy;

import java.util.ArrayList;

public class Tbl_AllergyType {

	public static final String TableName = "AllergyType_Tbl";
	public static final String ALLERGY  			= "Allergy";
	public static final String ID  					= "Id";
	public static final String AUTO_ID  		 	= "auto_Id";


	public static ArrayList<Model_GetAllergy> SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		ArrayList<Model_GetAllergy> arrModelList = null;
		String Query = "Select * from "+TableName;
		Cursor cursor = sqldb.rawQuery(Query, null);
		// An empty table gives null, not an empty list, so callers must check before iterating.
		if (cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_GetAllergy>();
			do{
				Model_GetAllergy model = new Model_GetAllergy();
				model.Allergy  			= cursor.getString(cursor.getColumnIndex(ALLERGY));
				model.Id  			= cursor.getString(cursor.getColumnIndex(ID));
				arrModelList.add(model);
			}while(cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}



	/**
	 * Insert Allergies list into table

	 * @param arrListModel
	 */
	public static void Insert(ArrayList<Model_GetAllergy> arrListModel)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// One transaction covers the whole batch. Nothing here checks for existing ids, so
		// repeated inserts duplicate rows unless deleteAll runs first.
		sqldb.beginTransaction();
		for( Model_GetAllergy model : arrListModel)
		{
			ContentValues values = new ContentValues();
			// Allergy and Id are written. auto_Id is left to the table, so SelectAll reads
			// back the Id from the source data.
			values.put(ALLERGY, model.Allergy);
			values.put(ID, model.Id);
			sqldb.insert(TableName,null, values);
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}

	/**
	 * Delete all the Allergies
	 * @return
	 */
	public static int deleteAll()
	{
		// With a null where clause every row goes, and the count removed is returned.
		int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
		return row;
	}
}
