/*
 * Stores diagnosis type names in MedicationType_Tbl through NativeApp.sqLiteDatabase, mapping rows
 * to Model_MedicationType. Insert writes a batch inside one transaction, SelectAll reads the name
 * and Id of every row back, and deleteAll empties the table.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_MedicationType;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_MedicationType {

    public static final String TableName = "MedicationType_Tbl";
    public static final String AUTO_ID = "auto_Id";

    public static final String DIGNOSISNAME = "DignosisName";
    public static final String ID = "Id";
    public static final String MODIFIEDDATE = "modifieddate";

    /**
     * Yields null, not an empty list, when the table is empty. modifieddate is stored by Insert
     * but is not mapped onto the model here.
     */
    public static ArrayList<Model_MedicationType> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_MedicationType> arrModelList = null;
        String Query = "Select * from " + Tbl_MedicationType.TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_MedicationType>();
            do {
                Model_MedicationType Model = new Model_MedicationType();
                Model.DignosisName = cursor.getString(cursor
                        .getColumnIndex(Tbl_MedicationType.DIGNOSISNAME));
                Model.Id = cursor.getString(cursor
                        .getColumnIndex(Tbl_MedicationType.ID));
                arrModelList.add(Model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Writes only DignosisName and modifieddate for each row. Id is left to the table definition
     * even though SelectAll reads it, and all rows of the batch are committed together at
     * endTransaction.
     */
    public static void Insert(
            ArrayList<Model_MedicationType> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();

        for (Model_MedicationType mainmodelObj : arrListModel) {

            ContentValues contentValues = new ContentValues();


            contentValues.put(Tbl_MedicationType.DIGNOSISNAME,
                    mainmodelObj.DignosisName);
            contentValues.put(Tbl_MedicationType.MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

            sqldb.insert(TableName, null, contentValues);

        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }


    /**
     * A null where clause removes every row and returns the count of rows deleted.
     */
    public static int deleteAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        int row = sqldb.delete(TableName, null, null);
        return row;
    }


}
