/*
 * Stores and reads test dates in ReportDate_Tbl through NativeApp.sqLiteDatabase, keeping each
 * PatientDate with its testDate. Insert only appends, and rows are removed only by deleteDate,
 * which matches on testDate, or by deleteAll.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetTestDate;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_ReportDate {
    public static final String TableName = "ReportDate_Tbl";
    public static final String AUTO_ID = "auto_Id";
    public static final String PATIENTDATE = "PatientDate";
    public static final String TESTDATE = "testDate";
    public static final String MODIFIEDDATE = "modifieddate";

    /**
     * Sorts by PatientDate text in descending order and returns null, not an empty list, when the
     * table is empty. modifieddate is not read back.
     */
    public static ArrayList<Model_GetTestDate> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetTestDate> arrModelList = null;
        String Query = "Select * from " + TableName + " Order By " + PATIENTDATE + " DESC";

        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                Model_GetTestDate model = new Model_GetTestDate();
                model.PatientDate = cursor.getString(cursor.getColumnIndex(PATIENTDATE));
                model.testDate = cursor.getString(cursor.getColumnIndex(TESTDATE));

                arrModelList.add(model);
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Appends every model without checking for an existing row, so two calls with the same list
     * double the rows. All inserts share one transaction that commits at endTransaction.
     */
    public static void Insert(ArrayList<Model_GetTestDate> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();
        for (Model_GetTestDate model : arrListModel) {

            ContentValues values = new ContentValues();

            // Each 'T' becomes a space, so a date-time joined by a T separator is stored
            // space-separated. modifieddate records when this row was written, in the pattern
            // given to CM.getCurrentDate.
            values.put(PATIENTDATE, model.PatientDate.replace("T", " "));
            values.put(TESTDATE, model.testDate);
            values.put(MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            sqldb.insert(Tbl_ReportDate.TableName, null, values);

        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();

    }

    /**
     * Deletes every row whose testDate equals the argument exactly, with the value bound as a
     * parameter.
     */
    public static void deleteDate(String testdate) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.execSQL(
                "delete from " + Tbl_ReportDate.TableName + " where " + Tbl_ReportDate.TESTDATE + "=?",
                new Object[]{String.valueOf(testdate)});
    }

    public static int deleteAll() {
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);

        return row;
    }

}
