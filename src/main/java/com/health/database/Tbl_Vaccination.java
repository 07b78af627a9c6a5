/*
 * Maps the Vaccination_Tbl SQLite table to Model_GetVaccination objects through static methods
 * that all share the one database handle in NativeApp.sqLiteDatabase, so that handle must be open
 * before any call. The read methods run a full-table query, step the cursor row by row and copy
 * each column by name into a model. The write path turns models into ContentValues keyed by the
 * same column constants. VaccinationInsert stores a batch as insert-or-update keyed on Id inside
 * one transaction, and the delete methods clear the table or remove one Id.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetVaccination;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_Vaccination

{
    /**
     * Column-name constants shared by the read and write methods; every cursor lookup and
     * ContentValues key uses them, so a renamed column only needs its string changed here.
     */
    public static final String VACCINATION_ID = "Id";
    public static final String VACCINATION_FOR = "VaccinationFor";
    public static final String VACCINATION_NAME = "VaccinationName";
    public static final String VACCINATION_DETAIL = "VaccinationDetails";
    public static final String VACCINATION_LOT_NUMBER = "VaccinationLotNumber";
    public static final String VACCINATION_TEST_DATE = "TestDate";
    public static final String VACCINATION_NOTE = "Notes";


    public static final String TableName = "Vaccination_Tbl";

    /**
     * SELECT ALL ROWS FROM VACCINATION TABLE FOR VACCINATIONDATE
     *
     * @return Model_GetVaccination holding the values of the last row
     */
    public static Model_GetVaccination SelectAll()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        // The model is created before the query so an empty table still yields a non-null object
        // whose fields keep their default values.
        Model_GetVaccination model = new Model_GetVaccination();
        String Query = "Select * from " + TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);

        if (cursor == null)
        {
            return model;
        } else if (!cursor.moveToFirst())
        {
            cursor.close();
            return model;
        }
        // The same model is overwritten on every pass, so with three rows it is the values of the
        // third row, in the order the query returns them, that come back.
        do
        {
            model.Id = cursor.getInt(cursor.getColumnIndex(VACCINATION_ID));
            model.VaccinationFor = cursor.getString(cursor.getColumnIndex(VACCINATION_FOR));
            model.VaccinationName = cursor.getString(cursor.getColumnIndex(VACCINATION_NAME));
            model.VaccinationDetails = cursor.getString(cursor.getColumnIndex(VACCINATION_DETAIL));
            model.VaccinationLotNumber = cursor.getString(cursor.getColumnIndex(VACCINATION_LOT_NUMBER));
            model.TestDate = cursor.getString(cursor.getColumnIndex(VACCINATION_TEST_DATE));
            model.Notes = cursor.getString(cursor.getColumnIndex(VACCINATION_NOTE));
        }
        while (cursor.moveToNext());

        cursor.close();
        return model;
    }

    /**
     * SELECT ALL ROWS FROM VACCINATION TABLE FOR VACCINATION DETAILS
     *
     * @return ArrayList<Model_GetVaccination>, or null when the table is empty
     */
    public static ArrayList<Model_GetVaccination> SelectAllVaccinationList()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        // Stays null unless the cursor has at least one row, so callers get null rather than an
        // empty list for an empty table and must check for it.
        ArrayList<Model_GetVaccination> arrModelList = null;

        String Query = "Select * from " + TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);

        if (cursor == null)
        {
            return arrModelList;
        } else if (!cursor.moveToFirst())
        {
            cursor.close();
            return arrModelList;
        }
        // Unlike SelectAll, a new model is built for each row, so every list entry holds its own
        // row's values.
        arrModelList = new ArrayList<>();
        do
        {
            Model_GetVaccination model = new Model_GetVaccination();
            model.Id = cursor.getInt(cursor.getColumnIndex(VACCINATION_ID));
            model.VaccinationFor = cursor.getString(cursor.getColumnIndex(VACCINATION_FOR));
            model.VaccinationName = cursor.getString(cursor.getColumnIndex(VACCINATION_NAME));
            model.VaccinationDetails = cursor.getString(cursor.getColumnIndex(VACCINATION_DETAIL));
            model.VaccinationLotNumber = cursor.getString(cursor.getColumnIndex(VACCINATION_LOT_NUMBER));
            model.TestDate = cursor.getString(cursor.getColumnIndex(VACCINATION_TEST_DATE));
            model.Notes = cursor.getString(cursor.getColumnIndex(VACCINATION_NOTE));
            arrModelList.add(model);
        }
        while (cursor.moveToNext());

        cursor.close();
        return arrModelList;
    }

    /*SELECT ALL ROWS FROM VACCINATION TABLE FOR VACCINATION DETAILS IN ASCENDING ORDER*/
    public static ArrayList<Model_GetVaccination> SelectAllVaccinationListDate()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetVaccination> arrModelList = null;

        // Identical to SelectAllVaccinationList except that rows come back sorted by TestDate
        // ascending, following SQLite's ordering of the stored values; it also returns null when
        // there are no rows.
        String Query = "Select * from " + TableName + " Order By " + VACCINATION_TEST_DATE + " ASC";
        Cursor cursor = sqldb.rawQuery(Query, null);

        if (cursor == null)
        {

            return arrModelList;
        } else if (!cursor.moveToFirst())
        {
            cursor.close();
            return arrModelList;
        }
        arrModelList = new ArrayList<>();
        do
        {
            Model_GetVaccination model = new Model_GetVaccination();
            model.Id = cursor.getInt(cursor.getColumnIndex(VACCINATION_ID));
            model.VaccinationFor = cursor.getString(cursor.getColumnIndex(VACCINATION_FOR));
            model.VaccinationName = cursor.getString(cursor.getColumnIndex(VACCINATION_NAME));
            model.VaccinationDetails = cursor.getString(cursor.getColumnIndex(VACCINATION_DETAIL));
            model.VaccinationLotNumber = cursor.getString(cursor.getColumnIndex(VACCINATION_LOT_NUMBER));
            model.TestDate = cursor.getString(cursor.getColumnIndex(VACCINATION_TEST_DATE));
            model.Notes = cursor.getString(cursor.getColumnIndex(VACCINATION_NOTE));

            arrModelList.add(model);
        }
        while (cursor.moveToNext());

        cursor.close();

        return arrModelList;
    }


    /**
     * Insert or update the given models in the vaccination Table
     *
     * @param arrListModel models to store
     */
    public static void VaccinationInsert(ArrayList<Model_GetVaccination> arrListModel)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        // All inserts and updates run in one transaction so the batch is written together;
        // setTransactionSuccessful must come before endTransaction, otherwise endTransaction rolls
        // the whole batch back.
        sqldb.beginTransaction();
        for (Model_GetVaccination model : arrListModel)
        {
            ContentValues v = new ContentValues();
            v.put(VACCINATION_ID, model.Id);
            v.put(VACCINATION_FOR, model.VaccinationFor);
            v.put(VACCINATION_NAME, model.VaccinationName);
            v.put(VACCINATION_DETAIL, model.VaccinationDetails);
            v.put(VACCINATION_LOT_NUMBER, model.VaccinationLotNumber);
            v.put(VACCINATION_TEST_DATE, model.TestDate);
            v.put(VACCINATION_NOTE, model.Notes);

            // Upsert by Id: when the CM check reports no row with this Id a new row is inserted,
            // otherwise the existing row whose Id matches is rewritten with all seven values.
            if (!CM.CheckIsDataAlreadyInDBorNot(TableName, VACCINATION_ID, Integer.toString(model.Id)))
            {
                sqldb.insert(TableName, null, v);
            } else
            {
                sqldb.update(TableName, v, VACCINATION_ID + "=" + model.Id, null);
            }
        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    /**
     * Delete All rows
     *
     * @return An integer containing the number of affected rows
     */
    public static int deleteAll()

    {
        // A null where clause removes every row of the table, and the returned count is passed
        // straight back to the caller.
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
        return row;
    }

    public static void deleteVaccinationId(String vacId)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

          // The Id is supplied as a bound argument, so vacId is compared with the Id column
          // without being spliced into the SQL text.
          String orders = "delete from " + TableName + " where " + VACCINATION_ID + "=?";
          sqldb.execSQL(orders, new Object[]{vacId});

    }
}
