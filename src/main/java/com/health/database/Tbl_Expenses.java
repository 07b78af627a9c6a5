/*
 * Keeps expense entries in Expenses_Tbl through NativeApp.sqLiteDatabase, copying between rows and
 * Model_Expenses with its getters and setters. SelectAll returns all entries sorted by Date in
 * descending order, or null for an empty table. Insert adds a list in one transaction without
 * checking for existing Ids, and deleteAll or deleteById remove rows.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_Expenses;

import java.util.ArrayList;

public class Tbl_Expenses {
	public static final String TableName = "Expenses_Tbl";
	public static final String ID = "Id";
	public static final String EXPENSEIN = "ExpenseIn";
	public static final String AMOUNT = "Amount";
	public static final String DATE = "Date";
	public static final String OTHER_DETAILS = "OtherDetails";
	public static final String CUSTOMERCODE = "CustomerCode";
	public static final String AUTO_ID = "auto_Id";

	
	/** Get all rows from the table, newest date first */
	
	public static ArrayList<Model_Expenses> SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// Date is compared as text with no datetime(), so the order is by time only when the
		// stored values sort that way as strings. A year-first layout such as yyyy-MM-dd does; a
		// day-first layout does not.
		String Query = "Select * from "+ TableName +" Order By "+DATE+" DESC";
		
		Cursor cursor = sqldb.rawQuery(Query, null);
		
		ArrayList<Model_Expenses>  arrModelList = null;
		
		if(cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_Expenses> ();
			do 
			{
				Model_Expenses model = new Model_Expenses();
				
				model.setId(cursor.getInt(cursor.getColumnIndex(ID)));
				model.setExpenseIn(cursor.getInt(cursor.getColumnIndex(EXPENSEIN)));
				// Amount is read as a string, so no numeric conversion or rounding happens at this
				// layer.
				model.setAmount(cursor.getString(cursor.getColumnIndex(AMOUNT)));
				model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
				model.setOtherDetails(cursor.getString(cursor.getColumnIndex(OTHER_DETAILS)));
				model.setCustomerCode(cursor.getString(cursor.getColumnIndex(CUSTOMERCODE)));
				
				arrModelList.add(model);
				
			} while (cursor.moveToNext());
		}
		if(cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	/** Insert every record of the list */

	public static void Insert(ArrayList<Model_Expenses> arrListModel)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// All records are committed together because setTransactionSuccessful precedes
		// endTransaction. An empty list changes nothing.
		sqldb.beginTransaction();
		
		for(Model_Expenses model : arrListModel)
		{
			ContentValues values = new ContentValues();
			values.put(Tbl_Expenses.ID, model.getId());
			values.put(Tbl_Expenses.EXPENSEIN, model.getExpenseIn());
			values.put(Tbl_Expenses.AMOUNT, model.getAmount());
			values.put(Tbl_Expenses.DATE, model.getDate());
			values.put(Tbl_Expenses.OTHER_DETAILS, model.getOtherDetails());
			values.put(Tbl_Expenses.CUSTOMERCODE, model.getCustomerCode());
			
			sqldb.insert(TableName, null, values);
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}


	/** Delete all data from the table */

	public static int deleteAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		int row = sqldb.delete(TableName, null, null);
		return row;
	}
	
	public static void deleteById(String Id)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// Removes every row whose Id equals the given value. A null argument becomes the text
		// "null" through String.valueOf.
		sqldb.execSQL("delete from " + TableName + " where Id=?", new Object[]{String.valueOf(Id)});
	}
}
