/*
 * Turns each screen action into one HTTP POST with a JSON body and routes the outcome back to the
 * caller's OnVolleyHandler. A public method fills a JSONObject under WebServiceTag keys and passes
 * it, with a URLS route, to post. post serializes it, shows the waiting popup if asked, raises the
 * activity's pending count and queues the request. The listeners lower the count, close the popup
 * as the start-time settings say, and pass the body or getErrorText's text on. The queue, popup
 * and counts are static in VolleyIntialization, whose constructor must already have run, since
 * post adds straight to its queue.
 */
package com.health.volly;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.health.utils.URLS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Description: One static method per web call. Each builds a JSON object from its arguments, posts
 * it to its URLS route and hands the raw answer body to the handler (onVollySuccess), or a readable
 * error text (onVollyError).
 */
public class WebService {

	/**
	 * Socket timeout for every request; with the zero retries set in post, a call that gets no
	 * answer within 30 000 ms ends in onVollyError, usually with the timeout text that
	 * getErrorText picks.
	 */
	private static final int TIMEOUT_MS = 30000;

	/**
	 * Any argument passed as null is left out of the body, because JSONObject.put removes the key
	 * for a null value; the server then sees a missing field, not a JSON null.
	 */
	public static void AddFamilyAccountAndValidateUser(VolleyIntialization v, String userName, String password,
			String customerCode, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRUSERNAME, userName);
		json.put(WebServiceTag.TAG_STRPASSWORD, password);
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		post(v, URLS.WEB_GET_ADDFAMILYACCOUNT_AND_VALIDATEUSER, json, h);
	}

	/**
	 * All six values go out as JSON strings, so the amount keeps the caller's text: "250.50" stays
	 * "250.50" and is not turned into a number.
	 */
	public static void AddUpdateHealthcareExpense(VolleyIntialization v, String id, String customerCode,
			String expenseIn, String amount, String date, String otherDetails,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_ID, id);
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_EXPENSEIN, expenseIn);
		json.put(WebServiceTag.TAG_STR_AMOUNT, amount);
		json.put(WebServiceTag.TAG_STR_DATE, date);
		json.put(WebServiceTag.TAG_STR_OTHER_DETAILS, otherDetails);
		post(v, URLS.WEB_POST_ADDUPDATE_HEALTHCARE_EXPENSE, json, h);
	}

	/**
	 * Nothing is put, so the body is the empty object "{}"; the same holds for every method here
	 * that calls post without a put.
	 */
	public static void BlogLink(VolleyIntialization v, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		post(v, URLS.WEB_GET_BLOGLINK, json, h);
	}

	/**
	 * Both the current and the new password are plain String parameters; swapping them still
	 * compiles, so callers must keep the order password, newPassword.
	 */
	public static void ChangePassword(VolleyIntialization v, String userId, String userName, String password,
			String newPassword, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRLGUSERID, userId);
		json.put(WebServiceTag.TAG_STRUSERNAME, userName);
		json.put(WebServiceTag.TAG_STRPASSWORD, password);
		json.put(WebServiceTag.TAG_STRNEWPASSWORD, newPassword);
		post(v, URLS.WEB_CHANGEPASSWORD, json, h);
	}

	/**
	 * Keys come from the underscored TAG_STR_ family, while routes such as GetBodyDimensionInfo
	 * use the TAG_STRCUSTOMERCODE family; each route reads the names its method uses, so keep each
	 * method's constants when editing.
	 */
	public static void DeleteAppointments(VolleyIntialization v, String customerCode, String orgId,
			String appointmentId, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ORG_ID, orgId);
		json.put(WebServiceTag.TAG_STR_APPOINTMENTID, appointmentId);
		post(v, URLS.WEB_DELETE_APPOINTMENT, json, h);
	}

	/**
	 * Only the id is sent, with no customer code beside it.
	 */
	public static void DeleteBodyDimension(VolleyIntialization v, String id, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRID, id);
		post(v, URLS.WEB_SETDELETEBODYDIMENSION, json, h);
	}

	/**
	 * A null orgId drops that key from the body; an empty string is still sent as "".
	 */
	public static void DeleteFamilyInfo(VolleyIntialization v, String customerCode, String orgId, String id,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ORG_ID, orgId);
		json.put(WebServiceTag.TAG_STR_ID, id);
		post(v, URLS.WEB_POST_DELETE_FAMILYINFO, json, h);
	}

	/** Posts to the full url the caller gives (its host differs from URLS.URL). */
	public static void DeleteHealth(VolleyIntialization v, String url, String id, String customerCode,
			OnVolleyHandler h) throws JSONException {
		// The caller-chosen address goes through the same post as the fixed routes, so the popup,
		// the counting and the error text behave exactly as for them.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRID, id);
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		post(v, url, json, h);
	}

	/**
	 * Sends the same id and customer-code keys as the expense add call, without the amount, date
	 * and details.
	 */
	public static void DeleteHealthcareExpense(VolleyIntialization v, String id, String customerCode,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_ID, id);
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		post(v, URLS.WEB_POST_DELETE_HEALTHCARE_EXPENSE, json, h);
	}

	/**
	 * Only the notification id is sent; SetNotificationStatus sends the same id key together with
	 * the user id.
	 */
	public static void DeleteNotification(VolleyIntialization v, String id, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRID, id);
		post(v, URLS.WEB_DELETENOTIFICATION, json, h);
	}

	public static void GetAllergyForMyHealth(VolleyIntialization v, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		post(v, URLS.WEB_GET_ALLERGY_TYPE, json, h);
	}

	/** The paging arguments match the VTwo route. */
	public static void GetAppointmentsUpcomingPast(VolleyIntialization v, String customerCode, String orgId,
			String maximumRows, int pageIndex, OnVolleyHandler h) throws JSONException {
		// maximumRows is put as a String and pageIndex as an int, so the page goes out as a JSON
		// number and the row count as a JSON string, for example "10" and 2.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ORG_ID, orgId);
		json.put(WebServiceTag.TAG_STR_VACCINATION_MAX_ROW, maximumRows);
		json.put(WebServiceTag.TAG_STR_PAGEINDEX, pageIndex);
		post(v, URLS.WEB_GET_APPOINTMENT_VERSION2, json, h);
	}

	/**
	 * resolution is passed through as text in whatever format the caller builds.
	 */
	public static void GetBanners(VolleyIntialization v, String orgId, String resolution,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_ORG_ID, orgId);
		json.put(WebServiceTag.TAG_RESOLUTION, resolution);
		post(v, URLS.WEB_GET_BANNER, json, h);
	}

	public static void GetBodyDimensionInfo(VolleyIntialization v, String customerCode,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		post(v, URLS.WEB_GETBODYDIMENSIONINFO, json, h);
	}

	/**
	 * Differs from GetBodyDimensionInfo only by the added date key; both use the
	 * TAG_STRCUSTOMERCODE family.
	 */
	public static void GetBodyDimensionInfoByDate(VolleyIntialization v, String customerCode, String date,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STRDATE, date);
		post(v, URLS.WEB_GETBODYDIMENSIONINFOBYDATE, json, h);
	}

	/**
	 * Same four keys and value types as GetAppointmentsUpcomingPast, row count under the
	 * vaccination row-count key included, so both paging bodies have the same shape.
	 */
	public static void GetDisplayFamilyHistory(VolleyIntialization v, String customerCode, String orgId,
			String maximumRows, int pageIndex, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ORG_ID, orgId);
		json.put(WebServiceTag.TAG_STR_VACCINATION_MAX_ROW, maximumRows);
		json.put(WebServiceTag.TAG_STR_PAGEINDEX, pageIndex);
		post(v, URLS.WEB_GET_DISPLAYFAMILYHISTORY, json, h);
	}

	public static void GetDisplayHealthcareExpense(VolleyIntialization v, String customerCode,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		post(v, URLS.WEB_GET_DISPLAY_HEALTHCARE_EXPENSE, json, h);
	}

	/**
	 * Adds the expenseIn value, under the key the expense add call uses, to the customer code that
	 * GetDisplayHealthcareExpense sends.
	 */
	public static void GetDisplayHealthcareExpenseChart(VolleyIntialization v, String customerCode,
			String expenseIn, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_EXPENSEIN, expenseIn);
		post(v, URLS.WEB_GET_DISPLAY_HEALTHCARE_EXPENSECHART, json, h);
	}

	public static void GetDisplayMyProvider(VolleyIntialization v, String customerCode,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		post(v, URLS.WEB_GET_DISPLAY_MYPROVIDER, json, h);
	}

	/**
	 * Both dates are sent as the caller's strings; nothing here checks their format or that
	 * fromDate comes before toDate.
	 */
	public static void GetDisplayStepCount(VolleyIntialization v, String customerCode, String fromDate,
			String toDate, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_FROM_DATE, fromDate);
		json.put(WebServiceTag.TAG_STR_TO_DATE, toDate);
		post(v, URLS.WEB_GET_DISPLAY_STEPCOUNT, json, h);
	}

	/**
	 * dayOfWeek travels beside date as its own string; nothing here derives one from the other, so
	 * the caller keeps them consistent.
	 */
	public static void GetDocorScheduleSlot(VolleyIntialization v, String doctorId, String hospitalAddressId,
			String date, String dayOfWeek, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_DOCTORID, doctorId);
		json.put(WebServiceTag.TAG_STR_HOSPITALADDRESSID, hospitalAddressId);
		json.put(WebServiceTag.TAG_STR_DATE, date);
		json.put(WebServiceTag.TAG_DAYOFWEEK, dayOfWeek);
		post(v, URLS.WEB_GET_DOCOR_SCHEDULESLOT, json, h);
	}

	public static void GetDoctorAddressByDoctorId(VolleyIntialization v, String doctorId,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_DOCTORID, doctorId);
		post(v, URLS.WEB_GET_DOCTORADDRESS_BYDOCTORID, json, h);
	}

	/** The hospital id argument matches the VTwo route. */
	public static void GetDoctorBySpecializationId(VolleyIntialization v, String specializationId,
			String hospitalId, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_SPECIALIZATIONID, specializationId);
		json.put(WebServiceTag.TAG_STRHOSPITALID, hospitalId);
		post(v, URLS.WEB_GET_DOCTORBY_SPECIALIZATIONID_VTWO, json, h);
	}

	/**
	 * searchValue goes as typed, with no trimming; JSON serialization only escapes it, and
	 * pageIndex is a JSON number.
	 */
	public static void GetDoctorSearch(VolleyIntialization v, String searchValue, String doctorId,
			int pageIndex, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_SEARCHVALUE, searchValue);
		json.put(WebServiceTag.TAG_STR_DOCTORID, doctorId);
		json.put(WebServiceTag.TAG_STR_PAGEINDEX, pageIndex);
		post(v, URLS.WEB_GET_DOCTOR_SEARCH, json, h);
	}

	public static void GetDocumentCategory(VolleyIntialization v, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		post(v, URLS.WEB_GET_CATEGORY_DOCUMENT, json, h);
	}

	/**
	 * Pages by index alone; unlike the list calls that take maximumRows, no page size is sent.
	 */
	public static void GetDocumentDisplay(VolleyIntialization v, String customerCode, int pageIndex,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_PAGEINDEX, pageIndex);
		post(v, URLS.WEB_GET_DISPLAY_DOCUMENT, json, h);
	}

	/**
	 * Seven strings describe one stored document and the address to mail it to; filePath is only
	 * text here, and no file is read or uploaded.
	 */
	public static void GetDocumentShare(VolleyIntialization v, String customerCode, String documentName,
			String filePath, String documentDate, String category, String customerName, String mailTo,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_DOCUMENT_NAME, documentName);
		json.put(WebServiceTag.TAG_STR_FILEPATH, filePath);
		json.put(WebServiceTag.TAG_STR_DOCUMENT_DATE, documentDate);
		json.put(WebServiceTag.TAG_STR_CATEGORY, category);
		json.put(WebServiceTag.TAG_STR_CUSTOMER_NAME, customerName);
		json.put(WebServiceTag.TAG_STR_MAIL_TO, mailTo);
		post(v, URLS.WEB_GET_SHARE_DOCUMENT, json, h);
	}

	public static void GetFamilyAccountLoginInfo(VolleyIntialization v, String customerCode,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		post(v, URLS.WEB_GET_FAMILYACCOUNT_LOGININFO, json, h);
	}

	public static void GetFamilyMemberAccount(VolleyIntialization v, String customerCode,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		post(v, URLS.WEB_GET_FAMILYMEMBER_ACCOUNT, json, h);
	}

	/**
	 * Empty body; the route alone decides what comes back.
	 */
	public static void GetHealthArticlesByTitle(VolleyIntialization v, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		post(v, URLS.WEB_GET_HEALTHARTICLES_BYTITLE, json, h);
	}

	/** The caller has already written spaces in title as "%20". */
	public static void GetHealthTips(VolleyIntialization v, String title, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_TITLE, title);
		post(v, URLS.WEB_GETHEALTHTIPS, json, h);
	}

	/**
	 * Mirrors GetDoctorSearch, with the hospital id key in place of the doctor id key and the page
	 * again a JSON number.
	 */
	public static void GetHospitalSearch(VolleyIntialization v, String searchValue, String hospitalId,
			int pageIndex, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_SEARCHVALUE, searchValue);
		json.put(WebServiceTag.TAG_STR_HOSPITALID, hospitalId);
		json.put(WebServiceTag.TAG_STR_PAGEINDEX, pageIndex);
		post(v, URLS.WEB_GET_HOSPITAL_SEARCH, json, h);
	}

	/**
	 * testDate goes under TAG_STRTESTDATEE, the key GetPDFURL, ShareReport,
	 * GetTestINformationByDate and SetDignosis also use.
	 */
	public static void GetLabReport(VolleyIntialization v, String customerCode, String templateId,
			String testDate, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_TEMPLATEID, templateId);
		json.put(WebServiceTag.TAG_STRTESTDATEE, testDate);
		post(v, URLS.WEB_GETLABREPORT, json, h);
	}

	public static void GetMedicationName(VolleyIntialization v, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		post(v, URLS.WEB_GETMEDICATIONNAME, json, h);
	}

	/**
	 * Posts to the WEB_GETMEDICALCONDITIONTYPE route; the route, not the method name, decides what
	 * the answer holds.
	 */
	public static void GetMedicationType(VolleyIntialization v, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		post(v, URLS.WEB_GETMEDICALCONDITIONTYPE, json, h);
	}

	/**
	 * Paging uses TAG_MAXIMUMROWS and TAG_PAGEINDEX, not the TAG_STR_ paging keys of the
	 * appointment and family lists; GetTestINformationByDate uses the same pair.
	 */
	public static void GetNotificationList(VolleyIntialization v, String userId, String maximumRows,
			int pageIndex, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRLGUSERID, userId);
		json.put(WebServiceTag.TAG_MAXIMUMROWS, maximumRows);
		json.put(WebServiceTag.TAG_PAGEINDEX, pageIndex);
		post(v, URLS.WEB_GETNOTIFICATIONLIST, json, h);
	}

	public static void GetOtherReport(VolleyIntialization v, String customerCode,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		post(v, URLS.WEB_GET_OTHER_REPORTDYNAMIC_DATA, json, h);
	}

	/**
	 * Adds the template id, under the TAG_TEMPLATEID key shared with the lab report and chart
	 * calls, to GetOtherReport's body.
	 */
	public static void GetOtherReportTemplate(VolleyIntialization v, String customerCode, String templateId,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_TEMPLATEID, templateId);
		post(v, URLS.WEB_GET_OTHER_REPORTTEMPLATE_DATA, json, h);
	}

	public static void GetPDFURL(VolleyIntialization v, String customerCode, String testDate,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STRTESTDATEE, testDate);
		post(v, URLS.WEB_GETPDFURL, json, h);
	}

	/**
	 * All three lookup values are sent together; an empty one is still sent as "", while a null
	 * one drops its key.
	 */
	public static void GetPatientInformationByMobileOReMAILORUserName(VolleyIntialization v, String userName,
			String mobile, String email, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRUSERNAME, userName);
		json.put(WebServiceTag.TAG_STRMOBILE, mobile);
		json.put(WebServiceTag.TAG_STREMAIL, email);
		post(v, URLS.WEB_GetPatientInformationByMobileOReMAILORUserName, json, h);
	}

	/** The VTwo route, whose answer also carries the insurance list. */
	public static void GetPersonalProfileByCustomerCode(VolleyIntialization v, String customerCode,
			String orgId, OnVolleyHandler h) throws JSONException {
		// orgId goes under TAG_STR_ORGID, the variant GetTestDate, SetEmergencyInfo and the
		// profile edit also use, not the TAG_STR_ORG_ID of the appointment calls.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ORGID, orgId);
		post(v, URLS.WEB_GETPERSONALPROFILE_VTWO, json, h);
	}

	public static void GetQuestionnaire(VolleyIntialization v, String customerCode, String hospitalId,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_HOSPITALID, hospitalId);
		post(v, URLS.WEB_GET_QUESTIONNAIRE, json, h);
	}

	/**
	 * Three keys; GetShareSummaryRecords sends the same three plus recordShare.
	 */
	public static void GetShareEmergencyRecords(VolleyIntialization v, String mailTo, String customerCode,
			String hospitalId, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_MAIL_TO, mailTo);
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_HOSPITALID, hospitalId);
		post(v, URLS.WEB_GET_SHARE_EMERGENCY_RECORDS, json, h);
	}

	public static void GetShareSummaryRecords(VolleyIntialization v, String mailTo, String customerCode,
			String hospitalId, String recordShare, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_MAIL_TO, mailTo);
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_HOSPITALID, hospitalId);
		json.put(WebServiceTag.TAG_RECORDSHARE, recordShare);
		post(v, URLS.WEB_GET_SHARE_SUMMARY_RECORDS, json, h);
	}

	public static void GetSpecializationId(VolleyIntialization v, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		post(v, URLS.WEB_GET_SPECIALIZATIONID, json, h);
	}

	/**
	 * stakeHolderType and orgId are passed through unchanged; GetTestINformationByDate repeats
	 * them together with the date and paging values.
	 */
	public static void GetTestDate(VolleyIntialization v, String customerCode, String stakeHolderType,
			String orgId, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STRSTAKEHOLDERTYPE, stakeHolderType);
		json.put(WebServiceTag.TAG_STR_ORGID, orgId);
		post(v, URLS.WEB_GETTESTDATE, json, h);
	}

	/**
	 * Six values in a fixed order, where only pageIndex is an int: ("10", 1) goes out as the
	 * string "10" and the number 1.
	 */
	public static void GetTestINformationByDate(VolleyIntialization v, String customerCode, String maximumRows,
			int pageIndex, String testDate, String stakeHolderType, String orgId,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_MAXIMUMROWS, maximumRows);
		json.put(WebServiceTag.TAG_PAGEINDEX, pageIndex);
		json.put(WebServiceTag.TAG_STRTESTDATEE, testDate);
		json.put(WebServiceTag.TAG_STRSTAKEHOLDERTYPE, stakeHolderType);
		json.put(WebServiceTag.TAG_STR_ORGID, orgId);
		post(v, URLS.WEB_GETTESTINFORMATIONDATE, json, h);
	}

	/**
	 * Unlike the appointment and family-history lists, the page index here goes under the
	 * vaccination page-index key, while the row count uses the same vaccination row-count key as
	 * theirs.
	 */
	public static void GetVaccinationListDisplay(VolleyIntialization v, String customerCode,
			String maximumRows, int pageIndex, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_VACCINATION_MAX_ROW, maximumRows);
		json.put(WebServiceTag.TAG_STR_VACCINATION_PAGE_INDEX, pageIndex);
		post(v, URLS.WEB_GET_DISPLAY_VACCINATION, json, h);
	}

	/** Callers read the answer key GetValidateUserOrgenization, which this route gives. */
	public static void GetValidateUser(VolleyIntialization v, String userName, String password,
			OnVolleyHandler h) throws JSONException {
		// Both values travel in the JSON body of the POST; GetValidateUserVthree sends the same
		// two keys and differs only in route.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRUSERNAME, userName);
		json.put(WebServiceTag.TAG_STRPASSWORD, password);
		post(v, URLS.WEB_LOGIN, json, h);
	}

	public static void GetValidateUserVthree(VolleyIntialization v, String userName, String password,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRUSERNAME, userName);
		json.put(WebServiceTag.TAG_STRPASSWORD, password);
		post(v, URLS.WEB_GET_VALIDATEUSER_VTHREE, json, h);
	}

	public static void GetVitalsListDisplay(VolleyIntialization v, String customerCode,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		post(v, URLS.WEB_GET_DISPLAY_VITALS, json, h);
	}

	/**
	 * The question id is sent under the general id key and the answer under the text key, so one
	 * call carries one answer.
	 */
	public static void SaveQuestionnaireData(VolleyIntialization v, String customerCode, String hospitalId,
			String questionId, String answer, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_HOSPITALID, hospitalId);
		json.put(WebServiceTag.TAG_STR_ID, questionId);
		json.put(WebServiceTag.TAG_STR_TEXT, answer);
		post(v, URLS.WEB_GET_SAVEQUESTIONNAIRE_DATA, json, h);
	}

	/**
	 * Nine strings are put; noOfDocument is a count but still travels as text, and filePath and
	 * dmsFileName only name a file, whose content is not sent here.
	 */
	public static void SetAddDocument(VolleyIntialization v, String customerCode, String categoryId,
			String documentName, String documentDate, String dmsFileName, String createdOn,
			String noOfDocument, String description, String filePath, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_CATEGORY_ID, categoryId);
		json.put(WebServiceTag.TAG_STR_DOCUMENT_NAME, documentName);
		json.put(WebServiceTag.TAG_STR_DOCUMENT_DATE, documentDate);
		json.put(WebServiceTag.TAG_STR_DMS_FILEMANE, dmsFileName);
		json.put(WebServiceTag.TAG_STR_CREATEDON, createdOn);
		json.put(WebServiceTag.TAG_STR_NO_OF_DOCUMENT, noOfDocument);
		json.put(WebServiceTag.TAG_STR_DESCRIPTION, description);
		json.put(WebServiceTag.TAG_STR_FILEPATH, filePath);
		post(v, URLS.WEB_GET_ADD_DOCUMENT, json, h);
	}

	/**
	 * height comes before customerCode in the parameter list; since every argument is a String, a
	 * caller that swaps them still compiles and the server gets each value under the other's key.
	 */
	public static void SetAddGoal(VolleyIntialization v, String height, String customerCode, String weight,
			String waist, String hips, String date, String bodyMassIndex, String bodyShape,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_HEIGHT, height);
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_WEIGHT, weight);
		json.put(WebServiceTag.TAG_STR_WAIST, waist);
		json.put(WebServiceTag.TAG_STR_HIPS, hips);
		json.put(WebServiceTag.TAG_STR_DATE, date);
		json.put(WebServiceTag.TAG_STR_BODYMASS_INDEX, bodyMassIndex);
		json.put(WebServiceTag.TAG_STR_BODY_SHAPE, bodyShape);
		post(v, URLS.WEB_POST_SETADD_GOAL, json, h);
	}

	/** The status arguments match the VTwo route. */
	public static void SetAddHealthInfo(VolleyIntialization v, String customerCode, String medicationName,
			String brandName, String dose, String doseForm, String frequency, String medicalCondition,
			String allergyType, String severity, String aboutMe, String medicalStatus, String dignosisStatus,
			String allergyStatus, OnVolleyHandler h) throws JSONException {
		// The nine values after customerCode go under TAG_STR keys, and the three status values
		// follow under keys without STR.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STRMEDICATIONNAME, medicationName);
		json.put(WebServiceTag.TAG_STRBRANDNAME, brandName);
		json.put(WebServiceTag.TAG_STRDOSE, dose);
		json.put(WebServiceTag.TAG_STRDOSEFORM, doseForm);
		json.put(WebServiceTag.TAG_STRFREQUENCY, frequency);
		json.put(WebServiceTag.TAG_STRMEDICALCONDITION, medicalCondition);
		json.put(WebServiceTag.TAG_STRALLERGYTYPE, allergyType);
		json.put(WebServiceTag.TAG_STRSEVERITY, severity);
		json.put(WebServiceTag.TAG_STRABOUTME, aboutMe);
		json.put(WebServiceTag.TAG_MEDICALSTATUS, medicalStatus);
		json.put(WebServiceTag.TAG_DIGNOSISSTATUS, dignosisStatus);
		json.put(WebServiceTag.TAG_ALLERGYSTATUS, allergyStatus);
		post(v, URLS.WEB_SETADDHEALTHINFO_VTWO, json, h);
	}

	/** The notes and recommendation arguments match the VTwo route. */
	public static void SetAddUpdateAppointment(VolleyIntialization v, String customerCode, String orgId,
			String appointmentId, String name, String address, String mobileNo, String date, String time,
			String reason, String isSetAlarm, String alarmDate, String alarmTime, String doctorNotes,
			String myNotes, String recommendation, OnVolleyHandler h) throws JSONException {
		// isSetAlarm is a String, not a boolean, so the body carries exactly the text the caller
		// gives; the alarm date and time go under the AMARM keys.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ORG_ID, orgId);
		json.put(WebServiceTag.TAG_STR_APPOINTMENTID, appointmentId);
		json.put(WebServiceTag.TAG_STR_NAME, name);
		json.put(WebServiceTag.TAG_STR_ADDRESS, address);
		json.put(WebServiceTag.TAG_STR_MOBILE_NO, mobileNo);
		json.put(WebServiceTag.TAG_STR_DATE, date);
		json.put(WebServiceTag.TAG_STR_TIME, time);
		json.put(WebServiceTag.TAG_STR_REASON, reason);
		json.put(WebServiceTag.TAG_STR_IS_SET_ALARM, isSetAlarm);
		json.put(WebServiceTag.TAG_STR_AMARMDATE, alarmDate);
		json.put(WebServiceTag.TAG_STR_AMARMTIME, alarmTime);
		json.put(WebServiceTag.TAG_STR_DOCTORNOTES, doctorNotes);
		json.put(WebServiceTag.TAG_STR_MYNOTES, myNotes);
		json.put(WebServiceTag.TAG_STR_RECOMMENDATION, recommendation);
		post(v, URLS.WEB_SET_APPOINTMENT_ADD_UPDATE_VERSION2, json, h);
	}

	/**
	 * category, name and address go under provider-specific keys, while id and customer code use
	 * the common TAG_STR_ keys.
	 */
	public static void SetAddUpdateProvider(VolleyIntialization v, String id, String category,
			String customerCode, String name, String address, String contactNumber, String otherDetails,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_ID, id);
		json.put(WebServiceTag.TAG_STR_PROVIDER_CATEGORY, category);
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_PROVIDER_NAME, name);
		json.put(WebServiceTag.TAG_STR_PROVIDER_ADDRESS, address);
		json.put(WebServiceTag.TAG_STR_CONTACT_NUMBER, contactNumber);
		json.put(WebServiceTag.TAG_STR_OTHER_DETAILS, otherDetails);
		post(v, URLS.WEB_POST_ADDUPDATE_PROVIDER_DETAILS, json, h);
	}

	/**
	 * The id goes under a vaccination-specific key, so TAG_STR_ID is not sent;
	 * SetVaccinationDelete reuses that same id key.
	 */
	public static void SetAddVaccination(VolleyIntialization v, String customerCode, String id,
			String vaccinationFor, String testDate, String vaccinationName, String vaccinationDetails,
			String lotNumber, String notes, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_VACCINATION_ID, id);
		json.put(WebServiceTag.TAG_STR_VACCINATION_FOR, vaccinationFor);
		json.put(WebServiceTag.TAG_STR_VACCINATION_TAKENON_TESTDATE, testDate);
		json.put(WebServiceTag.TAG_STR_VACCINATION_NAME, vaccinationName);
		json.put(WebServiceTag.TAG_STR_VACCINATION_DETAIL, vaccinationDetails);
		json.put(WebServiceTag.TAG_STR_VACCINATION_LOT_NUMBER, lotNumber);
		json.put(WebServiceTag.TAG_STR_VACCINATION_NOTE, notes);
		post(v, URLS.WEB_POST_ADD_VACCINATION, json, h);
	}

	/**
	 * Both temperature scales are sent as given and nothing converts one to the other; a caller
	 * passing "37" and "" sends an empty Fahrenheit value.
	 */
	public static void SetAddVitals(VolleyIntialization v, String customerCode, String id, String systolic,
			String diastolic, String bpPosition, String pulseLocation, String testDate, String tempCelsius,
			String tempFahrenheit, String pulseRate, String rateOfBreathing,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_VITALS_ID, id);
		json.put(WebServiceTag.TAG_STR_VITALS_SYSTOLIC, systolic);
		json.put(WebServiceTag.TAG_STR_VITALS_DIASTOLIC, diastolic);
		json.put(WebServiceTag.TAG_STR_VITALS_BP, bpPosition);
		json.put(WebServiceTag.TAG_STR_VITALS_PULSE_LOCATION, pulseLocation);
		json.put(WebServiceTag.TAG_STR_VITALS_TESTDATE, testDate);
		json.put(WebServiceTag.TAG_STR_VITALS_BODYTEMP_CEL, tempCelsius);
		json.put(WebServiceTag.TAG_STR_VITALS_BODYTEMP_FER, tempFahrenheit);
		json.put(WebServiceTag.TAG_STR_VITALS_PULSE_RATE, pulseRate);
		json.put(WebServiceTag.TAG_STR_VITALS_RATEOF_BREATH, rateOfBreathing);
		post(v, URLS.WEB_POST_ADD_VITALS, json, h);
	}

	/**
	 * Thirteen strings; mobile goes under TAG_MOBILe and specializationId under
	 * TAG_SPECIALIZATIONID, keys outside the TAG_STR_ family, so the booking body mixes both
	 * families.
	 */
	public static void SetBookAppointment(VolleyIntialization v, String customerCode, String firstName,
			String lastName, String gender, String mobile, String email, String specializationId,
			String doctorId, String hospitalAddressId, String appointmentDate, String appointmentTime,
			String reasonOfVisit, String additionalInfo, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_FIRSTNAME, firstName);
		json.put(WebServiceTag.TAG_STR_LASTNAME, lastName);
		json.put(WebServiceTag.TAG_STR_GENDER, gender);
		json.put(WebServiceTag.TAG_MOBILe, mobile);
		json.put(WebServiceTag.TAG_STR_EMAIL, email);
		json.put(WebServiceTag.TAG_SPECIALIZATIONID, specializationId);
		json.put(WebServiceTag.TAG_STR_DOCTORID, doctorId);
		json.put(WebServiceTag.TAG_STR_HOSPITALADDRESSID, hospitalAddressId);
		json.put(WebServiceTag.TAG_STR_APPOINTMENTDATE, appointmentDate);
		json.put(WebServiceTag.TAG_STR_APPOINTMENTTIME, appointmentTime);
		json.put(WebServiceTag.TAG_STR_REASONOFVISIT, reasonOfVisit);
		json.put(WebServiceTag.TAG_STR_ADDITIONALINFO, additionalInfo);
		post(v, URLS.WEB_SET_BOOKAPPOINTMENT, json, h);
	}

	/**
	 * orderBy travels under TAG_STR_ASC and totalRecord as text; the dates use the FROMDATE/TODATE
	 * keys shared with SetHealthCalcyChartByData, not GetDisplayStepCount's FROM_DATE/TO_DATE.
	 */
	public static void SetChartTrendData(VolleyIntialization v, String customerCode, String parameterId,
			String totalRecord, String orderBy, String templateId, String fromDate, String toDate,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STR_PARAMETER_ID, parameterId);
		json.put(WebServiceTag.TAG_STR_TOTAL_RECORD, totalRecord);
		json.put(WebServiceTag.TAG_STR_ASC, orderBy);
		json.put(WebServiceTag.TAG_TEMPLATEID, templateId);
		json.put(WebServiceTag.TAG_STR_FROMDATE, fromDate);
		json.put(WebServiceTag.TAG_STR_TODATE, toDate);
		post(v, URLS.WEB_GETCHART_TREND_DATA, json, h);
	}

	public static void SetDeleteEmergencyInfo(VolleyIntialization v, String id,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRID, id);
		post(v, URLS.WEB_SETDELETEEMERGENCYINFO, json, h);
	}

	/**
	 * The id goes under the insurance id key that SetInsuranceInfoAdd also uses.
	 */
	public static void SetDeleteInsuranceInfo(VolleyIntialization v, String customerCode, String id,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_INSURANCE_ID, id);
		post(v, URLS.WEB_POST_INSURANCE_DELETE, json, h);
	}

	/**
	 * templateId is an int here and goes out as a JSON number, and parameters is put as a nested
	 * array, not text; GetLabReport sends its template id as a string under the same key.
	 */
	public static void SetDignosis(VolleyIntialization v, String customerCode, int templateId,
			String templateName, String testDate, String doctorName, JSONArray parameters,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_TEMPLATEID, templateId);
		json.put(WebServiceTag.TAG_TEMPLATENAME, templateName);
		json.put(WebServiceTag.TAG_STRTESTDATEE, testDate);
		json.put(WebServiceTag.TAG_DOCTORNAME, doctorName);
		json.put(WebServiceTag.TAG_PARAMETERS, parameters);
		post(v, URLS.WEB_SETDIGNOSIS, json, h);
	}

	/**
	 * name and contactNo go under the relation first-name and relation-mobile keys, the same keys
	 * SetWelcomeDataById uses for its contact fields.
	 */
	public static void SetEmergencyInfo(VolleyIntialization v, String customerCode, String orgId, String id,
			String relation, String name, String contactNo, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ORGID, orgId);
		json.put(WebServiceTag.TAG_STRID, id);
		json.put(WebServiceTag.TAG_STRRELATION, relation);
		json.put(WebServiceTag.TAG_STRRELATIONFNAME, name);
		json.put(WebServiceTag.TAG_STRRELATIONMOBILE, contactNo);
		post(v, URLS.WEB_SETEMERGENCYINFO, json, h);
	}

	/**
	 * Twelve strings; startDate and stopDate go as given, with no check that one comes before the
	 * other.
	 */
	public static void SetFamilyInfo(VolleyIntialization v, String customerCode, String id, String orgId,
			String age, String relation, String ageUnit, String aliveStatus, String medicalCondition,
			String causeOfDeath, String remarks, String startDate, String stopDate,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ID, id);
		json.put(WebServiceTag.TAG_STR_ORG_ID, orgId);
		json.put(WebServiceTag.TAG_STR_AGE, age);
		json.put(WebServiceTag.TAG_STR_RELATION, relation);
		json.put(WebServiceTag.TAG_STR_AGEUNIT, ageUnit);
		json.put(WebServiceTag.TAG_STR_ALIVESTATUS, aliveStatus);
		json.put(WebServiceTag.TAG_STR_MCONDITION, medicalCondition);
		json.put(WebServiceTag.TAG_STR_CAUSEOFDEATH, causeOfDeath);
		json.put(WebServiceTag.TAG_STR_REMARKS, remarks);
		json.put(WebServiceTag.TAG_STR_STARTDATE, startDate);
		json.put(WebServiceTag.TAG_STR_STOPDATE, stopDate);
		post(v, URLS.WEB_SET_SETFAMILYINFO, json, h);
	}

	/**
	 * The new password is sent together with the three identifying values in one body.
	 */
	public static void SetForgotPassword(VolleyIntialization v, String userName, String mobile, String email,
			String password, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRUSERNAME, userName);
		json.put(WebServiceTag.TAG_STRMOBILE, mobile);
		json.put(WebServiceTag.TAG_STREMAIL, email);
		json.put(WebServiceTag.TAG_STRPASSWORD, password);
		post(v, URLS.WEB_SETFORGOTPASSWORD, json, h);
	}

	/**
	 * Posted as JSON like every other route, whatever its URLS constant is named.
	 */
	public static void SetHCProviderDelete(VolleyIntialization v, String customerCode, String id,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ID, id);
		post(v, URLS.WEB_GET_DELETE_PROVIDER_DETAILS, json, h);
	}

	/** The VTwo route, whose answer also carries the goal series. */
	public static void SetHealthCalcyChartByData(VolleyIntialization v, String customerCode,
			String parameterId, String fromDate, String toDate, OnVolleyHandler h) throws JSONException {
		// The date keys match SetChartTrendData's, but here no template, order or record count is
		// sent.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STR_PARAMETER_ID, parameterId);
		json.put(WebServiceTag.TAG_STR_FROMDATE, fromDate);
		json.put(WebServiceTag.TAG_STR_TODATE, toDate);
		post(v, URLS.WEB_GETHEALTHCALCULATORCHART_VTWO, json, h);
	}

	/**
	 * Thirteen strings; the premium alarm date and time use insurance-specific keys, while
	 * isSetAlarm shares the key of the appointment call.
	 */
	public static void SetInsuranceInfoAdd(VolleyIntialization v, String customerCode, String id,
			String insuranceCompany, String planName, String expirationDate, String policyNo,
			String paybackDetails, String nextPremiumDate, String premiumAmount, String frequency,
			String alarmDate, String alarmTime, String isSetAlarm, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_INSURANCE_ID, id);
		json.put(WebServiceTag.TAG_STR_INSURANCE_COMPANY, insuranceCompany);
		json.put(WebServiceTag.TAG_STR_INSURANCE_PLAN_NAME, planName);
		json.put(WebServiceTag.TAG_STR_EXPIRATIONDATE, expirationDate);
		json.put(WebServiceTag.TAG_STR_INSURANCE_POLICYNO, policyNo);
		json.put(WebServiceTag.TAG_STR_PAY_BACK_DETAIL, paybackDetails);
		json.put(WebServiceTag.TAG_STR_NEXT_PREMIUMDATE, nextPremiumDate);
		json.put(WebServiceTag.TAG_STR_PREMIUMAMOUNT, premiumAmount);
		json.put(WebServiceTag.TAG_STR_FREQUENCY, frequency);
		json.put(WebServiceTag.TAG_STR_PREMIUMALARMDATE, alarmDate);
		json.put(WebServiceTag.TAG_STR_PREMIUMALARMTIME, alarmTime);
		json.put(WebServiceTag.TAG_STR_IS_SET_ALARM, isSetAlarm);
		post(v, URLS.WEB_POST_INSURANCE_ADD, json, h);
	}

	/**
	 * All six keys come from the TAG_STR family without an underscore after STR.
	 */
	public static void SetNewPatient(VolleyIntialization v, String firstName, String lastName, String dob,
			String gender, String mobile, String email, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRFIRSTNAME, firstName);
		json.put(WebServiceTag.TAG_STRLASTNAME, lastName);
		json.put(WebServiceTag.TAG_STRDOB, dob);
		json.put(WebServiceTag.TAG_STRGENDER, gender);
		json.put(WebServiceTag.TAG_STRMOBILE, mobile);
		json.put(WebServiceTag.TAG_STREMAIL, email);
		post(v, URLS.WEB_SETNEWPATIENT, json, h);
	}

	/**
	 * Parameters run firstName, facebookId, email, gender, dob, lastName, mobileNo, an order
	 * unlike SetNewPatient's; the keys mix TAG_STR_ names with TAG_STRDOB.
	 */
	public static void SetNewPatientForFB(VolleyIntialization v, String firstName, String facebookId,
			String email, String gender, String dob, String lastName, String mobileNo,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_FIRSTNAME, firstName);
		json.put(WebServiceTag.TAG_STR_FACEBOOKID, facebookId);
		json.put(WebServiceTag.TAG_STR_EMAIL, email);
		json.put(WebServiceTag.TAG_STR_GENDER, gender);
		json.put(WebServiceTag.TAG_STRDOB, dob);
		json.put(WebServiceTag.TAG_STR_LASTNAME, lastName);
		json.put(WebServiceTag.TAG_STR_MOBILE_NO, mobileNo);
		post(v, URLS.WEB_POST_SET_NEWPATIENT_FORFB, json, h);
	}

	/**
	 * Same shape as SetNewPatientForFB, with the Gmail id key in place of the Facebook id key.
	 */
	public static void SetNewPatientForGmail(VolleyIntialization v, String firstName, String gmailId,
			String email, String gender, String dob, String lastName, String mobileNo,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_FIRSTNAME, firstName);
		json.put(WebServiceTag.TAG_STR_GMAILID, gmailId);
		json.put(WebServiceTag.TAG_STR_EMAIL, email);
		json.put(WebServiceTag.TAG_STR_GENDER, gender);
		json.put(WebServiceTag.TAG_STRDOB, dob);
		json.put(WebServiceTag.TAG_STR_LASTNAME, lastName);
		json.put(WebServiceTag.TAG_STR_MOBILE_NO, mobileNo);
		post(v, URLS.WEB_POST_SET_NEWPATIENT_FORGMAIL, json, h);
	}

	public static void SetNotificationStatus(VolleyIntialization v, String userId, String id,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRLGUSERID, userId);
		json.put(WebServiceTag.TAG_STRID, id);
		post(v, URLS.WEB_NOTIFICATIONSTATUS, json, h);
	}

	/**
	 * Mobile and email are both sent; either may be an empty string, and a null one is left out of
	 * the body.
	 */
	public static void SetOTP(VolleyIntialization v, String mobile, String email,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRMOBILE, mobile);
		json.put(WebServiceTag.TAG_STREMAIL, email);
		post(v, URLS.WEB_SETOTP, json, h);
	}

	/**
	 * Ten strings after v, all under TAG_STR keys, with the e-mail under TAG_STREMAILID, not the
	 * TAG_STREMAIL of the sign-up calls.
	 */
	public static void SetPersonalEditProfileById(VolleyIntialization v, String customerCode, String orgId,
			String firstName, String lastName, String postalAddress, String dob, String mobile,
			String bloodGroup, String emailId, String gender, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ORGID, orgId);
		json.put(WebServiceTag.TAG_STRFIRSTNAME, firstName);
		json.put(WebServiceTag.TAG_STRLASTNAME, lastName);
		json.put(WebServiceTag.TAG_STRPOSTALADDRESS, postalAddress);
		json.put(WebServiceTag.TAG_STRDOB, dob);
		json.put(WebServiceTag.TAG_STRMOBILE, mobile);
		json.put(WebServiceTag.TAG_STRBLOODGROUP, bloodGroup);
		json.put(WebServiceTag.TAG_STREMAILID, emailId);
		json.put(WebServiceTag.TAG_STRGENDER, gender);
		post(v, URLS.WEB_SETPERSONAL_EDITPROFILE, json, h);
	}

	/**
	 * byteArrayIn is the picture already turned into text by the caller; it becomes one JSON
	 * string, so a large picture makes a large body, held in memory both as text and as bytes.
	 */
	public static void SetProfileImage(VolleyIntialization v, String customerCode, String byteArrayIn,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_BYTEARRAYIN, byteArrayIn);
		post(v, URLS.WEB_SETPROFILEIMAGE, json, h);
	}

	/** parametersJson is a JSON array text (Gson); it is sent as an array. */
	public static void SetStepCount(VolleyIntialization v, String customerCode, String parametersJson,
			OnVolleyHandler h) throws JSONException {
		// The array text is parsed before post runs, so text that is not a JSON array throws
		// JSONException here, before any popup is shown or pending count raised.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_PARAMETERS, new JSONArray(parametersJson));
		post(v, URLS.WEB_POST_SET_STEPCOUNT, json, h);
	}

	/**
	 * custId goes under TAG_STRLGCUSTID, beside the username and password keys of the login calls.
	 */
	public static void SetUserInformation(VolleyIntialization v, String firstName, String userName,
			String password, String custId, String mobile, String email,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRFIRSTNAME, firstName);
		json.put(WebServiceTag.TAG_STRUSERNAME, userName);
		json.put(WebServiceTag.TAG_STRPASSWORD, password);
		json.put(WebServiceTag.TAG_STRLGCUSTID, custId);
		json.put(WebServiceTag.TAG_STRMOBILE, mobile);
		json.put(WebServiceTag.TAG_STREMAIL, email);
		post(v, URLS.WEB_SETUSERINFORMATION, json, h);
	}

	/** The organisation route, to match the organisation login route. */
	public static void SetUserTokenDetails(VolleyIntialization v, String userId, String deviceId,
			String tokenId, String deviceType, OnVolleyHandler h) throws JSONException {
		// deviceId, tokenId and deviceType are passed through as text; nothing here checks or
		// fills them.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRLGUSERID, userId);
		json.put(WebServiceTag.TAG_DEVICEID, deviceId);
		json.put(WebServiceTag.TAG_TOKENID, tokenId);
		json.put(WebServiceTag.TAG_DEVICETYPE, deviceType);
		post(v, URLS.WEB_SETUSERTOKENID_ORG, json, h);
	}

	public static void SetVaccinationDelete(VolleyIntialization v, String customerCode, String id,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_VACCINATION_ID, id);
		post(v, URLS.WEB_POST_DELETE_VACCINATION, json, h);
	}

	/**
	 * The id goes under the vitals id key that SetAddVitals also uses.
	 */
	public static void SetVitalsDelete(VolleyIntialization v, String customerCode, String id,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_STR_VITALS_ID, id);
		post(v, URLS.WEB_POST_DELETE_VITALS, json, h);
	}

	/**
	 * Twenty strings; the relation fields share keys with SetEmergencyInfo, and the height and
	 * weight units go apart from their values, so the server pairs them.
	 */
	public static void SetWelcomeDataById(VolleyIntialization v, String customerCode, String orgId,
			String firstName, String lastName, String dob, String gender, String bloodGroup, String email,
			String relation, String relationFirstName, String relationMobile, String medicationName,
			String brandName, String medicalCondition, String allergyType, String height, String weight,
			String activityLevel, String heightUnit, String weightUnit,
			OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STR_ORGID, orgId);
		json.put(WebServiceTag.TAG_STRFIRSTNAME, firstName);
		json.put(WebServiceTag.TAG_STRLASTNAME, lastName);
		json.put(WebServiceTag.TAG_STRDOB, dob);
		json.put(WebServiceTag.TAG_STRGENDER, gender);
		json.put(WebServiceTag.TAG_STRBLOODGROUP, bloodGroup);
		json.put(WebServiceTag.TAG_STREMAIL, email);
		json.put(WebServiceTag.TAG_STRRELATION, relation);
		json.put(WebServiceTag.TAG_STRRELATIONFNAME, relationFirstName);
		json.put(WebServiceTag.TAG_STRRELATIONMOBILE, relationMobile);
		json.put(WebServiceTag.TAG_STRMEDICATIONNAME, medicationName);
		json.put(WebServiceTag.TAG_STRBRANDNAME, brandName);
		json.put(WebServiceTag.TAG_STRMEDICALCONDITION, medicalCondition);
		json.put(WebServiceTag.TAG_STRALLERGYTYPE, allergyType);
		json.put(WebServiceTag.TAG_STRHEIGHT, height);
		json.put(WebServiceTag.TAG_STRWEIGHT, weight);
		json.put(WebServiceTag.TAG_STRACTIVITYLEVEL, activityLevel);
		json.put(WebServiceTag.TAG_STRHEIGHTUNIT, heightUnit);
		json.put(WebServiceTag.TAG_STRWEIGHTUNIT, weightUnit);
		post(v, URLS.WEB_SETWELCOMEPROFILEDATA, json, h);
	}

	/**
	 * The parameters take hips before waist, while SetAddGoal takes waist before hips; caller
	 * argument lists cannot be copied between the two.
	 */
	public static void SetbodyDimension(VolleyIntialization v, String customerCode, String height,
			String weight, String hips, String waist, String activityLevel, String orgId, String id,
			String date, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STRHEIGHT, height);
		json.put(WebServiceTag.TAG_STRWEIGHT, weight);
		json.put(WebServiceTag.TAG_STRHIPS, hips);
		json.put(WebServiceTag.TAG_STRWAIST, waist);
		json.put(WebServiceTag.TAG_STRACTIVITYLEVEL, activityLevel);
		json.put(WebServiceTag.TAG_STR_ORGID, orgId);
		json.put(WebServiceTag.TAG_STRID, id);
		json.put(WebServiceTag.TAG_STRDATE, date);
		post(v, URLS.WEB_SETBODYDIMENSION, json, h);
	}

	/**
	 * Sends the customer code, test date, username and mail address under the keys the report
	 * calls use.
	 */
	public static void ShareReport(VolleyIntialization v, String customerCode, String testDate,
			String userName, String mailTo, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STRCUSTOMERCODE, customerCode);
		json.put(WebServiceTag.TAG_STRTESTDATEE, testDate);
		json.put(WebServiceTag.TAG_STRUSERNAME, userName);
		json.put(WebServiceTag.TAG_STR_MAIL_TO, mailTo);
		post(v, URLS.WEB_SHAREREPORT, json, h);
	}

	/**
	 * smileyRate is text, in whatever scale the caller sends.
	 */
	public static void sendFeedback(VolleyIntialization v, String customerCode, String smileyRate,
			String thoughts, OnVolleyHandler h) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_STR_CUSTOMER_CODE, customerCode);
		json.put(WebServiceTag.TAG_SMILEY, smileyRate);
		json.put(WebServiceTag.TAG_THOUGHT, thoughts);
		post(v, URLS.WEB_SEND_FEEDBACK, json, h);
	}

	/** Home-visit request, mailed to the clinic; preferredTime2 may be empty. */
	public static void BookHomeVisit(VolleyIntialization v, String name, String mobile, String email,
			String address, String city, String preferredTime1, String preferredTime2,
			OnVolleyHandler h) throws JSONException {
		// Uses the plain TAG_ keys and TAG_MOBILe; an empty preferredTime2 is still sent as "",
		// and only a null one drops its key.
		JSONObject json = new JSONObject();
		json.put(WebServiceTag.TAG_NAME, name);
		json.put(WebServiceTag.TAG_MOBILe, mobile);
		json.put(WebServiceTag.TAG_EMAIL, email);
		json.put(WebServiceTag.TAG_ADDRESS, address);
		json.put(WebServiceTag.TAG_CITY, city);
		json.put(WebServiceTag.TAG_PRE_TIME1, preferredTime1);
		json.put(WebServiceTag.TAG_PRE_TIME2, preferredTime2);
		post(v, URLS.WEB_BOOK_HOME_EMAIL_SEND, json, h);
	}
	/**
	 * Posts the JSON body to url. The popup settings are read when the request starts, so a later
	 * setShowAndDismissPopup on the same object does not change a request already on its way. The
	 * popup is closed before the handler runs, so the handler may start the next request. A popup
	 * left open for a follow-up request is closed after the handler when the activity has no
	 * request left on its way, as when an error or a Fail answer brings no follow-up.
	 */
	private static void post(final VolleyIntialization v, String url, JSONObject json, final OnVolleyHandler h) {
		// Copied into a final local that both listeners close over; reading v.mIsDismissPopup
		// inside them would pick up whatever the object holds when the answer arrives.
		final boolean isDismissPopup = v.mIsDismissPopup;
		// Serialized once here, so later changes to the caller's json object never reach the
		// request, and getBody returns the bytes of this same text on each call.
		final String body = json.toString();

		// Volley delivers both listeners on the main thread, after the request has left the queue.
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Lowered before any popup step, so a follow-up started by the handler counts up
				// from here: request A (show, no dismiss) makes the count 1, here it drops to 0,
				// the handler's request B raises it to 1, and the check below sees 1 and leaves
				// the popup for B.
				v.countPending(-1);
				if (isDismissPopup) {
					// Closing before the handler lets a handler that starts a request with the
					// default settings show a fresh popup, since dismissPopup leaves sDialog null
					// and showPopup builds a new one.
					v.dismissPopup();
				}
				h.onVollySuccess(response);
				// countPending(0) reads the count without changing it; 0 means no request of this
				// activity is still on its way, so a popup kept open for a follow-up that never
				// started is closed.
				if (!isDismissPopup && v.countPending(0) == 0) {
					v.dismissPopup();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Mirrors onResponse step for step, so an error frees the count and the popup
				// exactly as an answer does.
				v.countPending(-1);
				if (isDismissPopup) {
					v.dismissPopup();
				}
				// The handler gets text, never the VolleyError itself; the status and type of
				// failure show only through the wording getErrorText picks.
				h.onVollyError(getErrorText(error));
				if (!isDismissPopup && v.countPending(0) == 0) {
					v.dismissPopup();
				}
			}
		}) {
			@Override
			public String getBodyContentType() {
				// Declares the body as JSON in UTF-8, matching the bytes getBody produces.
				return "application/json; charset=utf-8";
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				try {
					// UTF-8 is a charset every Java platform must support; the catch exists only
					// because getBytes(String) declares the checked exception.
					return body.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					return body.getBytes();
				}
			}

			// Reads the answer as UTF-8 when the server names no charset (Volley would assume
			// ISO-8859-1).
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				String parsed;
				try {
					// parseCharset returns the charset named in the Content-Type header, else the
					// "UTF-8" default given here; a header of "application/json; charset=utf-16"
					// decodes as UTF-16.
					parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					parsed = new String(response.data);
				}
				// Cache headers are attached as Volley expects, but with caching turned off below,
				// nothing from this answer is stored.
				return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
			}
		};
		// 30 000 ms per attempt and 0 retries: each POST goes out once, so Volley never repeats a
		// slow save, and the backoff multiplier has no effect.
		request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Turns off Volley's response cache for this request, so every call goes to the network.
		request.setShouldCache(false);

		// The popup is shown before the request is queued; with showing off, a popup left by an
		// earlier request of the same activity stays as it is.
		if (v.mIsShowPopup) {
			v.showPopup();
		}
		// Raised before the request is queued, so each listener's -1 pairs with this +1.
		v.countPending(1);
		// Uses the static queue made by the first VolleyIntialization from the application
		// context, so it outlives any single activity.
		VolleyIntialization.sRequestQueue.add(request);
	}

	/**
	 * The server's answer body if it sent one, else the error's own message, else a short text
	 * naming what went wrong (HTTP status, timeout, or no connection).
	 */
	private static String getErrorText(VolleyError error) {
		// networkResponse is set when the server answered with an HTTP error status, and is null
		// for timeouts and connection failures.
		NetworkResponse response = error.networkResponse;
		// A body wins over everything else and is decoded as UTF-8, whatever charset the server
		// named; an empty body of length 0 falls through to the message.
		if (response != null && response.data != null && response.data.length > 0) {
			try {
				return new String(response.data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return new String(response.data);
			}
		}
		// Second choice is Volley's message, which for an error built from an exception carries
		// that exception's text.
		if (error.getMessage() != null && error.getMessage().length() > 0) {
			return error.getMessage();
		}
		// Reached only for an answer with no body and no message; status 503, for example, gives
		// "The server answered with HTTP status 503."
		if (response != null) {
			return "The server answered with HTTP status " + response.statusCode + ".";
		}
		// A TimeoutError carries no response and, when made without a cause, no message, so it
		// lands here.
		if (error instanceof TimeoutError) {
			return "The server did not answer in time.";
		}
		// Any other error with no body, no message and no status, such as a connection failure
		// without a message, gets this text.
		return "Could not reach the server.";
	}

}
