/*
 * Holds personal profile details in PersonalProfile_Tbl through NativeApp.sqLiteDatabase. Insert
 * copies a batch of Model_GetPersonlProfile objects into rows in one transaction, SelectAll maps
 * every row back, and deleteAll clears the table. updateAboutMe and updateFileName change a single
 * column in place with no WHERE clause, so they act on every stored row.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.health.NativeApp;
import com.health.model.Model_GetPersonlProfile;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_PersonalProfile {

    public static final String TableName = "PersonalProfile_Tbl";
    public static final String AUTO_ID = "auto_Id";

    /**
     * These are the column names used by Insert and SelectAll. updateAboutMe and updateFileName
     * spell aboutMe and FileName literally instead of using ABOUTME and FILENAME, so renaming a
     * column means changing both places.
     */
    public static final String FIRSTNAME = "firstName";
    public static final String LASTNAME = "lastName";
    public static final String MOBILE = "mobile";
    public static final String POSTALADDRESS = "postalAddress";
    public static final String DOB = "dOB";
    public static final String BLOODGROUP = "bloodGroup";
    public static final String INSURANCENAME = "insuranceName";
    public static final String POLICYID = "policyId";
    public static final String ABOUTME = "aboutMe";
    public static final String FILENAME = "FileName";
    public static final String USER_ID = "UserId";
    public static final String EMAIL_ID = "EmailId";
    public static final String GENDER = "gender";
    public static final String AGE = "Age";
    public static final String MODIFIEDDATE = "modifieddate";

    /**
     * Returns null when no profile row exists. Fourteen columns are copied into the model by name.
     * modifieddate is written by Insert but never read back.
     */
    public static ArrayList<Model_GetPersonlProfile> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetPersonlProfile> arrModelList = null;
        String Query = "Select * from " + Tbl_PersonalProfile.TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_GetPersonlProfile>();
            do {
                Model_GetPersonlProfile Model = new Model_GetPersonlProfile();
                Model.FirstName = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.FIRSTNAME));
                Model.LastName = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.LASTNAME));
                Model.Mobile = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.MOBILE));
                Model.PostalAddress= cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.POSTALADDRESS));
                Model.DOB = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.DOB));
                Model.BloodGroup = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.BLOODGROUP));
                Model.InsuranceName = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.INSURANCENAME));
                Model.PolicyId = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.POLICYID));
                Model.aboutMe = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.ABOUTME));
                Model.FileName = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.FILENAME));
                Model.UserId = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.USER_ID));
                Model.EmailId = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.EMAIL_ID));
                Model.Gender = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.GENDER));
                // Age is read as text like every other column, so any numeric handling is left to
                // the caller.
                Model.Age = cursor.getString(cursor
                        .getColumnIndex(Tbl_PersonalProfile.AGE));
                arrModelList.add(Model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }


    /**
     * Adds one row per model, all committed together at endTransaction. Nothing is updated or
     * removed first, so calling Insert again without deleteAll leaves the earlier rows in place,
     * and SelectAll returns them too.
     */
    public static void Insert(
            ArrayList<Model_GetPersonlProfile> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();

        for (Model_GetPersonlProfile mainmodelObj : arrListModel) {

            ContentValues contentValues = new ContentValues();

            contentValues.put(Tbl_PersonalProfile.FIRSTNAME,
                    mainmodelObj.FirstName);
            contentValues.put(Tbl_PersonalProfile.LASTNAME,
                    mainmodelObj.LastName);
            contentValues.put(Tbl_PersonalProfile.MOBILE,
                    mainmodelObj.Mobile);
            contentValues.put(Tbl_PersonalProfile.POSTALADDRESS,
                    mainmodelObj.PostalAddress);
            contentValues.put(Tbl_PersonalProfile.DOB,
                    mainmodelObj.DOB);
            contentValues.put(Tbl_PersonalProfile.BLOODGROUP,
                    mainmodelObj.BloodGroup);
            contentValues.put(Tbl_PersonalProfile.INSURANCENAME,
                    mainmodelObj.InsuranceName);
            contentValues.put(Tbl_PersonalProfile.POLICYID,
                    mainmodelObj.PolicyId);
            contentValues.put(Tbl_PersonalProfile.ABOUTME,
                    mainmodelObj.aboutMe);
            contentValues.put(Tbl_PersonalProfile.FILENAME,
                    mainmodelObj.FileName);
            contentValues.put(Tbl_PersonalProfile.USER_ID,
                    mainmodelObj.UserId);
            contentValues.put(Tbl_PersonalProfile.EMAIL_ID,
                    mainmodelObj.EmailId);
            contentValues.put(Tbl_PersonalProfile.GENDER,
                    mainmodelObj.Gender);
            contentValues.put(Tbl_PersonalProfile.AGE,
                    mainmodelObj.Age);
            // modifieddate comes from CM.getCurrentDate with the pattern yyyy-MM-dd HH:mm:ss and
            // is the only column not taken from the model.
            contentValues.put(Tbl_PersonalProfile.MODIFIEDDATE, CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

            sqldb.insert(TableName, null, contentValues);

        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();

    }


    public static int deleteAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        int row = sqldb.delete(TableName, null, null);
        return row;
    }

    /**
     * Sets aboutMe on every row of the table, because the statement has no WHERE clause. The value
     * is bound to the placeholder, and an empty table is left unchanged.
     */
    public static void updateAboutMe(String aboutMe) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        String Query = "update  " + Tbl_PersonalProfile.TableName
                + " set aboutMe=?";
        // Only the SQL text with its ? placeholder is logged, not the value being written.
        Log.i("query", Query);
        sqldb.execSQL(Query, new Object[]{aboutMe});
    }
    /**
     * Follows the same pattern as updateAboutMe for the FileName column: every row gets the new
     * value through the bound placeholder, and only the SQL text is logged.
     */
    public static void updateFileName(String FileName) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        String Query = "update  " + Tbl_PersonalProfile.TableName
                + " set FileName=?";
        Log.i("query", Query);
        sqldb.execSQL(Query, new Object[]{FileName});
    }

}
