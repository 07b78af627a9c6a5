/*
 * Keeps a per-day step tally in its own SQLite database, in one table of date strings and counts.
 * Dates are written in the dd/MM/yyyy pattern from CM.getCurrentDate, and the where-clause lookups
 * match or compare those strings as text. createStepsEntry adds one step to today's row, creating
 * the row at 1 when it is absent. The read methods return Model_DateSteps lists for the last ten
 * rows, for earlier days, for today or for a caller-given range. Each method opens its own
 * connection and closes it before returning, so calls share no open handle.
 */
package com.health.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.health.model.Model_DateSteps;
import com.health.utils.CM;

import java.util.ArrayList;
import java.util.Calendar;

public class StepsDBHelper extends SQLiteOpenHelper {

    /**
     * onUpgrade is empty, so raising this number runs no migration and leaves the existing table
     * unchanged.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "StepsDatabase.sqlite";

    // Table Names
    private static final String TABLE_STEPS_SUMMARY  = "StepsSummary";

    // Common column names
    private static final String ID = "id";

    /**
     * Holds dd/MM/yyyy strings despite the DATE declaration; SQLite keeps such strings as text.
     */
    private static final String CREATION_DATE = "countdate";
    private static final String STEPS_COUNT = "stepscount";

    // Table Create Statements
    // Step master table create statement
    private static final String CREATE_TABLE_STEPS_SUMMARY = "CREATE TABLE "
            + TABLE_STEPS_SUMMARY + " ( " + ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + CREATION_DATE + " DATE," + STEPS_COUNT
            +" INTEGER)";

    public StepsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_STEPS_SUMMARY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // steps master table method

    public int createStepsEntry(){

        // Reads today's count, then writes that count plus one. Example: a stored 41 is read,
        // raised to 42, written back, and 42 is returned. With no row, 1 is inserted but 0 is
        // returned, because this variable is not raised on that path.
        boolean isDateAlreadyPresent = false;
        int currentDateStepCounts = 0;

        Calendar calendar = Calendar.getInstance();
        String todayDate = CM.getCurrentDate("dd/MM/yyyy");

        String selectQuery = "SELECT stepscount FROM "
                + TABLE_STEPS_SUMMARY + " WHERE countdate = '" + todayDate + "'";

        try {

            SQLiteDatabase db = getReadableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {

                    // If there are several rows for today, the last row read sets the count, and
                    // the update below then rewrites all of them.
                    isDateAlreadyPresent = true;
                    currentDateStepCounts = c.getInt(c.getColumnIndex(STEPS_COUNT));

                } while (c.moveToNext());
            }

            // Closing here means the write step below reopens the database through
            // getWritableDatabase.
            c.close();
            db.close();
        } catch (Exception e) {
            // A failed read leaves isDateAlreadyPresent false, so the write step inserts a new row
            // with a count of 1.
            e.printStackTrace();
        }

