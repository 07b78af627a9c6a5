/*
 * Reads and writes DocumentCategory_Tbl, a table of Id and Category pairs, through the shared
 * NativeApp.sqLiteDatabase handle. Three readers return the table in different shapes: a single
 * model, a list of models, or a list of category names; both lists are null when the table is
 * empty. SelectCategoryId maps a category name back to its Id, Insert adds a list of pairs in one
 * transaction, and deleteAll empties the table.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetDocumentCategory;

import java.util.ArrayList;

public class Tbl_DocumentCategory {

	public static final String TableName = "DocumentCategory_Tbl";
	public static final String ID = "Id";
	public static final String CATEGORY = "Category";
	
	
	/** Get a data from database */
	
	public static Model_GetDocumentCategory SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		String Query = "Select * from "+ TableName +"";
		
		Cursor cursor = sqldb.rawQuery(Query, null);
		
		// The model is created before the query, so a non-null model is always returned; with no
		// rows it keeps its default field values.
		Model_GetDocumentCategory  model = new Model_GetDocumentCategory();
		
		if(cursor != null && cursor.moveToFirst())
		{
			// Each row overwrites the same model, so after the loop it holds the last row the
			// cursor returned. For rows (1, A) and (2, B), the result is Id 2 with Category B.
			do {
					model.Id = cursor.getInt(cursor.getColumnIndex(ID));
					model.Category = cursor.getString(cursor.getColumnIndex(CATEGORY));
				
			} while (cursor.moveToNext());
		}
		if(cursor != null)
			cursor.close();
		return model;
	}
	
	/** Get a data from database */
	
	public static ArrayList<Model_GetDocumentCategory> SelectAllArray()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		String Query = "Select * from "+ TableName +"";
		
		Cursor cursor = sqldb.rawQuery(Query, null);
		
		ArrayList<Model_GetDocumentCategory>  arrModelList = null;
		
		if(cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_GetDocumentCategory> ();
			do 
			{
				Model_GetDocumentCategory model = new Model_GetDocumentCategory();
				model.Id = cursor.getInt(cursor.getColumnIndex(ID));
				model.Category = cursor.getString(cursor.getColumnIndex(CATEGORY));
				
				arrModelList.add(model);
				
			} while (cursor.moveToNext());
		}
		if(cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	/** Get a data from database */
	
	public static ArrayList<String> SelectAllStringArray()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		String Query = "Select * from "+ TableName +"";
		
		Cursor cursor = sqldb.rawQuery(Query, null);
		
		ArrayList<String>  arrModelList = null;
		
		if(cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<String> ();
			do 
			{
				// Only the Category column is kept, in the order the unsorted query returns the
				// rows.
				String model = cursor.getString(cursor.getColumnIndex(CATEGORY));
				
				arrModelList.add(model);
				
			} while (cursor.moveToNext());
		}
		if(cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	/** Insert every record of the list */

	public static void Insert(ArrayList<Model_GetDocumentCategory> arrListModel)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// These are plain inserts with no check for an existing Id. insert signals a rejected row
		// by returning -1 rather than throwing, so the loop continues and the remaining rows are
		// still committed.
		sqldb.beginTransaction();
		
		for(Model_GetDocumentCategory model : arrListModel)
		{
			ContentValues values = new ContentValues();
			values.put(Tbl_DocumentCategory.ID, model.Id);
			values.put(Tbl_DocumentCategory.CATEGORY, model.Category);
			
			sqldb.insert(TableName, null, values);
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}
	
	/** select a specific data from database */
	
	public static int SelectCategoryId(String strCategory)
	{
		// The method returns 1 when no row has the given name. If several rows match, the last one
		// read decides the result.
		int catId = 1;

		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		String Query = "Select * from "+ TableName +" where "+CATEGORY+" = ?";
		
		// A null strCategory becomes the text "null" through String.valueOf and is searched for as
		// that text.
		Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(strCategory)});
		
		if(cursor != null && cursor.moveToFirst())
		{
			do {
					catId = cursor.getInt(cursor.getColumnIndex(ID));
					
				} while (cursor.moveToNext());
		}
		if(cursor != null)
			cursor.close();
		return catId;
	}

	/** Delete all data from the table */

	public static int deleteAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// A null where clause removes every row of the table.
		int row = sqldb.delete(TableName, null, null);
		return row;
	}
}
