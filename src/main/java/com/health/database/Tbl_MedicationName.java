/*
 * Stores medication names in MedicationName_Tbl through NativeApp.sqLiteDatabase. Insert writes a
 * batch in one transaction, SelectAll reads every row back into Model_MedicationName objects, and
 * deleteAll clears the table.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_MedicationName;

import java.util.ArrayList;

public class Tbl_MedicationName {

    public static final String TableName = "MedicationName_Tbl";
    public static final String AUTO_ID = "auto_Id";

    public static final String ID = "Id";
    public static final String MEDICATIONNAME = "MedicationName";

    /**
     * Returns null rather than an empty list when the table has no rows, because the list is
     * created only after moveToFirst succeeds. Columns are read by name into Id and
     * MedicationName.
     */
    public static ArrayList<Model_MedicationName> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_MedicationName> arrModelList = null;
        String Query = "Select * from " + Tbl_MedicationName.TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_MedicationName>();
            do {
                Model_MedicationName Model = new Model_MedicationName();
                Model.Id = cursor.getString(cursor
                        .getColumnIndex(Tbl_MedicationName.ID));
                Model.MedicationName = cursor.getString(cursor
                        .getColumnIndex(Tbl_MedicationName.MEDICATIONNAME));
                arrModelList.add(Model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Each model becomes a new row holding only its MedicationName. The Id column is not written,
     * so its value on new rows comes from the table definition, yet SelectAll still reads it into
     * Model.Id.
     */
    public static void Insert(
            ArrayList<Model_MedicationName> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();

        for (Model_MedicationName mainmodelObj : arrListModel) {

            ContentValues contentValues = new ContentValues();


            contentValues.put(Tbl_MedicationName.MEDICATIONNAME,
                    mainmodelObj.MedicationName);


            sqldb.insert(TableName, null, contentValues);

        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }


    /**
     * A null where clause deletes every row and returns how many were removed.
     */
    public static int deleteAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        int row = sqldb.delete(TableName, null, null);
        return row;
    }


}
