package com.health.utils;

import android.os.Environment;

/**
 * Shared constants. The GA_* values are analytics screen-name suffixes; callers prefix them with
 * "H-Plus_" or pass them on as the screen name of a web page.
 */
public class CV {

	public static final String GA_APPOINTMENT = "APPOINTMENT";
	public static final String GA_APPOINTMENT_ADD = "APPOINTMENT_ADD";
	public static final String GA_ARTICLE = "ARTICLE";
	public static final String GA_BOOKAPPOINTMENT = "BOOK_APPOINTMENT";
	public static final String GA_BOOK_HOME_VISIT = "BOOK_HOME_VISIT";
	public static final String GA_DIRECTORY_OF_TESTS = "DIRECTORY_OF_TESTS";
	public static final String GA_DISCHARGE_SUMMERY = "DISCHARGE_SUMMARY";
	public static final String GA_DOCUMENT_ADD = "DOCUMENT_ADD";
	public static final String GA_EMERGENCY_CALL = "EMERGENCY_CALL";
	public static final String GA_FAMILYHISTORY = "FAMILY_HISTORY";
	public static final String GA_FAMILYHISTORY_ADD = "FAMILY_HISTORY_ADD";
	public static final String GA_FAMILYHISTORY_LIST = "FAMILY_HISTORY_LIST";
	public static final String GA_FEELINGLOG_ADD = "FEELING_LOG_ADD";
	public static final String GA_FIND_A_DOCTOR = "FIND_A_DOCTOR";
	public static final String GA_HCPROVIDER = "HEALTHCARE_PROVIDER";
	public static final String GA_HCPROVIDER_ADD = "HEALTHCARE_PROVIDER_ADD";
	public static final String GA_HEALTH_TIPS = "HEALTH_TIPS";
	public static final String GA_INSURANCE_ADD = "INSURANCE_ADD";
	public static final String GA_OUR_CENTERS = "OUR_CENTERS";
	public static final String GA_OUR_LOCATIONS = "OUR_LOCATIONS";
	public static final String GA_OUR_SERVICES = "OUR_SERVICES";
	public static final String GA_SHARESUMMARY = "SHARE_SUMMARY";
	public static final String GA_SPECIAL_OFFERS = "SPECIAL_OFFERS";
	public static final String GA_VACCINATION = "VACCINATION";
	public static final String GA_VACCINATION_ADD = "VACCINATION_ADD";
	public static final String GA_VITALS_ADD = "VITALS_ADD";

	/**
	 * File name endings checked with String.contains to tell pictures from other documents.
	 */
	public static final String EXTENSION_JPG = ".jpg";
	public static final String EXTENSION_JPEG = ".jpeg";

	/**
	 * The app's folder on external storage: captured photos, compressed copies and downloaded
	 * reports go here.
	 */
	public static final String STR_APP_SDCARD_PATH = Environment.getExternalStorageDirectory() + "/Health";

	/**
	 * "Remember me" preference keys. Logout keeps them when the stored "isCheck" flag is true.
	 */
	public static final String TAG_USERNAME = "remember_username";
	public static final String TAG_PASSWORD = "remember_password";

	/**
	 * Boolean result extra: the appointment list must be reloaded.
	 */
	public static final String INTENT_IS_APPOINT_UPDATE = "is_appointment_update";

	/**
	 * Set when the user cancels the questionnaire, so the dashboard does not offer it again in
	 * this run.
	 */
	public static boolean IS_CANCELLED = false;

	/**
	 * Number of the questionnaire question being answered.
	 */
	public static int QUESTION_NO = 0;
}
