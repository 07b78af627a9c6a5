/*
 * Stores appointments in the local SQLite table Appointment_Tbl, through the shared handle
 * NativeApp.sqLiteDatabase, and tags each row with an IsUpcoming value so that more than one list
 * can share the table. Insert upserts a batch by AppointmentId inside one transaction, giving
 * every row the flag passed in. The list queries read rows back either by that flag or by
 * doctor-note and recommendation filters. SelectAll and SelectDateTime return a single model
 * filled from the last row the cursor visits. The delete methods clear rows by id, by flag or in
 * full.
 */
package com.health.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.NativeApp;
import com.health.model.Model_Appointment;
import com.health.utils.CM;

import java.util.ArrayList;

public class Tbl_Appointment {

	public static final String TableName = "Appointment_Tbl";
	/**
	 * Holds whatever isUpcoming string Insert was given. SelectUpcomingAppointmentList and
	 * deleteAppointmentUpcomingFlag select rows by exact match on this value.
	 */
	public static final String IS_UPCOMING = "IsUpcoming";
	public static final String ROW_NUM  	= "RowNum";
	public static final String APPOINTMENT_ID  		= "AppointmentId";
	public static final String NAME  			= "Name";
	public static final String ADDRESS  			= "Address";
	public static final String MOBILE_NO  		 	= "MobileNo";
	public static final String DATE  		= "Date";
	public static final String TIME  		= "Time";
	public static final String REASON  		= "Reason";
	public static final String IS_SET_ALARM  		= "IsSetAlarm";
	public static final String ALARM_DATE  		= "AlarmDate";
	public static final String ALARM_TIME  		= "AlarmTime";
	public static final String MYNOTE  		= "MyNote";
	public static final String DOCTORNOTE  		= "DoctorNote";
	public static final String RECOMMENDATION  		= "Recommendation";


