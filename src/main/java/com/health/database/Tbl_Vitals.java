/*
 * Reads and writes the Vitals_Tbl SQLite table through static methods that share the database
 * handle in NativeApp.sqLiteDatabase, which must be open before any call. Each read runs a
 * full-table query, walks the cursor and copies columns by name, either into one reused model or
 * into a fresh Model_GetVitals per row collected in a list. SelectDateTime instead copies the
 * AlarmDate and AlarmTime columns into a Model_Appointment. VitalsInsert writes a batch as
 * insert-or-update keyed on Id within one transaction, and the delete methods remove rows matching
 * a column value or clear the table.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_Appointment;
import com.health.model.Model_GetVitals;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_Vitals
{
    /**
     * Column names used both as cursor lookup keys and as ContentValues keys; every vital value,
     * blood pressure, pulse and both temperature columns included, is read back with getString, so
     * the model carries them as text.
     */
    public static final String VITALS_ID = "Id";
    public static final String BP_SYSTOLIC = "BloodPressureSystolic";
    public static final String BP_DIASTOLIC = "BloodPressureDiaStolic";
    public static final String POSITION_BP = "PositionofBloodPressure";
    public static final String PULSE_RATE_LOCATION = "PulseRateLocation";
    public static final String TEST_DATE = "TestDate";

    public static final String BODYTEMP_CEL = "BodyTempCel";
    public static final String BODYTEMP_FER = "BodyTempFer";
    public static final String PULSE_RATE = "PulseRate";
    public static final String RATE_OF_BREATH = "RateofBreathing";

    /**
     * Table name used by every query here; SelectDateTime and the delete methods refer to further
     * columns by names written inline rather than through constants.
     */
    public static final String TableName = "Vitals_Tbl";

    public static Model_GetVitals SelectAll()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        // Created before the query so an empty result still returns a non-null model whose fields
        // keep their defaults.
        Model_GetVitals model = new Model_GetVitals();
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
        // Each pass overwrites the one model, so only the final row the cursor visits survives;
        // with rows for Ids 4, 7 and 9 in that order, the result holds the readings of Id 9.
        do
        {
            model.Id = cursor.getInt(cursor.getColumnIndex(VITALS_ID));
            model.BloodPressureSystolic = cursor.getString(cursor.getColumnIndex(BP_SYSTOLIC));
            model.BloodPressureDiaStolic = cursor.getString(cursor.getColumnIndex(BP_DIASTOLIC));
            model.PositionofBloodPressure = cursor.getString(cursor.getColumnIndex(POSITION_BP));
            model.PulseRateLocation = cursor.getString(cursor.getColumnIndex(PULSE_RATE_LOCATION));
            model.TestDate = cursor.getString(cursor.getColumnIndex(TEST_DATE));
            model.BodyTempCel = cursor.getString(cursor.getColumnIndex(BODYTEMP_CEL));
            model.BodyTempFer = cursor.getString(cursor.getColumnIndex(BODYTEMP_FER));
            model.PulseRate = cursor.getString(cursor.getColumnIndex(PULSE_RATE));
            model.RateofBreathing = cursor.getString(cursor.getColumnIndex(RATE_OF_BREATH));

        }
        while (cursor.moveToNext());

        cursor.close();
        return model;
    }

    public static Model_Appointment SelectDateTime()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        // As in SelectAll, a single Model_Appointment is reused across rows, so the AlarmDate and
        // AlarmTime of the last row visited are what is returned.
        Model_Appointment model = new Model_Appointment();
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
        do
        {

            model.AlarmDate = cursor.getString(cursor.getColumnIndex("AlarmDate"));
            model.AlarmTime = cursor.getString(cursor.getColumnIndex("AlarmTime"));

        }
        while (cursor.moveToNext());

        cursor.close();
        return model;
    }

    public static ArrayList<Model_GetVitals> SelectAllVitalsList()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        // Remains null for an empty table; a list is allocated only after moveToFirst succeeds, so
        // this method never hands back an empty list and callers must test for null.
        ArrayList<Model_GetVitals> arrModelList = null;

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
        arrModelList = new ArrayList<>();
        do
        {
            // A fresh model per row keeps the list entries independent of each other, unlike the
            // single reused model in SelectAll.
            Model_GetVitals model = new Model_GetVitals();
            model.Id = cursor.getInt(cursor.getColumnIndex(VITALS_ID));
            model.BloodPressureSystolic = cursor.getString(cursor.getColumnIndex(BP_SYSTOLIC));
            model.BloodPressureDiaStolic = cursor.getString(cursor.getColumnIndex(BP_DIASTOLIC));
            model.PositionofBloodPressure = cursor.getString(cursor.getColumnIndex(POSITION_BP));
            model.PulseRateLocation = cursor.getString(cursor.getColumnIndex(PULSE_RATE_LOCATION));
            model.TestDate = cursor.getString(cursor.getColumnIndex(TEST_DATE));
            model.BodyTempCel = cursor.getString(cursor.getColumnIndex(BODYTEMP_CEL));
            model.BodyTempFer = cursor.getString(cursor.getColumnIndex(BODYTEMP_FER));
            model.PulseRate = cursor.getString(cursor.getColumnIndex(PULSE_RATE));
            model.RateofBreathing = cursor.getString(cursor.getColumnIndex(RATE_OF_BREATH));

            arrModelList.add(model);
        }
        while (cursor.moveToNext());

        cursor.close();
        return arrModelList;
    }

    /**
     * SELECT ALL ROWS FROM VITALS TABLE FOR VITALSDATE
     *
     * @return ArrayList<Model_GetVitals>, or null when the table is empty
     */
    public static ArrayList<Model_GetVitals> SelectAllVitalsListDate()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetVitals> arrModelList = null;

        // Sorts by TestDate ascending using SQLite's ordering of the stored values; otherwise the
        // same as SelectAllVitalsList, including the null result when there are no rows.
        String Query = "Select * from " + TableName + " Order By " + TEST_DATE + " ASC";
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
            Model_GetVitals model = new Model_GetVitals();
            model.Id = cursor.getInt(cursor.getColumnIndex(VITALS_ID));
            model.BloodPressureSystolic = cursor.getString(cursor.getColumnIndex(BP_SYSTOLIC));
            model.BloodPressureDiaStolic = cursor.getString(cursor.getColumnIndex(BP_DIASTOLIC));
            model.PositionofBloodPressure = cursor.getString(cursor.getColumnIndex(POSITION_BP));
            model.PulseRateLocation = cursor.getString(cursor.getColumnIndex(PULSE_RATE_LOCATION));
            model.TestDate = cursor.getString(cursor.getColumnIndex(TEST_DATE));
            model.BodyTempCel = cursor.getString(cursor.getColumnIndex(BODYTEMP_CEL));
            model.BodyTempFer = cursor.getString(cursor.getColumnIndex(BODYTEMP_FER));
            model.PulseRate = cursor.getString(cursor.getColumnIndex(PULSE_RATE));
            model.RateofBreathing = cursor.getString(cursor.getColumnIndex(RATE_OF_BREATH));
            arrModelList.add(model);
        }
        while (cursor.moveToNext());

        cursor.close();

        return arrModelList;
    }


    /**
     * Vitals Insertion
     *
     * @param arrListModel models to insert or update
     */
    public static void VitalsInsert(ArrayList<Model_GetVitals> arrListModel)
    {

        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        // One transaction covers the whole batch, and the rows are committed at endTransaction
        // only because setTransactionSuccessful is called first; an empty list opens and commits a
        // transaction that writes nothing.
        sqldb.beginTransaction();
        for (Model_GetVitals model : arrListModel)
        {
            ContentValues v = new ContentValues();
            v.put(VITALS_ID, model.Id);
            v.put(BP_SYSTOLIC, model.BloodPressureSystolic);
            v.put(BP_DIASTOLIC, model.BloodPressureDiaStolic);
            v.put(POSITION_BP, model.PositionofBloodPressure);
            v.put(PULSE_RATE_LOCATION, model.PulseRateLocation);
            v.put(TEST_DATE, model.TestDate);
            v.put(BODYTEMP_CEL, model.BodyTempCel);
            v.put(BODYTEMP_FER, model.BodyTempFer);
            v.put(PULSE_RATE, model.PulseRate);
            v.put(RATE_OF_BREATH, model.RateofBreathing);

            // When the CM check reports no row with this Id the values are inserted; otherwise the
            // row with that Id is updated in place, with all ten columns replaced by the model's
            // values.
            if (!CM.CheckIsDataAlreadyInDBorNot(TableName, VITALS_ID, Integer.toString(model.Id)))
            {
                sqldb.insert(TableName, null, v);
            } else
            {
                sqldb.update(TableName, v, VITALS_ID + "=" + model.Id, null);
            }
        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    public static void deleteAppointmentId(String appointmentId)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        // Deletes rows whose AppointmentId column equals the bound argument; the value is passed
        // as a parameter rather than concatenated into the SQL.
        String orders = "delete from " + TableName + " where AppointmentId=?";
        sqldb.execSQL(orders, new Object[]{appointmentId});
    }

    public static void deleteAppointmentUpcomingFlag(String isUpcoming)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        // Same bound-argument pattern keyed on the IsUpcoming column, so every row carrying the
        // given flag value is removed in one statement.
        String orders = "delete from " + TableName + " where IsUpcoming=?";
        sqldb.execSQL(orders, new Object[]{isUpcoming});
    }


    /**
     * Delete All rows
     *
     * @return An integer containing the number of affected rows
     */
    public static int deleteAll()

    {
        // Passing null as the where clause deletes every row of the table; the count from delete
        // is returned unchanged.
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
        return row;
    }
}