        try {

            SQLiteDatabase db = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(CREATION_DATE, todayDate);

            // The update's where clause matches every row holding today's string, not a single id.
            if (isDateAlreadyPresent){

                currentDateStepCounts++;
                values.put(STEPS_COUNT, currentDateStepCounts);

                // updating row
                long update = db.update(TABLE_STEPS_SUMMARY, values, CREATION_DATE + " = '" + todayDate + "'", null);
                if (update == 1){

                }else {

                }

                db.close();
            }else {

                values.put(STEPS_COUNT, 1);

                // insert row
                long steps_id = db.insert(TABLE_STEPS_SUMMARY, null, values);
                if (steps_id != -1){

                }else {

                }

                db.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  currentDateStepCounts;
    }

    public ArrayList<Model_DateSteps> readStepsEntries(){

        ArrayList<Model_DateSteps> mStepCountList = new ArrayList<Model_DateSteps>();

        // Returns at most ten rows, ordered by the date() value of each stored string.
        String selectQuery = "SELECT * FROM "
                + TABLE_STEPS_SUMMARY
                + " Order By date(" + CREATION_DATE +") DESC LIMIT 10 ";

        try {

            SQLiteDatabase db = getReadableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {

                    Model_DateSteps mDateStepsModel = new Model_DateSteps();

                    mDateStepsModel.mDate = c.getString(c.getColumnIndex(CREATION_DATE));
                    mDateStepsModel.mStepCount = c.getInt(c.getColumnIndex(STEPS_COUNT));
                    mStepCountList.add(mDateStepsModel);

                } while (c.moveToNext());
            }

            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mStepCountList;
    }

    /**
     * All inserts share one transaction that is committed at endTransaction. Dates are not checked
     * against existing rows, so inserting today's date again adds a second row for it.
     */
    public void Insert(ArrayList<Model_DateSteps> arrListModel) {

        SQLiteDatabase sqldb = getWritableDatabase();
        sqldb.beginTransaction();

        for (Model_DateSteps model : arrListModel) {

            ContentValues values = new ContentValues();
            values.put(STEPS_COUNT, model.mStepCount);
            values.put(CREATION_DATE, model.mDate);

            sqldb.insert(TABLE_STEPS_SUMMARY, null, values);
        }

        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
        sqldb.close();
    }

    public ArrayList<Model_DateSteps> readAllPreviousSteps(){


        ArrayList<Model_DateSteps> mStepCountList = new ArrayList<Model_DateSteps>();

        // Uses a text less-than against today's string, which compares character by character
        // rather than by calendar.
        String todayDate = CM.getCurrentDate("dd/MM/yyyy");

        String selectQuery = "SELECT * FROM "
                + TABLE_STEPS_SUMMARY
                + " WHERE " + CREATION_DATE +" < '" + todayDate + "'";

        try {

            SQLiteDatabase db = getReadableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {

                    Model_DateSteps mDateStepsModel = new Model_DateSteps();

                    mDateStepsModel.mDate = c.getString(c.getColumnIndex(CREATION_DATE));
                    mDateStepsModel.mStepCount = c.getInt(c.getColumnIndex(STEPS_COUNT));
                    mStepCountList.add(mDateStepsModel);

                } while (c.moveToNext());
            }

            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  mStepCountList;
    }


    public ArrayList<Model_DateSteps> readTodaySteps(){


        ArrayList<Model_DateSteps> mStepCountList = new ArrayList<Model_DateSteps>();

        // Exact string match on today's date, normally one row, or more if Insert added
        // duplicates.
        String todayDate = CM.getCurrentDate("dd/MM/yyyy");

        String selectQuery = "SELECT * FROM "
                + TABLE_STEPS_SUMMARY
                + " WHERE " + CREATION_DATE +" = '" + todayDate + "'";

        try {

            SQLiteDatabase db = getReadableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {

                    Model_DateSteps mDateStepsModel = new Model_DateSteps();

                    mDateStepsModel.mDate = c.getString(c.getColumnIndex(CREATION_DATE));
                    mDateStepsModel.mStepCount = c.getInt(c.getColumnIndex(STEPS_COUNT));
                    mStepCountList.add(mDateStepsModel);

                } while (c.moveToNext());
            }

            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  mStepCountList;
    }


    /**
     * Both bounds are inclusive and compared as text, so callers must pass strings in the stored
     * dd/MM/yyyy pattern; a null bound becomes the text null through String.valueOf.
     */
    public ArrayList<Model_DateSteps> selectBetweenDate(String fromDate, String toDate){


        ArrayList<Model_DateSteps> mStepCountList = new ArrayList<Model_DateSteps>();

        // dates are bound as arguments, not concatenated into the query
        String selectQuery = "SELECT * FROM "
                + TABLE_STEPS_SUMMARY
                + " WHERE " + CREATION_DATE + " >= ? and " + CREATION_DATE + " <= ?";

        try {

            SQLiteDatabase db = getReadableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {

                    Model_DateSteps mDateStepsModel = new Model_DateSteps();

                    mDateStepsModel.mDate = c.getString(c.getColumnIndex(CREATION_DATE));
                    mDateStepsModel.mStepCount = c.getInt(c.getColumnIndex(STEPS_COUNT));
                    mStepCountList.add(mDateStepsModel);

                } while (c.moveToNext());
            }

            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  mStepCountList;
    }


    public int deleteAll(){

        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row in the table.
        int row = db.delete(TABLE_STEPS_SUMMARY, null, null);
        db.close();
        return row;
    }
}
