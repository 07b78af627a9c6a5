/*
 * Maps rows of the Document_Tbl SQLite table to and from Model_GetDocumentDisplayList objects.
 * Every method is static and uses the shared NativeApp.sqLiteDatabase handle, which must be open
 * before any call. The two list readers run a query, copy each column into a new model, and return
 * null rather than an empty list when nothing matches. Insert writes a whole list inside one
 * transaction, choosing insert or update for each record by asking CM whether its Id is already
 * stored. deleteAll clears the table, and SelectTemplateDisc reads a single text column for a
 * given Id.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetDocumentDisplayList;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_Document {

	/**
	 * These column names serve both in query strings and as ContentValues keys, so changing one
	 * changes the SQL in every method that uses it.
	 */
	public static final String TableName = "Document_Tbl";
	public static final String ID = "Id";
	public static final String CUSTOMER_ID = "CustomerId";
	public static final String CUSTOMER_CODE = "CustomerCode";
	public static final String CUSTOMER_NAME = "CustomerName";
	public static final String CATEGORY = "Category";
	public static final String EXAMINATION_ID = "ExaminationId";
	public static final String ROUND_ID = "RoundId";
	public static final String CATEGORY_ID = "CategoryId";
	public static final String DOCUMENT_DATE = "DocumentDate";
	public static final String FILEPATH = "FilePath";
	public static final String DOCUMENT_NAME = "DocumentName";
	public static final String DESCRIPTION = "Description";
	public static final String AWS_PATH = "AwsPath";
	public static final String AUTO_ID = "auto_Id";
	
	/** Get a data from database */
	
	public static ArrayList<Model_GetDocumentDisplayList> SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// datetime() makes SQLite parse the stored text, so rows sort by time rather than by
		// characters. Values it cannot parse become NULL, which SQLite places last under DESC.
		String Query = "Select * from "+ TableName +" Order By datetime("+DOCUMENT_DATE+") DESC";
		
		Cursor cursor = sqldb.rawQuery(Query, null);
		
		// This stays null unless at least one row is read, so callers must handle null for an
		// empty table.
		ArrayList<Model_GetDocumentDisplayList>  arrModelList = null;
		
		// moveToFirst is false for an empty result, so the loop is skipped and null is returned.
		if(cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_GetDocumentDisplayList> ();
			do 
			{
				Model_GetDocumentDisplayList model = new Model_GetDocumentDisplayList();
				// Each column index is looked up by name, so the mapping does not depend on the
				// column order that Select * returns.
				model.Id = cursor.getInt(cursor.getColumnIndex(ID));
				model.CustomerId = cursor.getInt(cursor.getColumnIndex(CUSTOMER_ID));
				model.CustomerCode = cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE));
				model.CustomerName = cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME));
				model.Category = cursor.getString(cursor.getColumnIndex(CATEGORY));
				model.ExaminationId = cursor.getInt(cursor.getColumnIndex(EXAMINATION_ID));
				model.RoundId = cursor.getInt(cursor.getColumnIndex(ROUND_ID));
				model.CategoryId = cursor.getInt(cursor.getColumnIndex(CATEGORY_ID));
				model.DocumentDate = cursor.getString(cursor.getColumnIndex(DOCUMENT_DATE));
				model.FilePath = cursor.getString(cursor.getColumnIndex(FILEPATH));
				model.DocumentName = cursor.getString(cursor.getColumnIndex(DOCUMENT_NAME));
				model.Description = cursor.getString(cursor.getColumnIndex(DESCRIPTION));
				model.AwsPath = cursor.getString(cursor.getColumnIndex(AWS_PATH));
				
				arrModelList.add(model);
				
			} while (cursor.moveToNext());
		}
		// The cursor is closed on both the empty and the filled path before the list is returned.
		if(cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	/** Insert or update every record of the list */

	public static void Insert(ArrayList<Model_GetDocumentDisplayList> arrListModel)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// All records are written in one transaction and committed together. endTransaction
		// commits only because setTransactionSuccessful is called before it, and an empty list
		// commits nothing.
		sqldb.beginTransaction();
		
		for(Model_GetDocumentDisplayList model : arrListModel)
		{
			ContentValues values = new ContentValues();
			values.put(Tbl_Document.ID, model.Id);
			values.put(Tbl_Document.CUSTOMER_ID, model.CustomerId);
			values.put(Tbl_Document.CUSTOMER_CODE, model.CustomerCode);
			values.put(Tbl_Document.CUSTOMER_NAME, model.CustomerName);
			values.put(Tbl_Document.CATEGORY, model.Category);
			values.put(Tbl_Document.EXAMINATION_ID, model.ExaminationId);
			values.put(Tbl_Document.ROUND_ID, model.RoundId);
			values.put(Tbl_Document.CATEGORY_ID, model.CategoryId);
			values.put(Tbl_Document.DOCUMENT_DATE, model.DocumentDate);
			values.put(Tbl_Document.FILEPATH, model.FilePath);
			values.put(Tbl_Document.DOCUMENT_NAME, model.DocumentName);
			values.put(Tbl_Document.DESCRIPTION, model.Description);
			values.put(Tbl_Document.AWS_PATH, model.AwsPath);
			
			/** check is exist or not. if exist then update table otherwise insert table */
			
			if(!CM.CheckIsDataAlreadyInDBorNot(TableName, ID, Integer.toString(model.Id))){
				sqldb.insert(TableName, null, values);
			}else{
				sqldb.update(TableName, values, ID+"="+model.Id, null);
			}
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
	
	
	public static ArrayList<Model_GetDocumentDisplayList> SelectDateWise(String docDate)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// DocumentDate is matched as exact text, so docDate must be written in the same form as
		// the stored value. Matching rows come back with the highest Id first.
		String Query = "Select * from "+ TableName +" where "+DOCUMENT_DATE+" = ? Order By "+ID+" DESC";
		
		// String.valueOf turns a null docDate into the text "null", and that text is what gets
		// searched for.
		Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(docDate)});
		
		ArrayList<Model_GetDocumentDisplayList>  arrModelList = null;
		
		if(cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_GetDocumentDisplayList> ();
			do 
			{
				Model_GetDocumentDisplayList model = new Model_GetDocumentDisplayList();
				model.Id = cursor.getInt(cursor.getColumnIndex(ID));
				model.CustomerId = cursor.getInt(cursor.getColumnIndex(CUSTOMER_ID));
				model.CustomerCode = cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE));
				model.CustomerName = cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME));
				model.Category = cursor.getString(cursor.getColumnIndex(CATEGORY));
				model.ExaminationId = cursor.getInt(cursor.getColumnIndex(EXAMINATION_ID));
				model.RoundId = cursor.getInt(cursor.getColumnIndex(ROUND_ID));
				model.CategoryId = cursor.getInt(cursor.getColumnIndex(CATEGORY_ID));
				model.DocumentDate = cursor.getString(cursor.getColumnIndex(DOCUMENT_DATE));
				model.FilePath = cursor.getString(cursor.getColumnIndex(FILEPATH));
				model.DocumentName = cursor.getString(cursor.getColumnIndex(DOCUMENT_NAME));
				model.Description = cursor.getString(cursor.getColumnIndex(DESCRIPTION));
				model.AwsPath = cursor.getString(cursor.getColumnIndex(AWS_PATH));
				
				arrModelList.add(model);
				
			} while (cursor.moveToNext());
		}
		if(cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	public static String SelectTemplateDisc(String id)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// The Id is bound as a parameter. If several rows share that Id, the loop below keeps the
		// last value read; if none match, null is returned.
		String Query = "Select TemplateDescription from "+ TableName +" where "+ID+" = ? Order By "+ID+" DESC";
		
		Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(id)});
		
		String  templatedDisc = null;
		
		if(cursor != null && cursor.moveToFirst())
		{
			do 
			{
				templatedDisc = cursor.getString(cursor.getColumnIndex("TemplateDescription"));
				
			} while (cursor.moveToNext());
		}
		if(cursor != null)
			cursor.close();
		return templatedDisc;
	}
}
