/*
 * Keeps a local copy of health care providers in the HCProvider_Tbl table of the shared
 * NativeApp.sqLiteDatabase handle, keyed by the Id column. ProviderInsert upserts a whole list
 * inside one transaction, where each id is looked up through CM.CheckIsDataAlreadyInDBorNot to
 * choose between insert and update. The provider list can then be read back in full, removed in
 * full or removed by a single id. SelectAllProviderList returns null instead of an empty list when
 * the table has no rows, and it applies no ORDER BY.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_DisplayMyProvider;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_HCProvider {

	public static final String TableName="HCProvider_Tbl";
    public static final String HCPROVIDER_ID="Id";
    public static final String HCPROVIDER_CATEGORY="Category";
    public static final String HCPROVIDER_NAME="Name";
    public static final String HCPROVIDER_ADDRESS="Address";
    public static final String HCPROVIDER_CONTACTNUMBER="ContactNumber";
    public static final String HCPROVIDER_OTHERDETAILS="OtherDetails";
	/****************************Select All ******************************************/
	public static ArrayList<Model_DisplayMyProvider> SelectAllProviderList()
	{
		SQLiteDatabase sqldb=NativeApp.sqLiteDatabase;
		ArrayList<Model_DisplayMyProvider> arrModelList = null;
		Model_DisplayMyProvider model=null;
		String Query="Select * from "+TableName;
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList = new ArrayList<Model_DisplayMyProvider>();
			do {
				model = new Model_DisplayMyProvider();
				model.id=cursor.getInt(cursor.getColumnIndex(HCPROVIDER_ID));
				// Category is read as an int, unlike the text columns around it.
				model.category = (cursor.getInt(cursor.getColumnIndex(HCPROVIDER_CATEGORY)));
				model.name = (cursor.getString(cursor.getColumnIndex(HCPROVIDER_NAME)));
				model.address=(cursor.getString(cursor.getColumnIndex(HCPROVIDER_ADDRESS)));
				model.contactNumber=(cursor.getString(cursor.getColumnIndex(HCPROVIDER_CONTACTNUMBER)));
				model.otherDetails=(cursor.getString(cursor.getColumnIndex(HCPROVIDER_OTHERDETAILS)));
				arrModelList.add(model);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		return arrModelList;
	}
	
	/****************************Insert ******************************************/
	public static void ProviderInsert(ArrayList<Model_DisplayMyProvider> arrListModel)
	{
		ContentValues values;
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();
		// All rows are written in one transaction, so a list of many providers commits once at the
		// end; an empty list commits an empty transaction.
		for (Model_DisplayMyProvider model : arrListModel) {
			values = new ContentValues();
			values.put(HCPROVIDER_ID, model.id);
			values.put(HCPROVIDER_CATEGORY, model.category);
			values.put(HCPROVIDER_NAME, model.name);
			values.put(HCPROVIDER_ADDRESS, model.address);
			values.put(HCPROVIDER_CONTACTNUMBER, model.contactNumber);
			values.put(HCPROVIDER_OTHERDETAILS, model.otherDetails);

			// The existence check is given the id as text, and a false result inserts the row
			// while any other result updates it, for example ids 3 and 7 with 3 already stored
			// give an update of 3 and an insert of 7.
			if(!CM.CheckIsDataAlreadyInDBorNot(TableName, HCPROVIDER_ID, Integer.toString(model.id))) {
				sqldb.insert(TableName, null, values);
			} else {
				// The where clause is built from the int id, so it matches the same row the check
				// looked up.
				sqldb.update(TableName, values, HCPROVIDER_ID+"="+model.id,null);
			}
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();

	}
	
	/****************************DeleteAll ******************************************/
	public static int deleteAll(){
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		int row=sqldb.delete(TableName, null, null);
		return row;		
	}

	public static void deleteProviderId(String id)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// The id is passed as a bound argument for the ? placeholder instead of being joined into
		// the SQL text.
		sqldb.execSQL("delete from "+ TableName +" where Id=?", new Object[]{id});
	}

}
