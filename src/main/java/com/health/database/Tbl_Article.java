/*
 * Caches article pages in the local SQLite table Article_Tbl, through the shared handle
 * NativeApp.sqLiteDatabase. SelectAll maps each row to a Model_GetArticle through its setters, and
 * Insert writes batches from its getters inside one transaction. deleteAll empties the table,
 * which is the only way to replace stored articles, since Insert has no key to match on.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetArticle;

import java.util.ArrayList;

public class Tbl_Article {

	public static final String TableName = "Article_Tbl";
	public static final String PAGENAME  = "PageName";
	public static final String CONTENT  		= "Content";
	public static final String IMAGE1  		= "Image1";
	public static final String SHORT_DESCRIPTION    = "ShortDescription";
	public static final String AUTO_ID  		 	= "auto_Id";


	public static ArrayList<Model_GetArticle> SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		ArrayList<Model_GetArticle> arrModelList = null;
		String Query = "Select * from "+TableName;
		Cursor cursor = sqldb.rawQuery(Query, null);
		// An empty table leaves the list null, so callers receive null rather than an empty list.
		if (cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_GetArticle>();
			do{
				Model_GetArticle model = new Model_GetArticle();
				model.setPageName(cursor.getString(cursor.getColumnIndex(PAGENAME)));
				model.setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
				model.setImage1(cursor.getString(cursor.getColumnIndex(IMAGE1)));
				model.setShortDescription(cursor.getString(cursor.getColumnIndex(SHORT_DESCRIPTION)));
				arrModelList.add(model);
			}while(cursor.moveToNext());
		}
		if (cursor != null)
		{
			cursor.close();
		}
		return arrModelList;
	}


	
	/**
	 * Insert values into table

	 * @param arrListModel
	 */
	public static void Insert(ArrayList<Model_GetArticle> arrListModel)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();
		for( Model_GetArticle model : arrListModel)
		{
			ContentValues values = new ContentValues();
			values.put(PAGENAME, model.getPageName());
			values.put(CONTENT, model.getContent());
			values.put(IMAGE1, model.getImage1());
			values.put(SHORT_DESCRIPTION, model.getShortDescription());
			// Each call appends rows. Running it twice with the same list stores each article
			// twice.
			sqldb.insert(TableName,null, values);
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}

	/**
	 * Delete all the data
	 * @return
	 */
	public static int deleteAll()
	{
		// Every row is removed, and the number deleted is returned.
		int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
		return row;
	}
}
