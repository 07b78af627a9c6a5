/*
 * Stores questionnaire questions in Questions_Tbl through NativeApp.sqLiteDatabase, mapping rows
 * to Model_Questionnaire. Insert writes each question by its integer Id inside one transaction,
 * choosing insert or update from what CM.CheckIsDataAlreadyInDBorNot returns. SelectAll reads
 * every row back, and deleteAll empties the table.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_Questionnaire;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_Questions {

    public static final String TableName = "Questions_Tbl";
    public static final String AUTO_ID = "auto_Id";

    public static final String ID = "Id";
    public static final String QUESTION = "Question";
    public static final String CONTROLTYPE = "ControlType";
    public static final String SEQUENCE = "Sequence";
    public static final String DROPDOWNINFO = "DropDownInfo";
    public static final String ISNUMERIC = "IsNumeric";


    /**
     * Returns null on an empty table. The query has no ORDER BY, so callers that need questions in
     * Sequence order must sort the list themselves.
     */
    public static ArrayList<Model_Questionnaire> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_Questionnaire> arrModelList = null;
        String Query = "Select * from " + Tbl_Questions.TableName;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<Model_Questionnaire>();
            do {
                Model_Questionnaire Model = new Model_Questionnaire();
                // Id, Sequence and IsNumeric are read with getInt into the model's numeric fields,
                // and the other columns are read as text.
                Model.id = cursor.getInt(cursor
                        .getColumnIndex(Tbl_Questions.ID));
                Model.question = cursor.getString(cursor
                        .getColumnIndex(Tbl_Questions.QUESTION));
                Model.controlType = cursor.getString(cursor
                        .getColumnIndex(Tbl_Questions.CONTROLTYPE));
                Model.sequence = cursor.getInt(cursor
                        .getColumnIndex(Tbl_Questions.SEQUENCE));
                Model.dropDownInfo= cursor.getString(cursor
                        .getColumnIndex(Tbl_Questions.DROPDOWNINFO));
                Model.isNumeric = cursor.getInt(cursor
                        .getColumnIndex(Tbl_Questions.ISNUMERIC));

                arrModelList.add(Model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    public static void Insert(
            ArrayList<Model_Questionnaire> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();

        for (Model_Questionnaire mainmodelObj : arrListModel) {

            ContentValues contentValues = new ContentValues();



            // The model's own Id is written, which lets a later batch find and update the same
            // question instead of adding a new row.
            contentValues.put(Tbl_Questions.ID,
                    mainmodelObj.id);
            contentValues.put(Tbl_Questions.QUESTION,
                    mainmodelObj.question);
            contentValues.put(Tbl_Questions.CONTROLTYPE,
                    mainmodelObj.controlType);
            contentValues.put(Tbl_Questions.SEQUENCE,
                    mainmodelObj.sequence);
            contentValues.put(Tbl_Questions.DROPDOWNINFO,
                    mainmodelObj.dropDownInfo);
            contentValues.put(Tbl_Questions.ISNUMERIC,
                    mainmodelObj.isNumeric);



            // insert when the Id is new, otherwise update the stored row
            if (!CM.CheckIsDataAlreadyInDBorNot(TableName , Tbl_Questions.ID , Integer.toString(mainmodelObj.id))) {
                sqldb.insert(TableName, null, contentValues);
            } else {
                // The numeric id is joined directly into the where clause, so id 5 gives Id=5,
                // while the existence check receives the same value as the string "5". The update
                // rewrites every column of that row.
                sqldb.update(TableName, contentValues,  Tbl_Questions.ID + "=" + mainmodelObj.id , null);
            }

        }
        // All inserts and updates of the batch are committed together when endTransaction runs
        // after this call.
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }


    /**
     * A null where clause deletes every row and returns the number removed.
     */
    public static int deleteAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        int row = sqldb.delete(TableName, null, null);
        return row;
    }


}
