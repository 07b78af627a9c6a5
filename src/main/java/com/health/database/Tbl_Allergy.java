/*
 * Caches patient allergy records in the local SQLite table Allergy_Tbl, using the shared database
 * handle in NativeApp.sqLiteDatabase. The three select methods build each model from a row in the
 * same way and differ only in their WHERE clause: every row, rows not marked 'Past', and rows
 * marked 'Past'. Insert writes a batch inside one transaction and stamps each row with the current
 * time. Because Insert only appends, replacing the stored list needs deleteAll first, while
 * deleteAllergy removes the rows of a single Id.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetPatientAllergyInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Tbl_Allergy {

	/**
	 * Each constant is both a column name in Allergy_Tbl and the key used with ContentValues and
	 * getColumnIndex, so renaming one changes reads and writes together.
	 */
	public static final String TableName = "Allergy_Tbl";
	public static final String ROWNUM  	= "RowNum";
	public static final String ID  		= "Id";
	public static final String SEVERITY  			= "Severity";
	public static final String PAGECOUNT 		 	= "PageCount";
	public static final String ALLERGY  			= "Allergy";
	public static final String ALLERGYSTATUS  =	"AllergyStatus";
	/**
	 * Written by Insert only; none of the select methods copy it into the model.
	 */
	public static final String MODIFIEDDATE  		= "modifieddate";
	public static final String AUTO_ID  		 	= "auto_Id";


	public static ArrayList<Model_GetPatientAllergyInfo> SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		ArrayList<Model_GetPatientAllergyInfo> arrModelList = null;
		String Query = "Select * from "+TableName;
		Cursor cursor = sqldb.rawQuery(Query, null);
		// When the table is empty, moveToFirst fails and the method returns null rather than an
		// empty list, so callers must check for null.
		if (cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_GetPatientAllergyInfo>();
			do{
				Model_GetPatientAllergyInfo model = new Model_GetPatientAllergyInfo();
				model.RowNum  		= cursor.getString(cursor.getColumnIndex(ROWNUM));
				model.Id  			= cursor.getString(cursor.getColumnIndex(ID));
				model.Severity  			= cursor.getString(cursor.getColumnIndex(SEVERITY));
				model.PageCount  			= cursor.getString(cursor.getColumnIndex(PAGECOUNT));
				model.Allergy  			= cursor.getString(cursor.getColumnIndex(ALLERGY));
				model.AllergyStatus  		= cursor.getString(cursor.getColumnIndex(ALLERGYSTATUS));
				arrModelList.add(model);
			}while(cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}

	public static ArrayList<Model_GetPatientAllergyInfo> SelectByOnGoing()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		ArrayList<Model_GetPatientAllergyInfo> arrModelList = null;
		// ifnull turns a NULL status into '', so rows with no status count as ongoing. Together
		// with SelectByPast's = 'Past', the two queries split every row between them. The
		// comparison is case-sensitive, so a status of 'past' lands here.
		String Query = "Select * from "+TableName +" WHERE ifnull("+ALLERGYSTATUS+",'') != 'Past'";
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_GetPatientAllergyInfo>();
			do{
				Model_GetPatientAllergyInfo model = new Model_GetPatientAllergyInfo();
				model.RowNum  		= cursor.getString(cursor.getColumnIndex(ROWNUM));
				model.Id  			= cursor.getString(cursor.getColumnIndex(ID));
				model.Severity  			= cursor.getString(cursor.getColumnIndex(SEVERITY));
				model.PageCount  			= cursor.getString(cursor.getColumnIndex(PAGECOUNT));
				model.Allergy  			= cursor.getString(cursor.getColumnIndex(ALLERGY));
				model.AllergyStatus  		= cursor.getString(cursor.getColumnIndex(ALLERGYSTATUS));
				arrModelList.add(model);
			}while(cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	
	public static ArrayList<Model_GetPatientAllergyInfo> SelectByPast()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		ArrayList<Model_GetPatientAllergyInfo> arrModelList = null;
		// A NULL status never equals 'Past', so such rows are left out here and appear only in
		// SelectByOnGoing. An empty result gives null, as in SelectAll.
		String Query = "Select * from "+TableName +" WHERE "+ALLERGYSTATUS+" = 'Past'";
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_GetPatientAllergyInfo>();
			do{
				Model_GetPatientAllergyInfo model = new Model_GetPatientAllergyInfo();
				model.RowNum  		= cursor.getString(cursor.getColumnIndex(ROWNUM));
				model.Id  			= cursor.getString(cursor.getColumnIndex(ID));
				model.Severity  			= cursor.getString(cursor.getColumnIndex(SEVERITY));
				model.PageCount  			= cursor.getString(cursor.getColumnIndex(PAGECOUNT));
				model.Allergy  			= cursor.getString(cursor.getColumnIndex(ALLERGY));
				model.AllergyStatus  		= cursor.getString(cursor.getColumnIndex(ALLERGYSTATUS));
				arrModelList.add(model);
			}while(cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	


	/**
	 * Insert Allergy list into table

	 * @param arrListModel
	 */
	public static void Insert(ArrayList<Model_GetPatientAllergyInfo> arrListModel)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// The whole list is written in one transaction, so the rows become visible together once
		// setTransactionSuccessful and endTransaction run. An empty list commits nothing.
		sqldb.beginTransaction();
		for( Model_GetPatientAllergyInfo model : arrListModel)
		{
			ContentValues values = new ContentValues();
			values.put(ROWNUM, model.RowNum);
			values.put(ID, model.Id);
			values.put(SEVERITY, model.Severity);
			values.put(PAGECOUNT, model.PageCount);
			values.put(ALLERGY, model.Allergy);
			values.put(ALLERGYSTATUS, model.AllergyStatus);
			// The time is taken separately for each row at write time. Locale.US keeps the digits
			// ASCII, and the zero-padded year-first, 24-hour pattern sorts as text in time order.
			values.put(MODIFIEDDATE, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
			// No duplicate check is made, so inserting the same list twice stores every record
			// twice.
			sqldb.insert(TableName,null, values);
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}

	/**
	 * Delete all
	 * @return
	 */
	public static int deleteAll()
	{
		// A null where clause deletes every row, and the return value is the number of rows
		// removed (0 on an empty table).
		int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
		return row;
	}
	
	public static void deleteAllergy(String id)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// Binding the id as an argument keeps it out of the SQL text. String.valueOf turns a null
		// id into the text "null", which matches only rows whose Id is that text.
		sqldb.execSQL("delete from "+TableName+" where "+ID+"=?", new Object[]{String.valueOf(id)});
	}
}
