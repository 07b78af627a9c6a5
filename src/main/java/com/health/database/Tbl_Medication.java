/*
 * Reads and writes diagnosis records in Medication_Tbl through the shared NativeApp.sqLiteDatabase
 * handle, mapping each row to a Model_GetDignosisInfoByPatient. The three select methods use the
 * same column-to-field mapping and differ only in their WHERE clause: no filter, status not
 * 'Past', and status exactly 'Past'. Insert adds a batch of models in one transaction and stamps
 * each row's modifieddate. deleteAll and deleteMedication remove rows. Every method uses the
 * static handle directly, so it must be set before any of them runs.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetDignosisInfoByPatient;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_Medication {

    /**
     * Insert uses these column-name constants to build its ContentValues, and the selects use them
     * to find cursor columns by name, so renaming one changes both paths.
     */
    public static final String TableName = "Medication_Tbl";
    public static final String AUTO_ID = "auto_Id";

    public static final String ROWNUM = "RowNum";
    public static final String ID = "id";
    public static final String MEDICALCONDTION = "medicalCondtion";
    public static final String ACUTECHRONICTYPE = "acuteChronicType";
    public static final String PAGECOUNT = "PageCount";
    public static final String ABOUTME = "aboutMe";
    public static final String DIGNOSISSTATUS = "DignosisStatus";
    public static final String MODIFIEDDATE = "modifieddate";


    /**
     * Returns every row. On an empty table it returns null rather than an empty list, because the
     * list is created only after moveToFirst succeeds, so callers must check for null.
     */
    public static ArrayList<Model_GetDignosisInfoByPatient> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetDignosisInfoByPatient> arrModelList = null;
        String Query = "Select * from " + Tbl_Medication.TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_GetDignosisInfoByPatient>();
            do {
                Model_GetDignosisInfoByPatient Model = new Model_GetDignosisInfoByPatient();
                // Columns are looked up by name with getColumnIndex, so their order in the table
                // does not matter. Insert writes modifieddate, but no select reads it back.
                Model.RowNum = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ROWNUM));
                Model.id = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ID));
                Model.medicalCondtion = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.MEDICALCONDTION));
                Model.acuteChronicType = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ACUTECHRONICTYPE));
                Model.PageCount = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.PAGECOUNT));
                Model.aboutMe = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ABOUTME));
                Model.DignosisStatus = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.DIGNOSISSTATUS));
                arrModelList.add(Model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed on both the empty and the non-empty path before returning.
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Uses the same mapping as SelectAll but keeps only rows whose status is not 'Past'. It also
     * returns null when nothing matches.
     */
    public static ArrayList<Model_GetDignosisInfoByPatient> SelectByOnGoing() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetDignosisInfoByPatient> arrModelList = null;
        // In SQL, comparing a NULL status with != yields NULL, which would drop the row. ifnull
        // turns NULL into a value other than 'Past', so rows with no status count as ongoing.
        String Query = "Select * from " + Tbl_Medication.TableName + " WHERE ifnull(DignosisStatus,'') != 'Past'" ;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_GetDignosisInfoByPatient>();
            do {
                Model_GetDignosisInfoByPatient Model = new Model_GetDignosisInfoByPatient();
                Model.RowNum = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ROWNUM));
                Model.id = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ID));
                Model.medicalCondtion = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.MEDICALCONDTION));
                Model.acuteChronicType = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ACUTECHRONICTYPE));
                Model.PageCount = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.PAGECOUNT));
                Model.aboutMe = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ABOUTME));
                Model.DignosisStatus = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.DIGNOSISSTATUS));
                arrModelList.add(Model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Complement of SelectByOnGoing: only rows whose status equals 'Past' under SQLite's default
     * case-sensitive comparison are returned. A NULL status never matches, and the result is null
     * when nothing matches.
     */
    public static ArrayList<Model_GetDignosisInfoByPatient> SelectByPast() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetDignosisInfoByPatient> arrModelList = null;
        String Query = "Select * from " + Tbl_Medication.TableName + " WHERE DignosisStatus = 'Past'" ;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_GetDignosisInfoByPatient>();
            do {
                Model_GetDignosisInfoByPatient Model = new Model_GetDignosisInfoByPatient();
                Model.RowNum = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ROWNUM));
                Model.id = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ID));
                Model.medicalCondtion = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.MEDICALCONDTION));
                Model.acuteChronicType = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ACUTECHRONICTYPE));
                Model.PageCount = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.PAGECOUNT));
                Model.aboutMe = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.ABOUTME));
                Model.DignosisStatus = cursor.getString(cursor
                        .getColumnIndex(Tbl_Medication.DIGNOSISSTATUS));
                arrModelList.add(Model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }


    /**
     * Adds one new row per model inside a single transaction, so the rows are committed together
     * when endTransaction runs after setTransactionSuccessful. It does not look for an existing
     * row with the same id first.
     */
    public static void Insert(
            ArrayList<Model_GetDignosisInfoByPatient> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();

        for (Model_GetDignosisInfoByPatient mainmodelObj : arrListModel) {

            ContentValues contentValues = new ContentValues();

            contentValues.put(Tbl_Medication.ROWNUM,
                    mainmodelObj.RowNum);
            contentValues.put(Tbl_Medication.ID,
                    mainmodelObj.id);
            contentValues.put(Tbl_Medication.MEDICALCONDTION,
                    mainmodelObj.medicalCondtion);
            contentValues.put(Tbl_Medication.ACUTECHRONICTYPE,
                    mainmodelObj.acuteChronicType);
            contentValues.put(Tbl_Medication.PAGECOUNT,
                    mainmodelObj.PageCount);
            contentValues.put(Tbl_Medication.ABOUTME, mainmodelObj.aboutMe);
            contentValues.put(Tbl_Medication.DIGNOSISSTATUS, mainmodelObj.DignosisStatus);
            // modifieddate is the only column not taken from the model; it is filled from
            // CM.getCurrentDate with the pattern yyyy-MM-dd HH:mm:ss.
            contentValues.put(Tbl_Medication.MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));


            sqldb.insert(TableName, null, contentValues);

        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }


    /**
     * A null where clause deletes every row. The return value is the number of rows removed, which
     * is 0 on an empty table.
     */
    public static int deleteAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        int row = sqldb.delete(TableName, null, null);
        return row;
    }

    /**
     * Removes rows whose id column equals Id. The value is bound to the ? placeholder rather than
     * joined into the SQL text, and an Id that matches nothing deletes nothing.
     */
    public static void deleteMedication(String Id) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.execSQL("delete from  " + Tbl_Medication.TableName
                + " where " + Tbl_Medication.ID + "=?", new Object[]{Id});
    }


}
