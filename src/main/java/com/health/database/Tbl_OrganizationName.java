/*
 * Stores organization names in OrganizationName_Tbl through NativeApp.sqLiteDatabase, mapping rows
 * to Model_GetOrganizationName. Unlike the medication name tables, Insert writes the model's own
 * id as well as its name, so ids survive a round trip through SelectAll.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetOrganizationName;

import java.util.ArrayList;

public class Tbl_OrganizationName {

    public static final String TableName = "OrganizationName_Tbl";
    public static final String AUTO_ID = "auto_Id";

    public static final String ID = "Id";
    public static final String ORGANIZATION_NAME = "OrganizationName";

    /**
     * Returns null on an empty table. The Id column is read with getInt, matching the numeric id
     * that Insert writes.
     */
    public static ArrayList<Model_GetOrganizationName> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetOrganizationName> arrModelList = null;
        String Query = "Select * from " + Tbl_OrganizationName.TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_GetOrganizationName>();
            do {
                Model_GetOrganizationName Model = new Model_GetOrganizationName();
                Model.id = cursor.getInt(cursor
                        .getColumnIndex(Tbl_OrganizationName.ID));
                Model.organizationName = cursor.getString(cursor
                        .getColumnIndex(Tbl_OrganizationName.ORGANIZATION_NAME));
                arrModelList.add(Model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Runs plain inserts in one transaction with no existence check. Inserting a list without
     * calling deleteAll first leaves the earlier rows in place alongside the new ones.
     */
    public static void Insert(
            ArrayList<Model_GetOrganizationName> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();

        for (Model_GetOrganizationName mainmodelObj : arrListModel) {

            ContentValues contentValues = new ContentValues();

            contentValues.put(Tbl_OrganizationName.ID,
                    mainmodelObj.id);
            contentValues.put(Tbl_OrganizationName.ORGANIZATION_NAME,
                    mainmodelObj.organizationName);

            sqldb.insert(TableName, null, contentValues);

        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }


    /**
     * A null where clause deletes all rows and returns the number removed.
     */
    public static int deleteAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        int row = sqldb.delete(TableName, null, null);
        return row;
    }


}
