/*
 * Stores the specialization list in Specialization_Tbl as pairs of an integer Id and a name, using
 * the shared NativeApp.sqLiteDatabase. Insert appends without checking for duplicates, so loading
 * the same list again without deleteAll leaves each entry twice.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetSpecialization;

import java.util.ArrayList;

public class Tbl_Specialization {
    public static final String TableName = "Specialization_Tbl";
    public static final String AUTO_ID = "auto_Id";
    public static final String ID = "Id";
    public static final String SPECIALIZATION = "Specialization";

    /**
     * Returns rows in table order, or null rather than an empty list when there are none.
     */
    public static ArrayList<Model_GetSpecialization> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetSpecialization> arrModelList = null;
        String Query = "Select * from " + TableName;

        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                Model_GetSpecialization model = new Model_GetSpecialization();
                model.id = cursor.getInt(cursor.getColumnIndex(ID));
                model.specialization = cursor.getString(cursor.getColumnIndex(SPECIALIZATION));
                arrModelList.add(model);
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Writes all models in one transaction that commits at endTransaction. No existence check is
     * made on Id.
     */
    public static void Insert(ArrayList<Model_GetSpecialization> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();
        for (Model_GetSpecialization model : arrListModel) {

            ContentValues values = new ContentValues();

            values.put(ID, model.id);
            values.put(SPECIALIZATION, model.specialization);
            sqldb.insert(Tbl_Specialization.TableName, null, values);

        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();

    }

    /**
     * Returns the number of rows removed.
     */
    public static int deleteAll() {
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);

        return row;
    }

}
