/*
 * Keeps a per-day step tally in StepCount_Tbl, keyed by a date string. createStepsEntry reads
 * today's count, adds one and writes it back, inserting a row with 1 on the first step of a day.
 * readStepsEntries returns the total for every stored day.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_DateSteps;

import java.util.ArrayList;
import java.util.Calendar;

public class Tbl_StepCount {

    public static final String TableName = "StepCount_Tbl";
    public static final String AUTO_ID = "auto_Id";
    public static final String DATE = "Date";
    public static final String STEPS_COUNT = "StepCount";
    public static final String SYNCFLAG = "SyncFlag";

    // Adds one step to today's row, creating it if missing
    public static int createStepsEntry() {
        // Builds today's key as month/day/year without zero padding. Calendar.MONTH counts from 0,
        // hence the +1, so the ninth day of the third month gives 3/9/ followed by the year. The
        // read and the write must use this exact form to hit the same row.
        boolean isDateAlreadyPresent = false;
        int currentDateStepCounts = 0;
        Cursor c = null;
        Calendar mCalendar = Calendar.getInstance();
        String todayDate = String.valueOf(mCalendar.get(Calendar.MONTH) + 1) + "/" + String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)) + "/" + String.valueOf(mCalendar.get(Calendar.YEAR));

        String selectQuery = "SELECT " + STEPS_COUNT + " FROM " + TableName + " WHERE " + DATE + " = '" + todayDate + "'";

        try {
            c = NativeApp.sqLiteDatabase.rawQuery(selectQuery, null);

            // If several rows carry today's date, the count from the last row visited is kept. A
            // failed query leaves isDateAlreadyPresent false, so the write step inserts a fresh
            // row with 1.
            if (c.moveToFirst()) {
                do {
                    isDateAlreadyPresent = true;
                    currentDateStepCounts = c.getInt(c.getColumnIndex(STEPS_COUNT));
                } while (c.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        //Insert Values
        try {


            SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
            ContentValues values = new ContentValues();

            values.put(DATE, todayDate);

            // For an existing day, the count plus one is written to the rows matching the date, so
            // 41 becomes 42. A new day starts at 1. The incremented value is returned even if the
            // write throws, because the exception is only printed.
            if (isDateAlreadyPresent) {
                currentDateStepCounts += 1;
                values.put(STEPS_COUNT, currentDateStepCounts);
                sqldb.update(TableName, values, DATE + " = '" + todayDate + "'", null);
            } else {
                currentDateStepCounts = 1;
                values.put(STEPS_COUNT, currentDateStepCounts);
                sqldb.insert(TableName, null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentDateStepCounts;
    }

    /**
     * Unlike the other readers here, this returns an empty list rather than null when there are no
     * rows or the query fails. Rows come back in table order.
     */
    public static ArrayList<Model_DateSteps> readStepsEntries() {
        ArrayList<Model_DateSteps> mStepCountList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TableName;
        try {
            Cursor c = NativeApp.sqLiteDatabase.rawQuery(selectQuery, null);

            if (c.moveToFirst()) {
                do {
                    Model_DateSteps mDateStepsModel = new Model_DateSteps();
                    mDateStepsModel.mDate = c.getString(c.getColumnIndex(DATE));
                    mDateStepsModel.mStepCount = c.getInt(c.getColumnIndex(STEPS_COUNT));
                    mStepCountList.add(mDateStepsModel);
                } while (c.moveToNext());
            }
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mStepCountList;
    }

    public static int deleteAll() {
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);

        return row;
    }
}
