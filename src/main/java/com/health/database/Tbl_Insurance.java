/*
 * Maps the Insurance_Tbl SQLite table to Model_GetInsuranceData objects through static helpers
 * that share the NativeApp.sqLiteDatabase handle. The string constants name the columns and are
 * used both when reading cursors and when building ContentValues, so renaming a column only means
 * changing its constant. SelectAll reads every row into a list. Insert upserts a batch keyed on Id
 * inside one transaction. The two delete methods remove rows without opening a transaction.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetInsuranceData;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_Insurance
{
    public static final String TableName = "Insurance_Tbl";

    public static final String AUTO_ID = "auto_Id";

    public static final String ROW_NUM = "RowNum";

    public static final String ID = "Id";

    public static final String CUSTOMER_CODE = "CustomerCode";

    public static final String INSURANCE_COMPANY = "InsuranceCompany";

    public static final String INSURANCE_PLAN_NAME = "InsurancePlanName";

    public static final String INSURANCE_POLICY_NO = "InsurancePolicyNo";

    public static final String PAY_BACK_DETAILS = "PaybackDetails";

    public static final String PREMIUM_AMOUNT = "PremiumAmount";

    public static final String FREQUENCY = "Frequency";

    public static final String EXPIRATION_DATE = "ExpirationDate";

    public static final String NEXT_PREMIUM_DATE = "NextPremiumDate";

    public static final String PREMIUM_ALARM_DATE = "PremiumAlarmDate";

    public static final String PREMIUM_ALARM_TIME = "PremiumAlarmTime";

    public static final String IS_SET_ALARM = "IsSetAlarm";

    /**
     * Walks the cursor from the first row to the last and copies 14 columns into a new model per
     * row; Id and RowNum are read as ints and the rest as strings. When the table has no rows it
     * returns null rather than an empty list, so callers must check for null.
     */
    public static ArrayList<Model_GetInsuranceData> SelectAll()
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetInsuranceData> arrModelList = null;

        String Query = "Select * from " + TableName;

        Cursor cursor = sqldb.rawQuery(Query, null);

        if ((cursor != null) && (cursor.moveToFirst()))
        {
            arrModelList = new ArrayList<Model_GetInsuranceData>();

            do
            {
                Model_GetInsuranceData model = new Model_GetInsuranceData();

                model.Id = cursor.getInt(cursor.getColumnIndex(ID));
                model.CustomerCode = cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE));
                model.InsuranceCompany = cursor.getString(cursor.getColumnIndex(INSURANCE_COMPANY));
                model.InsurancePlanName = cursor.getString(cursor.getColumnIndex(INSURANCE_PLAN_NAME));
                model.InsurancePolicyNo = cursor.getString(cursor.getColumnIndex(INSURANCE_POLICY_NO));
                model.PaybackDetails = cursor.getString(cursor.getColumnIndex(PAY_BACK_DETAILS));
                model.PremiumAmount = cursor.getString(cursor.getColumnIndex(PREMIUM_AMOUNT));
                model.Frequency = cursor.getString(cursor.getColumnIndex(FREQUENCY));
                model.ExpirationDate = cursor.getString(cursor.getColumnIndex(EXPIRATION_DATE));
                model.NextPremiumDate = cursor.getString(cursor.getColumnIndex(NEXT_PREMIUM_DATE));
                model.RowNum = cursor.getInt(cursor.getColumnIndex(ROW_NUM));
                model.PremiumAlarmDate = cursor.getString(cursor.getColumnIndex(PREMIUM_ALARM_DATE));
                model.PremiumAlarmTime = cursor.getString(cursor.getColumnIndex(PREMIUM_ALARM_TIME));
                model.IsSetAlarm = cursor.getString(cursor.getColumnIndex(IS_SET_ALARM));

                arrModelList.add(model);

            } while (cursor.moveToNext());
        }

        // Closed whether or not any rows were read, so the cursor is released in the empty case
        // too.
        if (cursor != null)
        {
            cursor.close();
        }

        return  arrModelList;
    }



    /**
     * Writes the batch in one transaction so the rows are committed together, and the list must
     * not be null because it is iterated directly. Example: if Id 3 is already stored and the
     * batch holds Ids 3 and 4, row 3 is updated in place and row 4 is inserted.
     */
    public static void Insert(ArrayList<Model_GetInsuranceData> arrListModel)
    {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

        sqldb.beginTransaction();

        for (Model_GetInsuranceData model : arrListModel)
        {
            ContentValues values = new ContentValues();

            values.put(ID, model.Id);
            values.put(CUSTOMER_CODE, model.CustomerCode);
            values.put(INSURANCE_COMPANY, model.InsuranceCompany);
            values.put(INSURANCE_PLAN_NAME, model.InsurancePlanName);
            values.put(INSURANCE_POLICY_NO, model.InsurancePolicyNo);
            values.put(PAY_BACK_DETAILS, model.PaybackDetails);
            values.put(PREMIUM_AMOUNT, model.PremiumAmount);
            values.put(FREQUENCY, model.Frequency);
            values.put(EXPIRATION_DATE, model.ExpirationDate);
            values.put(NEXT_PREMIUM_DATE, model.NextPremiumDate);
            values.put(ROW_NUM, model.RowNum);
            values.put(PREMIUM_ALARM_DATE, model.PremiumAlarmDate);
            values.put(PREMIUM_ALARM_TIME, model.PremiumAlarmTime);
            values.put(IS_SET_ALARM, model.IsSetAlarm);

            // Insert new rows, update the ones already stored under the same Id
            if (!CM.CheckIsDataAlreadyInDBorNot(TableName, ID, Integer.toString(model.Id)))
            {
                sqldb.insert(TableName, null, values);
            }
            else
            {
                // The where clause is built from the int Id, so every row carrying that Id
                // receives the new values.
                sqldb.update(TableName, values, ID + "=" + model.Id, null);
            }
        }

        // Marking success before endTransaction is what commits; ending without it would roll the
        // whole batch back.
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
	}

    /**
     * Clears the whole table by passing no where clause and returns the value that delete reports.
     */
    public static int deleteAll() {
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
        return row;
    }

	/**
	 * Removes the rows whose Id equals planId, outside any transaction, and returns nothing to the
	 * caller.
	 */
	public static void deleteContactInfo(int planId){
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;

		String query = "delete from "+TableName+" where "+ID+"='"+planId+"'";
		sqldb.execSQL(query);
	}
}