	/**
	 * The same model is overwritten on every pass of the loop, so the result holds the fields of
	 * the last row visited. With no ORDER BY, that row is whichever SQLite returns last. An empty
	 * table yields a model with untouched default fields, never null. Only ten columns are copied,
	 * not the alarm, note or recommendation fields.
	 */
	public static Model_Appointment SelectAll()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		Model_Appointment model = new Model_Appointment();
		String Query = "Select * from "+TableName;
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst())
		{
			do{
						model.IsUpcoming  		= cursor.getString(cursor.getColumnIndex(IS_UPCOMING));
				        model.RowNum  			= cursor.getString(cursor.getColumnIndex(ROW_NUM));
						model.AppointmentId  			= cursor.getString(cursor.getColumnIndex(APPOINTMENT_ID));
						model.Name     = cursor.getString(cursor.getColumnIndex(NAME));
						model.Address  				= cursor.getString(cursor.getColumnIndex(ADDRESS));
						model.MobileNo  		= cursor.getString(cursor.getColumnIndex(MOBILE_NO));
						model.Date  		= cursor.getString(cursor.getColumnIndex(DATE));
			            model.Time  		= cursor.getString(cursor.getColumnIndex(TIME));
			            model.Reason  		= cursor.getString(cursor.getColumnIndex(REASON));
			            model.IsSetAlarm  		= cursor.getString(cursor.getColumnIndex(IS_SET_ALARM));
			}while(cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return model;
	}
	/**
	 * Like SelectAll, this overwrites one model per row, so only the AlarmDate and AlarmTime of
	 * the last row returned remain. Every other field keeps its default value.
	 */
	public static Model_Appointment SelectDateTime()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		Model_Appointment model = new Model_Appointment();
		String Query = "Select * from "+TableName;
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst())
		{
			do{
			     model.AlarmDate  		= cursor.getString(cursor.getColumnIndex(ALARM_DATE));
			     model.AlarmTime  		= cursor.getString(cursor.getColumnIndex(ALARM_TIME));
			}while(cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return model;
	}

	public static ArrayList<Model_Appointment> SelectAllAppointmentList()
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		ArrayList<Model_Appointment> arrModelList = null;
		// A NULL DoctorNote makes the != '' test NULL, so such rows are excluded along with empty
		// notes. Sorting uses datetime(Date); a Date string that datetime cannot parse gives NULL,
		// which SQLite places first in ascending order.
		String Query = "Select * from "+TableName+" where "+DOCTORNOTE+" != '' AND "+RECOMMENDATION +" == '1' Order By datetime("+DATE+") ASC";
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_Appointment>();
			do{
				Model_Appointment model = new Model_Appointment();
				model.IsUpcoming  		= cursor.getString(cursor.getColumnIndex(IS_UPCOMING));
		        model.RowNum  			= cursor.getString(cursor.getColumnIndex(ROW_NUM));
				model.AppointmentId  			= cursor.getString(cursor.getColumnIndex(APPOINTMENT_ID));
				model.Name     = cursor.getString(cursor.getColumnIndex(NAME));
				model.Address  				= cursor.getString(cursor.getColumnIndex(ADDRESS));
				model.MobileNo  		= cursor.getString(cursor.getColumnIndex(MOBILE_NO));
				model.Date  		= cursor.getString(cursor.getColumnIndex(DATE));
	            model.Time  		= cursor.getString(cursor.getColumnIndex(TIME));
	            model.Reason  		= cursor.getString(cursor.getColumnIndex(REASON));
	            model.IsSetAlarm  		= cursor.getString(cursor.getColumnIndex(IS_SET_ALARM));
	            model.AlarmDate  			= cursor.getString(cursor.getColumnIndex(ALARM_DATE));
	            model.AlarmTime  		= cursor.getString(cursor.getColumnIndex(ALARM_TIME));
	            model.DoctorNotes  		= cursor.getString(cursor.getColumnIndex(DOCTORNOTE));
	            model.MyNotes  		= cursor.getString(cursor.getColumnIndex(MYNOTE));
			    // Recommendation is read as an int, matching the int that Insert stores with
			    // values.put.
			    model.Recommendation  		= cursor.getInt(cursor.getColumnIndex(RECOMMENDATION));
			    arrModelList.add(model);
			}while(cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}

	public static ArrayList<Model_Appointment> SelectUpcomingAppointmentList(String IsUpcoming)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		ArrayList<Model_Appointment> arrModelList = null;
		// This sorts on the raw Date text rather than datetime(), so the order is chronological
		// only when stored dates are in a year-first, zero-padded form. An empty match returns
		// null.
		String Query = "Select * from "+TableName+" where "+IS_UPCOMING +" =? Order By date ASC";
		// String.valueOf turns a null flag into the text "null", so a null argument matches only
		// rows stored with that text.
		Cursor cursor = sqldb.rawQuery(Query, new String[]{String.valueOf(IsUpcoming)});
		if (cursor != null && cursor.moveToFirst())
		{
			arrModelList = new ArrayList<Model_Appointment>();
			do{
				Model_Appointment model = new Model_Appointment();
				model.IsUpcoming  		= cursor.getString(cursor.getColumnIndex(IS_UPCOMING));
		        model.RowNum  			= cursor.getString(cursor.getColumnIndex(ROW_NUM));
				model.AppointmentId  			= cursor.getString(cursor.getColumnIndex(APPOINTMENT_ID));
				model.Name     = cursor.getString(cursor.getColumnIndex(NAME));
				model.Address  				= cursor.getString(cursor.getColumnIndex(ADDRESS));
				model.MobileNo  		= cursor.getString(cursor.getColumnIndex(MOBILE_NO));
				model.Date  		= cursor.getString(cursor.getColumnIndex(DATE));
	            model.Time  		= cursor.getString(cursor.getColumnIndex(TIME));
	            model.Reason  		= cursor.getString(cursor.getColumnIndex(REASON));
	            model.IsSetAlarm  		= cursor.getString(cursor.getColumnIndex(IS_SET_ALARM));
	            model.AlarmDate  			= cursor.getString(cursor.getColumnIndex(ALARM_DATE));
	            model.AlarmTime  		= cursor.getString(cursor.getColumnIndex(ALARM_TIME));
	            model.DoctorNotes  		= cursor.getString(cursor.getColumnIndex(DOCTORNOTE));
	            model.MyNotes  		= cursor.getString(cursor.getColumnIndex(MYNOTE));
			    model.Recommendation  		= cursor.getInt(cursor.getColumnIndex(RECOMMENDATION));
			    arrModelList.add(model);
			}while(cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}


	/**
	 * Insert Appointment into table, or update it when the appointment id already exists

	 * @param arrListModel
     * @param isUpcoming
	 */
	public static void Insert(ArrayList<Model_Appointment> arrListModel,String isUpcoming)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		sqldb.beginTransaction();
		for( Model_Appointment model : arrListModel){
			
			
			ContentValues values = new ContentValues();
			// Every row of the batch gets the same flag from the parameter, not from the model, so
			// one call writes a single list.
			values.put(IS_UPCOMING, isUpcoming);	
			values.put(ROW_NUM, model.RowNum);	
			values.put(APPOINTMENT_ID, model.AppointmentId);	
			values.put(NAME, model.Name);	
			values.put(ADDRESS, model.Address);	
			values.put(MOBILE_NO, model.MobileNo);	
			values.put(DATE, model.Date);	
			values.put(TIME, model.Time);	
			values.put(REASON, model.Reason);	
			values.put(IS_SET_ALARM, model.IsSetAlarm);	
			values.put(ALARM_DATE, model.AlarmDate);	
			values.put(ALARM_TIME, model.AlarmTime);
			values.put(MYNOTE, model.MyNotes);
			values.put(DOCTORNOTE, model.DoctorNotes);
			values.put(RECOMMENDATION, model.Recommendation);
			// When the helper reports the AppointmentId as already present, every row with that id
			// is overwritten with all columns, including IsUpcoming. An existing appointment
			// therefore moves to the list of the current call instead of being duplicated.
			if(! CM.CheckIsDataAlreadyInDBorNot(TableName, APPOINTMENT_ID, model.AppointmentId)){
				sqldb.insert(TableName,null, values);
			}else{
				sqldb.update(TableName, values, APPOINTMENT_ID+"=?", new String[]{String.valueOf(model.AppointmentId)});
			}
			
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}
	
	public static void deleteAppointmentId(String appointmentId)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		sqldb.execSQL("delete from "+TableName+" where "+APPOINTMENT_ID+"=?", new Object[]{String.valueOf(appointmentId)});
	}
	
	public static void deleteAppointmentUpcomingFlag(String isUpcoming)
	{
		SQLiteDatabase sqldb = NativeApp.sqLiteDatabase;
		// Removes one whole list by its flag, for example the rows written by Insert with the same
		// isUpcoming value.
		sqldb.execSQL("delete from "+TableName+" where "+IS_UPCOMING+"=?", new Object[]{String.valueOf(isUpcoming)});
	}

	/**
	 * Delete all the appointments
	 * @return
	 */
	public static int deleteAll()
	{
		// A null where clause removes every appointment, whatever its flag, and returns the count.
		int row = NativeApp.sqLiteDatabase.delete(TableName, null, null);
		return row;
	}
}
