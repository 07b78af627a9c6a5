/*
 * Persists family medical history entries in FamilyHistory_Tbl through NativeApp.sqLiteDatabase,
 * converting each row to and from Model_FamilyHistory with its getters and setters. SelectAll
 * returns every row, or null when the table is empty. Insert writes a list in a single transaction
 * using plain inserts, and deleteAll and deleteById remove all rows or the rows matching one Id.
 * RowNum is stored and read back like any other column.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_FamilyHistory;

import java.util.ArrayList;

public class Tbl_FamilyHistory {

	public static final String TableName = "FamilyHistory_Tbl";
	
	public static final String ROWNUM = "RowNum";
	public static final String ID = "Id";
	public static final String CUSTOMERCODE = "CustomerCode";
	public static final String ORGANIZATIONID = "OrganizationId";
	public static final String RELATION = "Relation";
	public static final String AGE = "Age";
	public static final String AGEUNIT = "AgeUnit";
	public static final String ALIVESTATUS = "AliveStatus";
	public static final String MEDICALCONDITION = "MedicalCondition";
	public static final String CAUSEOFDEATH = "CauseOfDeath";
	public static final String STARTDATE = "StartDate";
	public static final String STOPDATE = "StopDate";
	public static final String REMARKS = "Remarks";
	public static final String AUTO_ID = "auto_Id";

	
	/** Get all rows from the table */
	
	public static ArrayList<Model_FamilyHistory> SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// There is no Order By, so the rows come in whatever order SQLite yields them, and that
		// order is not guaranteed.
		String Query = "Select * from "+ TableName +"";
		
		Cursor cursor = sqldb.rawQuery(Query, null);
		
		// The list is null, not empty, when the table has no rows.
		ArrayList<Model_FamilyHistory>  arrModelList = null;
		
		if(cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_FamilyHistory> ();
			do 
			{
				Model_FamilyHistory model = new Model_FamilyHistory();
				
				// Each column index is resolved by name per row, so the column order of Select *
				// does not matter.
				model.setRowNum(cursor.getInt(cursor.getColumnIndex(ROWNUM)));
				model.setId(cursor.getInt(cursor.getColumnIndex(ID)));
				model.setCustomerCode(cursor.getString(cursor.getColumnIndex(CUSTOMERCODE)));
				model.setOrganizationId(cursor.getInt(cursor.getColumnIndex(ORGANIZATIONID)));
				model.setRelation(cursor.getString(cursor.getColumnIndex(RELATION)));
				// Age is an int, and its unit is kept separately as text in AgeUnit, so both are
				// needed to interpret the number.
				model.setAge(cursor.getInt(cursor.getColumnIndex(AGE)));
				model.setAgeUnit(cursor.getString(cursor.getColumnIndex(AGEUNIT)));
				model.setAliveStatus(cursor.getString(cursor.getColumnIndex(ALIVESTATUS)));
				model.setMedicalCondition(cursor.getString(cursor.getColumnIndex(MEDICALCONDITION)));
				model.setCauseOfDeath(cursor.getString(cursor.getColumnIndex(CAUSEOFDEATH)));
				model.setStartDate(cursor.getString(cursor.getColumnIndex(STARTDATE)));
				model.setStopDate(cursor.getString(cursor.getColumnIndex(STOPDATE)));
				model.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
				
				
				arrModelList.add(model);
				
			} while (cursor.moveToNext());
		}
		if(cursor != null)
		{
			cursor.close();
		}
		return arrModelList;
	}
	
	/** Insert every record of the list */

	public static void Insert(ArrayList<Model_FamilyHistory> arrListModel)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// All inserts are committed together because setTransactionSuccessful precedes
		// endTransaction. An empty list commits nothing.
		sqldb.beginTransaction();
		
		for(Model_FamilyHistory model : arrListModel)
		{
			ContentValues values = new ContentValues();
			// No existence check is made, so a record whose Id is already present is either added
			// again or rejected, depending on the table's constraints. A rejection shows up as a
			// -1 return from insert, not an exception.
			values.put(Tbl_FamilyHistory.ROWNUM, model.getRowNum());
			values.put(Tbl_FamilyHistory.ID, model.getId());
			values.put(Tbl_FamilyHistory.CUSTOMERCODE, model.getCustomerCode());
			values.put(Tbl_FamilyHistory.ORGANIZATIONID, model.getOrganizationId());
			values.put(Tbl_FamilyHistory.RELATION, model.getRelation());
			values.put(Tbl_FamilyHistory.AGE, model.getAge());
			values.put(Tbl_FamilyHistory.AGEUNIT, model.getAgeUnit());
			values.put(Tbl_FamilyHistory.ALIVESTATUS, model.getAliveStatus());
			values.put(Tbl_FamilyHistory.MEDICALCONDITION, model.getMedicalCondition());
			values.put(Tbl_FamilyHistory.CAUSEOFDEATH, model.getCauseOfDeath());
			values.put(Tbl_FamilyHistory.STARTDATE, model.getStartDate());
			values.put(Tbl_FamilyHistory.STOPDATE, model.getStopDate());
			values.put(Tbl_FamilyHistory.REMARKS, model.getRemarks());

			sqldb.insert(TableName, null, values);
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}


	/** Delete all data from the table */

	public static int deleteAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// A null where clause removes every row of the table.
		int row = sqldb.delete(TableName, null, null);
		return row;
	}
	
	public static void deleteById(String Id)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// The Id is bound as a text argument. A null Id becomes the text "null" through
		// String.valueOf.
		sqldb.execSQL("delete from " + TableName + " where Id=?", new Object[]{String.valueOf(Id)});
	}
	
}
