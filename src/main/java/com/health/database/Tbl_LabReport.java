/*
 * Stores lab report parameter rows in LabReport_Tbl, grouped by a report id held in the id column,
 * using the shared NativeApp.sqLiteDatabase handle. Insert replaces one report's rows as a set
 * inside a transaction and stamps each row with the current time. SelectLabReportIDWise reads one
 * report's rows back, and SelectAll reads the rows of every report. Both readers fill the same
 * eight model fields and leave the id and modifieddate columns unread, so callers get rows without
 * their report id.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.health.NativeApp;
import com.health.model.Model_GetLabReport;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_LabReport
{
    public static final String TableName = "LabReport_Tbl";

    public static final String AUTO_ID = "auto_Id";

    public static final String PARAMETERNAME = "parameterName";

    public static final String RESULT = "result";

    /**
     * A group key shared by every row of one report, not a unique key: a report with five
     * parameters has five rows with the same id.
     */
    public static final String ID = "id";

    public static final String TEMPLATEID = "templateId";

    public static final String PARAMETERID = "parameterId";

    public static final String TEMPLATENAME = "templateName";

    public static final String HOSPITALIMGPATH = "hospitalImgPath";

    /**
     * Written by Insert with the current time; neither reader copies it into the model.
     */
    public static final String MODIFIEDDATE = "modifieddate";

    public static final String SEQUENCE = "sequence";

    public static final String DISPLAYVALUE = "displayValue";

    /**
     * Returns null when the table is empty; otherwise it returns one model per stored row across
     * all reports, in the order the cursor yields them.
     */
    public static ArrayList<Model_GetLabReport> SelectAll()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetLabReport> arrModelList = null;

        String Query = "Select * from " + TableName;

        Cursor cursor = sqldb.rawQuery(Query, null);

        if ((cursor != null) && (cursor.moveToFirst()))
        {
            arrModelList = new ArrayList<Model_GetLabReport>();

            do
            {
                Model_GetLabReport model = new Model_GetLabReport();

                model.parameterName = cursor.getString(cursor.getColumnIndex(PARAMETERNAME));
                model.result = cursor.getString(cursor.getColumnIndex(RESULT));
                model.templateId = cursor.getString(cursor.getColumnIndex(TEMPLATEID));
                model.parameterId = cursor.getString(cursor.getColumnIndex(PARAMETERID));
                model.templateName = cursor.getString(cursor.getColumnIndex(TEMPLATENAME));
                model.hospitalImgPath = cursor.getString(cursor.getColumnIndex(HOSPITALIMGPATH));
                model.sequence = cursor.getString(cursor.getColumnIndex(SEQUENCE));
                model.Displayvalue = cursor.getString(cursor.getColumnIndex(DISPLAYVALUE));

                arrModelList.add(model);

            } while (cursor.moveToNext());

        }

        if (cursor != null)
        {
            cursor.close();
        }

        return  arrModelList;
    }

    /**
     * Every inserted row takes the Id argument and not any value on the model, so all rows land
     * under that one report. Example: Insert(list of 3, "7") deletes any rows with id 7 and then
     * inserts 3 rows with id 7.
     */
    public static void Insert(ArrayList<Model_GetLabReport> arrListModel,String Id)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        sqldb.beginTransaction();

        // Replace all rows stored for this report id
        if (CM.CheckIsDataAlreadyInDBorNot(TableName, ID, Id))
        {
            String Query = "delete from "+TableName+" where "+ID+"=?";
            sqldb.execSQL(Query, new Object[]{String.valueOf(Id)});
        }

        // A null or empty list still commits the delete above, which leaves the report with no
        // rows at all.
        if (null != arrListModel)
        {
            if (arrListModel.size() > 0)
            {

                for (Model_GetLabReport model : arrListModel)
                {
                    ContentValues values = new ContentValues();

                    values.put(ID, Id);

                    values.put(PARAMETERNAME, model.parameterName);
                    values.put(RESULT, model.result);
                    values.put(TEMPLATEID, model.templateId);
                    values.put(PARAMETERID, model.parameterId);
                    values.put(TEMPLATENAME, model.templateName);
                    values.put(HOSPITALIMGPATH, model.hospitalImgPath);
                    values.put(MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                    values.put(SEQUENCE, model.sequence);
                    values.put(DISPLAYVALUE, model.Displayvalue);

                    sqldb.insert(TableName, null, values);
                }
            }
        }

        // The delete and the inserts are committed together at this point, in the same
        // transaction.
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    /**
     * Clears the rows of every report; the return is whatever delete reports for a null where
     * clause.
     */
    public static int deleteAll() {
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
        return row;
    }

    /**
     * Binds id as a query argument instead of splicing it into the SQL, and returns null when the
     * report has no rows.
     */
    public static ArrayList<Model_GetLabReport> SelectLabReportIDWise(String id)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetLabReport> arrModelList = null;

        String Query = "Select * from " + TableName + " where " + ID+ " = ?";

        // Logs the query text with its ? placeholder, not the bound id value.
        Log.e("Query" , Query);

        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(id)});

        if ((cursor != null) && (cursor.moveToFirst()))
        {
            arrModelList = new ArrayList<Model_GetLabReport>();

            do
            {
                Model_GetLabReport model = new Model_GetLabReport();


                model.parameterName = cursor.getString(cursor.getColumnIndex(PARAMETERNAME));
                model.result = cursor.getString(cursor.getColumnIndex(RESULT));
                model.templateId = cursor.getString(cursor.getColumnIndex(TEMPLATEID));
                model.parameterId = cursor.getString(cursor.getColumnIndex(PARAMETERID));
                model.templateName = cursor.getString(cursor.getColumnIndex(TEMPLATENAME));
                model.hospitalImgPath = cursor.getString(cursor.getColumnIndex(HOSPITALIMGPATH));
                model.sequence = cursor.getString(cursor.getColumnIndex(SEQUENCE));
                model.Displayvalue = cursor.getString(cursor.getColumnIndex(DISPLAYVALUE));

                arrModelList.add(model);

            } while (cursor.moveToNext());

        }

        if (cursor != null)
        {
            cursor.close();
        }

        return  arrModelList;
    }
}
