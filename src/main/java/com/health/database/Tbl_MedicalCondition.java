/*
 * Keeps medication records in MedicalCondition_Tbl through static helpers on the shared
 * NativeApp.sqLiteDatabase handle, reading them into Model_GetMedicalCondidtion objects whose
 * fields are all strings. Insert adds a batch with a modification timestamp but never writes the
 * alarm flag; UpdateIsSetAlarm is the shown method that sets it on an existing row. The readers
 * split rows by MedicalStatus: SelectByOnGoing and SelectByPast are complementary for every status
 * value, SelectAll returns both groups, and SelectAlarmValue returns only pairs of Id and alarm
 * flag. Each reader returns null instead of an empty list when nothing matches.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetMedicalCondidtion;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_MedicalCondition
{
    public static final String TableName = "MedicalCondition_Tbl";

    public static final String AUTO_ID = "auto_Id";

    public static final String ROWNUM = "RowNum";

    /**
     * Written only by UpdateIsSetAlarm; Insert leaves it out of its values.
     */
    public static final String ISALARMSET = "IsAlarmSet";

    public static final String ID = "Id";

    public static final String MEDICATIONNAME = "MedicationName";

    public static final String DOSE = "Dose";

    public static final String DOSEUNIT = "DoseUnit";

    public static final String STRENGTH = "Strength";

    public static final String STRENGTHUNIT = "strengthUnit";

    public static final String FREQUENCY = "Frequency";

    public static final String PAGECOUNT = "PageCount";

    public static final String INTAKEMETHOD = "IntakeMethod";

    public static final String MODIFIEDDATE = "modifieddate";

    public static final String BRANDNAME = "BrandName";

    /**
     * Compared with the literal Past by the two filtered readers; any other value, null included,
     * counts as ongoing.
     */
    public static final String MEDICALSTATUS = "MedicalStatus";

    /**
     * Copies all 13 model fields from every row, with Id and RowNum read as strings; modifieddate
     * is not read back.
     */
    public static ArrayList<Model_GetMedicalCondidtion> SelectAll()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetMedicalCondidtion> arrModelList = null;

        String Query = "Select * from " + TableName;

        Cursor cursor = sqldb.rawQuery(Query, null);

        if ((cursor != null) && (cursor.moveToFirst()))
        {
            arrModelList = new ArrayList<Model_GetMedicalCondidtion>();

            do
            {
                Model_GetMedicalCondidtion model = new Model_GetMedicalCondidtion();

                model.RowNum = cursor.getString(cursor.getColumnIndex(ROWNUM));
                model.Id = cursor.getString(cursor.getColumnIndex(ID));
                model.MedicationName = cursor.getString(cursor.getColumnIndex(MEDICATIONNAME));
                model.Dose = cursor.getString(cursor.getColumnIndex(DOSE));
                model.DoseUnit = cursor.getString(cursor.getColumnIndex(DOSEUNIT));
                model.Frequency = cursor.getString(cursor.getColumnIndex(FREQUENCY));
                model.PageCount = cursor.getString(cursor.getColumnIndex(PAGECOUNT));
                model.Strength = cursor.getString(cursor.getColumnIndex(STRENGTH));
                model.strengthUnit = cursor.getString(cursor.getColumnIndex(STRENGTHUNIT));
                model.IntakeMethod = cursor.getString(cursor.getColumnIndex(INTAKEMETHOD));
                model.BrandName = cursor.getString(cursor.getColumnIndex(BRANDNAME));
                model.IsAlarmSet = cursor.getString(cursor.getColumnIndex(ISALARMSET));
                model.MedicalStatus = cursor.getString(cursor.getColumnIndex(MEDICALSTATUS));

                arrModelList.add(model);

            } while (cursor.moveToNext());

        }

        // Closed on both the empty and the filled path, so the cursor is released in the empty
        // case as well.
        if (cursor != null)
            cursor.close();

        return  arrModelList;
    }

    /**
     * Returns the rows whose status is anything but Past and copies the same 13 fields as
     * SelectAll.
     */
    public static ArrayList<Model_GetMedicalCondidtion> SelectByOnGoing()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetMedicalCondidtion> arrModelList = null;

        // ifnull turns a null status into an empty string first. Without it, null != 'Past' would
        // evaluate to null in SQL and drop the row, so with it a row whose status was never set is
        // treated as ongoing. Example: statuses Current, null and Past return the first two rows.
        String Query = "Select * from " + TableName + " WHERE ifnull(MedicalStatus,'') != " + "'Past'";

        Cursor cursor = sqldb.rawQuery(Query, null);

        if ((cursor != null) && (cursor.moveToFirst()))
        {
            arrModelList = new ArrayList<Model_GetMedicalCondidtion>();

            do
            {
                Model_GetMedicalCondidtion model = new Model_GetMedicalCondidtion();

                model.RowNum = cursor.getString(cursor.getColumnIndex(ROWNUM));
                model.Id = cursor.getString(cursor.getColumnIndex(ID));
                model.MedicationName = cursor.getString(cursor.getColumnIndex(MEDICATIONNAME));
                model.Dose = cursor.getString(cursor.getColumnIndex(DOSE));
                model.DoseUnit = cursor.getString(cursor.getColumnIndex(DOSEUNIT));
                model.Frequency = cursor.getString(cursor.getColumnIndex(FREQUENCY));
                model.PageCount = cursor.getString(cursor.getColumnIndex(PAGECOUNT));
                model.Strength = cursor.getString(cursor.getColumnIndex(STRENGTH));
                model.strengthUnit = cursor.getString(cursor.getColumnIndex(STRENGTHUNIT));
                model.IntakeMethod = cursor.getString(cursor.getColumnIndex(INTAKEMETHOD));
                model.BrandName = cursor.getString(cursor.getColumnIndex(BRANDNAME));
                model.IsAlarmSet = cursor.getString(cursor.getColumnIndex(ISALARMSET));
                model.MedicalStatus = cursor.getString(cursor.getColumnIndex(MEDICALSTATUS));

                arrModelList.add(model);

            } while (cursor.moveToNext());

        }

        if (cursor != null)
            cursor.close();

        return  arrModelList;
    }

    /**
     * Selects exactly the rows whose status equals Past. Rows with a null status never match here,
     * because a comparison with null is not true, and they are returned by SelectByOnGoing
     * instead.
     */
    public static ArrayList<Model_GetMedicalCondidtion> SelectByPast()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetMedicalCondidtion> arrModelList = null;

        String Query = "Select * from " + TableName + " WHERE MedicalStatus = " + "'Past'";

        Cursor cursor = sqldb.rawQuery(Query, null);

        if ((cursor != null) && (cursor.moveToFirst()))
        {
            arrModelList = new ArrayList<Model_GetMedicalCondidtion>();

            do
            {
                Model_GetMedicalCondidtion model = new Model_GetMedicalCondidtion();

                model.RowNum = cursor.getString(cursor.getColumnIndex(ROWNUM));
                model.Id = cursor.getString(cursor.getColumnIndex(ID));
                model.MedicationName = cursor.getString(cursor.getColumnIndex(MEDICATIONNAME));
                model.Dose = cursor.getString(cursor.getColumnIndex(DOSE));
                model.DoseUnit = cursor.getString(cursor.getColumnIndex(DOSEUNIT));
                model.Frequency = cursor.getString(cursor.getColumnIndex(FREQUENCY));
                model.PageCount = cursor.getString(cursor.getColumnIndex(PAGECOUNT));
                model.Strength = cursor.getString(cursor.getColumnIndex(STRENGTH));
                model.strengthUnit = cursor.getString(cursor.getColumnIndex(STRENGTHUNIT));
                model.IntakeMethod = cursor.getString(cursor.getColumnIndex(INTAKEMETHOD));
                model.BrandName = cursor.getString(cursor.getColumnIndex(BRANDNAME));
                model.IsAlarmSet = cursor.getString(cursor.getColumnIndex(ISALARMSET));
                model.MedicalStatus = cursor.getString(cursor.getColumnIndex(MEDICALSTATUS));

                arrModelList.add(model);

            } while (cursor.moveToNext());

        }

        if (cursor != null)
            cursor.close();

        return  arrModelList;
    }

    /**
     * Reads every row but fills in only Id and IsAlarmSet, leaving every other model field unset,
     * so the result serves an Id-to-flag lookup and is not meant for display.
     */
    public static ArrayList<Model_GetMedicalCondidtion> SelectAlarmValue()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetMedicalCondidtion> arrModelList = null;

        String Query = "Select * from " + TableName;

        Cursor cursor = sqldb.rawQuery(Query, null);

        if ((cursor != null) && (cursor.moveToFirst()))
        {
            arrModelList = new ArrayList<Model_GetMedicalCondidtion>();

            do
            {
                Model_GetMedicalCondidtion model = new Model_GetMedicalCondidtion();

                model.Id = cursor.getString(cursor.getColumnIndex(ID));
                model.IsAlarmSet = cursor.getString(cursor.getColumnIndex(ISALARMSET));

                arrModelList.add(model);

            } while (cursor.moveToNext());

        }

        if (cursor != null)
            cursor.close();

        return  arrModelList;
    }

    /**
     * The whole batch is committed in one transaction, and the list must not be null because it is
     * iterated directly. Unlike the insurance table, no existence check is made here, so whether a
     * repeated Id adds a second row depends on the table's constraints.
     */
    public static void Insert(ArrayList<Model_GetMedicalCondidtion> arrListModel)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        sqldb.beginTransaction();

        for (Model_GetMedicalCondidtion model : arrListModel)
        {
            ContentValues values = new ContentValues();

            values.put(ROWNUM, model.RowNum);
            values.put(ID, model.Id);
            values.put(MEDICATIONNAME, model.MedicationName);
            values.put(DOSE, model.Dose);
            values.put(DOSEUNIT, model.DoseUnit);
            values.put(FREQUENCY, model.Frequency);
            values.put(PAGECOUNT, model.PageCount);
            values.put(STRENGTH, model.Strength);
            values.put(STRENGTHUNIT, model.strengthUnit);
            values.put(INTAKEMETHOD, model.IntakeMethod);
            // Stamped at insert time in yyyy-MM-dd HH:mm:ss form; none of the readers return it.
            values.put(MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            values.put(BRANDNAME, model.BrandName);
            values.put(MEDICALSTATUS, model.MedicalStatus);

            sqldb.insert(TableName, null, values);

        }

        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    /**
     * Sets the alarm flag on an existing record only; if no row has this Id, the call changes
     * nothing and inserts nothing. The Id is also written back into the row, which leaves it
     * unchanged because the where clause matches on it.
     */
    public static void UpdateIsSetAlarm(String Id, String IsAlarmSet)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        sqldb.beginTransaction();

            ContentValues values = new ContentValues();

            values.put(ID, Id);
            values.put(ISALARMSET, IsAlarmSet);

            if (CM.CheckIsDataAlreadyInDBorNot(TableName, ID, Id)) {
            // Every row carrying this Id receives the flag, and the Id is bound as an argument.
            sqldb.update(TableName, values, ID + "=?", new String[]{String.valueOf(Id)});
        }

        // The single update commits here; the transaction wraps only the existence check and the
        // update.
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    /**
     * Empties the table, alarm flags included; the return is whatever delete reports for a null
     * where clause.
     */
    public static int deleteAll() {
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
        return row;
    }

    /**
     * Deletes every row whose Id matches, binding planId as an argument, outside any transaction.
     */
    public static void deleteMedicalCondition(String planId)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        String query = "delete from "+TableName+" where "+ID+"=?";
        sqldb.execSQL(query, new Object[]{String.valueOf(planId)});
    }

}
