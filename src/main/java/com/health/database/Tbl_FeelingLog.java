/*
 * Stores one mood entry per row in the FeelingLog_Tbl table of the shared NativeApp.sqLiteDatabase
 * handle, and reads it back either as one row per calendar day or as a count per mood. Each static
 * method takes the handle itself, so all of them need that field to be open before they are
 * called. Both readers build their list only once the cursor has a first row, so they return null
 * rather than an empty list for an empty table. Insert and UpdateLog copy the same three columns
 * from the model, and the auto_Id column is only ever read, or used as the key.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_FeelingLog;
import com.health.model.Model_MoodCount;

import java.util.ArrayList;

public class Tbl_FeelingLog {

	public static final String TableName="FeelingLog_Tbl";
	public static final String AUTO_ID="auto_Id";
	public static final String MOOD="mood";
	public static final String MOODDATE="moodDate";
	public static final String MOODDETAIL="moodDetail";
	public static final String TOTAL="total";

	
	/****************************Select All ******************************************/
	public static ArrayList<Model_FeelingLog> SelectAll()
	{
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		ArrayList<Model_FeelingLog> arrModelList = null;
		Model_FeelingLog model=null;
		// GROUP BY date(moodDate) folds all entries of a day into one result row, and SQLite fills
		// the other selected columns from some row of that group; moodDate values that date()
		// cannot parse all land in a single NULL group.
		String Query="Select * from " + TableName + " GROUP BY date(moodDate) ORDER BY moodDate DESC";
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList = new ArrayList<Model_FeelingLog>();
			do {
				model = new Model_FeelingLog();
				model.setAuto_id(cursor.getString(cursor.getColumnIndex(AUTO_ID)));
				model.setMood(cursor.getString(cursor.getColumnIndex(MOOD)));
				model.setMoodDate(cursor.getString(cursor.getColumnIndex(MOODDATE)));
				model.setMoodDetail(cursor.getString(cursor.getColumnIndex(MOODDETAIL)));
                arrModelList.add(model);
			} while (cursor.moveToNext());
		}
		// The cursor is closed on every path, including when the query found no rows.
		if (cursor != null) cursor.close();
		
		return arrModelList;
	}

    public static ArrayList<Model_MoodCount> SelectCount()
    {
        SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
        ArrayList<Model_MoodCount> arrModelList = null;
        Model_MoodCount model=null;
        // The count is aliased as total so that it can be read back through the TOTAL column name,
        // for example two "happy" rows and one "sad" row give ("happy", 2) and ("sad", 1).
        String Query="SELECT mood, count(mood)as total FROM "+TableName+" group by mood";
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_MoodCount>();
            do {
                model = new Model_MoodCount();
                model.setMood(cursor.getString(cursor.getColumnIndex(MOOD)));
                // The count is read with getString, so the model holds it as text.
                model.setMoodCount(cursor.getString(cursor.getColumnIndex(TOTAL)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();

        return arrModelList;
    }
	
	/****************************Insert ******************************************/
	public static void Insert(Model_FeelingLog arrListModel)
	{
		ContentValues values;
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();

		values = new ContentValues();

		values.put(Tbl_FeelingLog.MOOD, arrListModel.getMood());
		values.put(Tbl_FeelingLog.MOODDATE, arrListModel.getMoodDate());
		values.put(Tbl_FeelingLog.MOODDETAIL, arrListModel.getMoodDetail());

		// auto_Id is not put into the values, so the new row gets whatever the table supplies for
		// that column.
		sqldb.insert(Tbl_FeelingLog.TableName, null, values);

		// The transaction only commits because setTransactionSuccessful runs before
		// endTransaction; without it the insert would be rolled back.
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();

	}

    public static void UpdateLog(Model_FeelingLog arrListModel ,String autoId)
    {
        ContentValues values;
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();

        values = new ContentValues();
        values.put(Tbl_FeelingLog.MOOD, arrListModel.getMood());
        values.put(Tbl_FeelingLog.MOODDATE, arrListModel.getMoodDate());
        values.put(Tbl_FeelingLog.MOODDETAIL, arrListModel.getMoodDetail());

        // Only rows whose auto_Id equals autoId change, and an unknown autoId changes nothing
        // without raising an error.
        sqldb.update(TableName, values, AUTO_ID+ "=?", new String[] {autoId} );

        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();

    }

	/****************************DeleteAll ******************************************/
	public static int deleteAll(){
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// A null where clause deletes every row, and the returned count is the number of rows
		// removed.
		int row=sqldb.delete(TableName, null, null);
		return row;
	}

}
