/*
 * Stores userId, password and touchLogin as text in UserData_Tbl and reads them back through
 * NativeApp.sqLiteDatabase. Insert adds one row per call without replacing earlier ones, so those
 * rows remain until deleteAll removes them.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_UserData;

import java.util.ArrayList;

public class Tbl_UserData {
    public static final String TableName = "UserData_Tbl";
    public static final String AUTO_ID = "auto_Id";
    public static final String USER_ID = "userId";
    public static final String PASSWORD = "password";
    public static final String TOUCHLOGIN = "touchLogin";

    /**
     * Returns every stored row in table order, or null when the table is empty. After repeated
     * Insert calls, it holds one model per call.
     */
    public static ArrayList<Model_UserData> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_UserData> arrModelList = null;
        String Query = "Select * from " + TableName;

        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                Model_UserData model = new Model_UserData();
                model.userId = cursor.getString(cursor.getColumnIndex(USER_ID));
                model.password = cursor.getString(cursor.getColumnIndex(PASSWORD));
                model.touchLogin = cursor.getString(cursor.getColumnIndex(TOUCHLOGIN));
                arrModelList.add(model);
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Writes a single row inside its own transaction, which commits at endTransaction. The values
     * are stored exactly as the model holds them.
     */
    public static void Insert(Model_UserData model) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(USER_ID, model.userId);
        values.put(PASSWORD, model.password);
        values.put(TOUCHLOGIN, model.touchLogin);
        sqldb.insert(Tbl_UserData.TableName, null, values);
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();

    }

    public static int deleteAll() {
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);

        return row;
    }

}
