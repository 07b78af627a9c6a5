package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetTopMessage;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_GetTopMessage {

	public static final String TableName="GetTopMessage_Tbl";
	public static final String AUTO_ID="auto_Id";
	public static final String USERID="userId";
	public static final String MESSAGE="message";
	public static final String UNREADMESSAGECOUNT="unreadMessageCount";
	public static final String MODIFIEDDATE="modifieddate";
	
	/****************************Select All ******************************************/
	public static ArrayList<Model_GetTopMessage> SelectAll()
	{
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		// Stays null when the table has no rows.
		ArrayList<Model_GetTopMessage> arrModelList = null;
		Model_GetTopMessage model=null;
		String Query="Select * from "+TableName;
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList = new ArrayList<Model_GetTopMessage>();
			do {
				model = new Model_GetTopMessage();
				
				// auto_Id and modifieddate are not read back into the model.
				model.userId=cursor.getString(cursor.getColumnIndex(USERID));
			    model.message=cursor.getString(cursor.getColumnIndex(MESSAGE));
			    model.unreadMessageCount=cursor.getString(cursor.getColumnIndex(UNREADMESSAGECOUNT));
			    
				arrModelList.add(model);
			} while (cursor.moveToNext());
			cursor.close();
		}
		
		return arrModelList;
	}
	
	/****************************Insert ******************************************/
	public static void Insert(ArrayList<Model_GetTopMessage> arrListModel)
	{
		ContentValues values;

		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// The whole list is written in one transaction and committed together. An empty list
		// commits nothing.
		sqldb.beginTransaction();
		for (Model_GetTopMessage model : arrListModel) {
			values = new ContentValues();
			values.put(USERID, model.userId);
			values.put(MESSAGE, model.message);
			values.put(UNREADMESSAGECOUNT, model.unreadMessageCount);
			// Every row in one call gets the current time. This format sorts chronologically as
			// text and is readable by SQLite date functions.
			values.put(MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
			sqldb.insert(TableName, null, values);

		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();

	}

	/****************************DeleteAll ******************************************/
	public static int deleteAll(){
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// Removes every row and returns how many were deleted.
		int row=sqldb.delete(TableName, null, null);
		return row;		
	}

}
