/*
 * Keeps a local copy of notifications in Notification_Tbl, keyed by the id column. Insert
 * processes a batch inside one transaction, choosing insert or update for each row from what
 * CM.CheckIsDataAlreadyInDBorNot returns for the normalized id. SelectAll maps each row back to a
 * Model_Notification. The delete methods remove one notification by id or all of them. Every
 * method works on the shared NativeApp.sqLiteDatabase handle.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_Notification;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_Notification {

    public static final String TableName = "Notification_Tbl";
    public static final String AUTO_ID = "auto_Id";

    public static final String ROWNUM = "RowNum";
    public static final String USERID = "userId";
    public static final String MESSAGE = "message";
    public static final String DEVICEID = "deviceId";
    public static final String PAGECOUNT = "PageCount";
    public static final String ID = "id";
    public static final String DATE = "date";
    public static final String UNREADMESSAGECOUNT = "unreadMessageCount";
    public static final String MODIFIEDDATE = "modifieddate";

    /**
     * Returns null when no rows exist. Column and field names differ here: userId fills WebCustId
     * and message fills Messege, the reverse of the mapping in Insert.
     */
    public static ArrayList<Model_Notification> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_Notification> arrModelList = null;
        String Query = "Select * from " + Tbl_Notification.TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_Notification>();
            do {
                Model_Notification Model = new Model_Notification();
                Model.RowNum = cursor.getString(cursor
                        .getColumnIndex(Tbl_Notification.ROWNUM));
                Model.WebCustId = cursor.getString(cursor
                        .getColumnIndex(Tbl_Notification.USERID));
                Model.Messege = cursor.getString(cursor
                        .getColumnIndex(Tbl_Notification.MESSAGE));
                Model.DeviceId= cursor.getString(cursor
                        .getColumnIndex(Tbl_Notification.DEVICEID));
                Model.PageCount = cursor.getString(cursor
                        .getColumnIndex(Tbl_Notification.PAGECOUNT));
                Model.date = cursor.getString(cursor
                        .getColumnIndex(Tbl_Notification.DATE));
                Model.unreadMessageCount = cursor.getString(cursor
                        .getColumnIndex(Tbl_Notification.UNREADMESSAGECOUNT));
                Model.id = cursor.getString(cursor
                        .getColumnIndex(Tbl_Notification.ID));
                arrModelList.add(Model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }


    // Inserts new notifications and updates the ones whose id is already stored
    public static void Insert(
            ArrayList<Model_Notification> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();
        // The try/finally makes endTransaction run even when a row throws. Because
        // setTransactionSuccessful is then skipped, the whole batch rolls back instead of being
        // half applied.
        try {

        for (Model_Notification mainmodelObj : arrListModel) {

            ContentValues contentValues = new ContentValues();

            contentValues.put(Tbl_Notification.ROWNUM,
                    mainmodelObj.RowNum);
            contentValues.put(Tbl_Notification.USERID,
                    mainmodelObj.WebCustId);
            contentValues.put(Tbl_Notification.MESSAGE,
                    mainmodelObj.Messege);
            contentValues.put(Tbl_Notification.DEVICEID,
                    mainmodelObj.DeviceId);
            contentValues.put(Tbl_Notification.PAGECOUNT,
                    mainmodelObj.PageCount);
            // Every ".0" in the id is removed, so an id arriving as "12.0" is stored as "12". The
            // same replace is applied for the existence check and for the update's where argument,
            // so all three use one key. id must be non-null, since replace is called on it.
            contentValues.put(Tbl_Notification.ID,
                    mainmodelObj.id.replace(".0", ""));
            contentValues.put(Tbl_Notification.DATE, mainmodelObj.date);
            contentValues.put(Tbl_Notification.UNREADMESSAGECOUNT, mainmodelObj.unreadMessageCount);
            contentValues.put(Tbl_Notification.MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

            if (!CM.CheckIsDataAlreadyInDBorNot(TableName , Tbl_Notification.ID , mainmodelObj.id.replace(".0", ""))) {
                sqldb.insert(TableName, null, contentValues);
            } else {
                // The update overwrites every column, including modifieddate, on the row whose id
                // equals the normalized value, which is passed as a bound argument.
                sqldb.update(TableName, contentValues,  Tbl_Notification.ID + "=?" , new String[]{mainmodelObj.id.replace(".0", "")});
            }

        }
        sqldb.setTransactionSuccessful();
        } finally {
            sqldb.endTransaction();
        }
    }

    /**
     * Id must be in the stored, normalized form: passing "12.0" would not match a row stored as
     * "12". The value is bound to the placeholder.
     */
    public static void deleteNotification(String Id) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.execSQL("delete from  " + Tbl_Notification.TableName
                + " where " + Tbl_Notification.ID + "=?", new Object[]{Id});
    }

    /**
     * A null where clause removes every row and returns how many were deleted.
     */
    public static int deleteAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        int row = sqldb.delete(TableName, null, null);
        return row;
    }


}
