/*
 * Maps report rows in Report_Tbl to and from Model_GetTestInformation objects through the shared
 * NativeApp.sqLiteDatabase handle. Insert and InsertNew upsert each model by its id inside one
 * transaction, and Insert also passes each model's lab-report list to Tbl_LabReport keyed by that
 * id. SelectAll, SelectDateWise and SelectTemplateDisc read rows back, highest id first. The list
 * readers return null rather than an empty list when nothing matches, so callers must check for
 * null.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_GetTestInformation;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_Report {

    /**
     * Table and column names serve both as SQL text and as ContentValues keys, so changing one
     * changes the schema every method here expects.
     */
    public static final String TableName = "Report_Tbl";
    public static final String AUTO_ID = "auto_Id";
    public static final String ROWNUM = "RowNum";
    public static final String ID = "id";
    public static final String TEMPLATENAME = "templateName";
    public static final String HOSPITALNAME = "HospitalName";
    public static final String CUSTOMERCODE = "customerCode";
    public static final String ORGID = "orgId";
    public static final String TEMPLATEID = "templateId";
    public static final String TESTDATE = "testDate";
    public static final String DOCID = "DocId";
    public static final String PENDINGSTATUS = "PendingStatus";
    public static final String DOCTORNAME = "doctorName";
    public static final String TOTALRECORDS = "TotalRecords";

    public static final String IMAGEDOCUMENT = "ImageDocument";
    public static final String PAGECOUNT = "PageCount";
    public static final String HEADERIMG = "HeaderImg";
    public static final String TEMPLATEDESCRIPTION = "TemplateDescription";
    public static final String PDFURLBYPATIENTID = "PdfurlByPatientId";

    /**
     * Builds one model per row by copying sixteen columns by name, so each of those columns must
     * exist, since getColumnIndex gives -1 for an absent one. mListLabReport is left as the
     * model's constructor sets it.
     */
    public static ArrayList<Model_GetTestInformation> SelectAll() {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetTestInformation> arrModelList = null;
        String Query = "Select * from " + TableName + " Order By " + ID + " DESC";

        Cursor cursor = sqldb.rawQuery(Query, null);
        // moveToFirst is false on an empty result, so the list is never created and the method
        // returns null.
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                Model_GetTestInformation model = new Model_GetTestInformation();
                model.RowNum = cursor.getString(cursor.getColumnIndex(ROWNUM));
                model.templateName = cursor.getString(cursor.getColumnIndex(TEMPLATENAME));
                model.HospitalName = cursor.getString(cursor.getColumnIndex(HOSPITALNAME));
                model.customerCode = cursor.getString(cursor.getColumnIndex(CUSTOMERCODE));
                model.templateId = cursor.getString(cursor.getColumnIndex(TEMPLATEID));
                model.testDate = cursor.getString(cursor.getColumnIndex(TESTDATE));
                model.DocId = cursor.getString(cursor.getColumnIndex(DOCID));
                model.id = cursor.getString(cursor.getColumnIndex(ID));
                model.doctorName = cursor.getString(cursor.getColumnIndex(DOCTORNAME));
                model.TotalRecords = cursor.getString(cursor.getColumnIndex(TOTALRECORDS));
                model.PendingStatus = cursor.getString(cursor.getColumnIndex(PENDINGSTATUS));
                model.orgId = cursor.getString(cursor.getColumnIndex(ORGID));
                model.ImageDocument = cursor.getString(cursor.getColumnIndex(IMAGEDOCUMENT));
                model.PageCount = cursor.getString(cursor.getColumnIndex(PAGECOUNT));
                model.HeaderImg = cursor.getString(cursor.getColumnIndex(HEADERIMG));
                model.TemplateDescription = cursor.getString(cursor.getColumnIndex(TEMPLATEDESCRIPTION));

                arrModelList.add(model);
            } while (cursor.moveToNext());

        }
        if (cursor != null) cursor.close();
        return arrModelList;
    }

    /**
     * Upserts every model in one transaction. A row is inserted when
     * CM.CheckIsDataAlreadyInDBorNot returns false for its id, and otherwise the rows with that id
     * are overwritten with the same values. setTransactionSuccessful is reached only after the
     * whole loop, so endTransaction commits the batch together.
     */
    public static void Insert(ArrayList<Model_GetTestInformation> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();
        for (Model_GetTestInformation model : arrListModel) {

            ContentValues values = new ContentValues();

            values.put(ROWNUM, model.RowNum);
            values.put(ID, model.id);
            values.put(TEMPLATENAME, model.templateName);
            values.put(HOSPITALNAME, model.HospitalName);
            values.put(CUSTOMERCODE, model.customerCode);
            values.put(TEMPLATEID, model.templateId);
            // The stored testDate is whatever CM.converDateFormate returns for the patterns
            // yyyy-MM-dd'T'HH:mm:ss and dd/MMM/yyyy. SelectDateWise matches this exact text.
            values.put(TESTDATE, CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", model.testDate));
            values.put(DOCID, model.DocId);
            values.put(DOCTORNAME, model.doctorName);
            values.put(TOTALRECORDS, model.TotalRecords);
            values.put(PENDINGSTATUS, model.PendingStatus);
            values.put(ORGID, model.orgId);
            values.put(IMAGEDOCUMENT, model.ImageDocument);
            values.put(PAGECOUNT, model.PageCount);
            values.put(HEADERIMG, model.HeaderImg);
            values.put(TEMPLATEDESCRIPTION, model.TemplateDescription);

            // The id is used exactly as given, unlike InsertNew. An id of '45.0' stays '45.0' here
            // but becomes '45' there.
            if (!CM.CheckIsDataAlreadyInDBorNot(Tbl_Report.TableName, Tbl_Report.ID, model.id)) {
                sqldb.insert(Tbl_Report.TableName, null, values);
            } else {
                sqldb.update(Tbl_Report.TableName, values, Tbl_Report.ID + "=?", new String[]{model.id});
            }

            // Runs for each model after its upsert, while this transaction is still open, and
            // passes the unmodified id as the link.
            Tbl_LabReport.Insert(model.mListLabReport, model.id);

        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();

    }

    /**
     * Performs the same upsert as Insert, but it strips '.0' from the id, writes no lab reports
     * and ends the transaction in finally. An exception before setTransactionSuccessful therefore
     * rolls back the whole batch.
     */
    public static void InsertNew(ArrayList<Model_GetTestInformation> arrListModel) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        sqldb.beginTransaction();
        try {
        for (Model_GetTestInformation model : arrListModel) {

            ContentValues values = new ContentValues();

            values.put(ROWNUM, model.RowNum);
            // String.replace removes each '.0' occurrence, so '45.0' is stored as '45'. The same
            // stripped text is used for the existence check and for the update's where argument,
            // so all three agree.
            values.put(ID, model.id.replace(".0", ""));
            values.put(TEMPLATENAME, model.templateName);
            values.put(HOSPITALNAME, model.HospitalName);
            values.put(CUSTOMERCODE, model.customerCode);
            values.put(TEMPLATEID, model.templateId);
            values.put(TESTDATE, CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", model.testDate));
            values.put(DOCID, model.DocId);
            values.put(DOCTORNAME, model.doctorName);
            values.put(TOTALRECORDS, model.TotalRecords);
            values.put(PENDINGSTATUS, model.PendingStatus);
            values.put(ORGID, model.orgId);
            values.put(IMAGEDOCUMENT, model.ImageDocument);
            values.put(PAGECOUNT, model.PageCount);
            values.put(HEADERIMG, model.HeaderImg);
            values.put(TEMPLATEDESCRIPTION, model.TemplateDescription);

            if (!CM.CheckIsDataAlreadyInDBorNot(Tbl_Report.TableName, Tbl_Report.ID, model.id.replace(".0", ""))) {
                sqldb.insert(Tbl_Report.TableName, null, values);
            } else {
                sqldb.update(Tbl_Report.TableName, values, Tbl_Report.ID + "=?", new String[]{model.id.replace(".0", "")});
            }
        }
        sqldb.setTransactionSuccessful();
        } finally {
            sqldb.endTransaction();
        }

    }

    /**
     * A null where clause deletes every row. The return value is the number of rows removed.
     */
    public static int deleteAll() {
        int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);

        return row;
    }

    /**
     * Filters by exact string equality on testDate, so the argument must have the form Insert
     * stored. String.valueOf turns a null argument into the text 'null'. Rows are mapped as in
     * SelectAll, and the method returns null when none match.
     */
    public static ArrayList<Model_GetTestInformation> SelectDateWise(String testdate) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        ArrayList<Model_GetTestInformation> arrModelList = null;
        String Query = "Select * from " + TableName + " where " + TESTDATE + " = ? Order By " + ID + " DESC";

        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(testdate)});
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                Model_GetTestInformation model = new Model_GetTestInformation();
                model.RowNum = cursor.getString(cursor.getColumnIndex(ROWNUM));
                model.templateName = cursor.getString(cursor.getColumnIndex(TEMPLATENAME));
                model.HospitalName = cursor.getString(cursor.getColumnIndex(HOSPITALNAME));
                model.customerCode = cursor.getString(cursor.getColumnIndex(CUSTOMERCODE));
                model.templateId = cursor.getString(cursor.getColumnIndex(TEMPLATEID));
                model.testDate = cursor.getString(cursor.getColumnIndex(TESTDATE));
                model.DocId = cursor.getString(cursor.getColumnIndex(DOCID));
                model.id = cursor.getString(cursor.getColumnIndex(ID));
                model.doctorName = cursor.getString(cursor.getColumnIndex(DOCTORNAME));
                model.TotalRecords = cursor.getString(cursor.getColumnIndex(TOTALRECORDS));
                model.PendingStatus = cursor.getString(cursor.getColumnIndex(PENDINGSTATUS));
                model.orgId = cursor.getString(cursor.getColumnIndex(ORGID));
                model.ImageDocument = cursor.getString(cursor.getColumnIndex(IMAGEDOCUMENT));
                model.PageCount = cursor.getString(cursor.getColumnIndex(PAGECOUNT));
                model.HeaderImg = cursor.getString(cursor.getColumnIndex(HEADERIMG));
                model.TemplateDescription = cursor.getString(cursor.getColumnIndex(TEMPLATEDESCRIPTION));

                arrModelList.add(model);
            } while (cursor.moveToNext());

        }
        if (cursor != null) cursor.close();
        return arrModelList;
    }


    /**
     * Returns the TemplateDescription for the given id, or null when no row matches. If several
     * rows share the id, the loop overwrites the value each time, so the last row visited wins.
     */
    public static String SelectTemplateDisc(String id) {
        SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
        String templatedDisc = null;
        String Query = "Select " + TEMPLATEDESCRIPTION + " from " + TableName + " where " + ID + " = ? Order By " + ID + " DESC";

        Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(id)});
        if (cursor != null && cursor.moveToFirst()) {

            do {

                templatedDisc = cursor.getString(cursor.getColumnIndex(TEMPLATEDESCRIPTION));


            } while (cursor.moveToNext());

        }
        if (cursor != null) cursor.close();
        return templatedDisc;
    }

}
