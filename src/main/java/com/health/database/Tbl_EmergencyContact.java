/*
 * Stores emergency contacts in EmergencyContact_Tbl through the shared NativeApp.sqLiteDatabase
 * handle. Insert copies a list of Model_EMCInfoByPatient records and stamps each one with the
 * current time. InsertEmerg adds a single contact from three strings, SelectAll reads the contacts
 * back as models, and the delete methods remove all rows or the rows with one id.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_EMCInfoByPatient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Tbl_EmergencyContact {

	public static final String TableName = "EmergencyContact_Tbl";
	public static final String ID = "id";
	public static final String RELATION = "relation";
	public static final String FIRSTNAME = "firstName";
	public static final String MOBILE = "mobile";
	public static final String MODIFIEDDATE = "modifieddate";
	public static final String AUTO_ID = "auto_Id";
	
	/** Get all rows from the table */
	
	public static ArrayList<Model_EMCInfoByPatient> SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		String Query = "Select * from "+ TableName +"";
		
		Cursor cursor = sqldb.rawQuery(Query, null);
		
		// The list is null, not empty, when the table has no rows.
		ArrayList<Model_EMCInfoByPatient>  arrModelList = null;
		
		if(cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_EMCInfoByPatient> ();
			do 
			{
				Model_EMCInfoByPatient model = new Model_EMCInfoByPatient();
				
				// id is read as text. modifieddate is written by Insert but is not read back here.
				model.id = cursor.getString(cursor.getColumnIndex(ID));
				model.relation = cursor.getString(cursor.getColumnIndex(RELATION));
				model.firstName = cursor.getString(cursor.getColumnIndex(FIRSTNAME));
				model.mobile = cursor.getString(cursor.getColumnIndex(MOBILE));
				
				arrModelList.add(model);
				
			} while (cursor.moveToNext());
		}
		if(cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	public static void Insert(ArrayList<Model_EMCInfoByPatient> arrListModel)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();
		
		for(Model_EMCInfoByPatient model : arrListModel)
		{
			ContentValues values = new ContentValues();
			values.put(Tbl_EmergencyContact.ID, model.id);
			values.put(Tbl_EmergencyContact.RELATION, model.relation);
			values.put(Tbl_EmergencyContact.FIRSTNAME, model.firstName);
			values.put(Tbl_EmergencyContact.MOBILE, model.mobile);
			// Locale.US keeps the digits ASCII whatever the device locale is. The yyyy-MM-dd
			// HH:mm:ss layout also sorts in time order as plain text. A new formatter runs for
			// each record, so each row gets its own moment.
			values.put(Tbl_EmergencyContact.MODIFIEDDATE, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
			
			sqldb.insert(TableName, null, values);
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}
	
	public static void InsertEmerg(String name,String relation,String moilenum)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();
		
		
			// Only relation, firstName and mobile are written. id and modifieddate are left out of
			// the insert, so they take whatever the table gives to unset columns.
			ContentValues values = new ContentValues();
			values.put(Tbl_EmergencyContact.RELATION, relation);
			values.put(Tbl_EmergencyContact.FIRSTNAME, name);
			values.put(Tbl_EmergencyContact.MOBILE, moilenum);
			
			sqldb.insert(TableName, null, values);
		
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}

	public static int deleteAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		int row = sqldb.delete(TableName, null, null);
		return row;
	}
	
	public static void deleteContactInfo(String id)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// The id is bound as a text argument. A null id becomes the text "null" and matches only
		// rows storing that text.
		sqldb.execSQL("delete from " + TableName + " where "+Tbl_EmergencyContact.ID+"=?", new Object[]{String.valueOf(id)});
	}
}
