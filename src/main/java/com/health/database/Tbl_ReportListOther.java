/*
 * Persists customer-wise report entries in ReportListOther_Tbl as pairs of an integer Ser_TranId
 * and a CreatedSerName, upserting by Ser_TranId. SelectCount reuses the same model to return
 * per-mood tallies from FeelingLog_Tbl. Its results therefore carry a count and a mood in fields
 * named for a transaction id and a name.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetCustomerWiseReport;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_ReportListOther {
    public static final String TableName = "ReportListOther_Tbl";
    public static final String AUTO_ID = "auto_ID";
    public static final String SER_TRANID = "Ser_TranId";
    public static final String CREATEDSERNAME = "CreatedSerName";

    /**
     * Reads rows in table order with no ORDER BY and returns null when the table is empty.
     */
    public static ArrayList<Model_GetCustomerWiseReport> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetCustomerWiseReport> arrModelList = null;
        String Query = "Select * from " + TableName;

        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                Model_GetCustomerWiseReport model = new Model_GetCustomerWiseReport();
                model.setSerTranId(cursor.getInt(cursor.getColumnIndex(SER_TRANID)));
                model.setCreatedSerName(cursor.getString(cursor.getColumnIndex(CREATEDSERNAME)));
                arrModelList.add(model);
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Groups FeelingLog_Tbl by mood and counts the rows in each group. Each result puts the count
     * into SerTranId and the mood text into CreatedSerName, so three rows with one mood yield one
     * model with SerTranId 3. Returns null when that table has no rows.
     */
    public static ArrayList<Model_GetCustomerWiseReport> SelectCount() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetCustomerWiseReport> arrModelList = null;
        String Query = "SELECT mood, count(mood)as total FROM FeelingLog_Tbl group by mood";

        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                Model_GetCustomerWiseReport model_moodCount = new Model_GetCustomerWiseReport();
                model_moodCount.setSerTranId(cursor.getInt(cursor.getColumnIndex("total")));
                model_moodCount.setCreatedSerName(cursor.getString(cursor.getColumnIndex("mood")));
                arrModelList.add(model_moodCount);
            } while (cursor.moveToNext());
            cursor.close();

        }
        return arrModelList;
    }

    /**
     * Upserts each model keyed by Ser_TranId. The integer is turned into text for both the
     * existence check and the update's where argument, so both compare the same string form. All
     * writes commit together at endTransaction.
     */
    public static void Insert(ArrayList<Model_GetCustomerWiseReport> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();
        for (Model_GetCustomerWiseReport model : arrListModel) {

            ContentValues values = new ContentValues();
            values.put(SER_TRANID, model.getSerTranId());
            values.put(CREATEDSERNAME, model.getCreatedSerName());

            if (!CM.CheckIsDataAlreadyInDBorNot(Tbl_ReportListOther.TableName, Tbl_ReportListOther.SER_TRANID, String.valueOf(model.getSerTranId()))) {
                sqldb.insert(Tbl_ReportListOther.TableName, null, values);
            } else {
                sqldb.update(Tbl_ReportListOther.TableName, values, Tbl_ReportListOther.SER_TRANID + "=?",
                        new String[]{"" + model.getSerTranId()});
            }
        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();

    }

    /**
     * Removes every row and returns how many were deleted.
     */
    public static int deleteAll() {
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);

        return row;
    }

}
