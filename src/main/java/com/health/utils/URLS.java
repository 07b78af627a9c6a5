/*
 * Holds the server endpoint addresses the app calls, as public string constants with no methods or
 * mutable state. One root value ends in a slash, and each endpoint constant appends an
 * api/controller/action path to it. Related actions share a controller segment, so the groups here
 * follow the server's layout rather than the app's screens. The constant names only loosely track
 * the paths, so the string text, not the name, decides which server action is reached.
 */
package com.health.utils;

/**
 * Every field is public static final and set from a constant string expression, so the compiler
 * copies the values into any class that reads them; after editing a value here, recompile the
 * classes that use it too, or they keep the old text.
 */
public class URLS {

    /**
     * Already ends in the api/ segment, unlike URL, and no constant in this class is built from
     * it; appending one of the api/-prefixed paths used below to this root would repeat that
     * segment, ending in api/api/OTP/SetOTPVTwo for example.
     */
    public static final String WEB_URL = "https://www.portal.example:8063/api/";

    /**
     * Root for every endpoint constant that follows. Its trailing slash pairs with paths that
     * start with api/ and have no leading slash, so URL + "api/OTP/SetOTPVTwo" gives the root,
     * then api/OTP/SetOTPVTwo, with exactly one separator; dropping the slash here or adding one
     * to a path changes the joined address.
     */
    public static final String URL = "https://www.portal.example:8063/";
    /**
     * WEB_LOGIN targets its own controller, separate from the three ValidateUser login constants
     * that follow; those three are the unsuffixed, VTwo and Vthree actions, distinct server paths
     * kept side by side.
     */
    public static final String WEB_LOGIN = URL + "api/ValidateUserOrgenization/GetValidateUserOrgenization";
    public static final String WEB_LOGIN_HCONNECT = URL + "api/ValidateUser/GetValidateUser";
    public static final String WEB_LOGIN_HCONNECT_V_TWO = URL + "api/ValidateUser/GetValidateUserVtwo";
    public static final String WEB_GetPatientInformationByMobileOReMAILORUserName = URL + "api/PatientInformationByMobileOReMAILORUserName/getPatientInformationByMobileOReMAILORUserName";
    public static final String WEB_GET_VALIDATEUSER_VTHREE = URL + "api/ValidateUser/GetValidateUserVthree";
    /**
     * Version suffixes are plain path text: this constant and the three new-patient constants
     * address only the VTwo actions, while WEB_GET_VALIDATEUSER_VTHREE uses the casing Vthree;
     * strings are sent exactly as written, so retyping a suffix with other casing produces a
     * different path.
     */
    public static final String WEB_SETOTP = URL + "api/OTP/SetOTPVTwo";
    public static final String WEB_SETNEWPATIENT = URL + "api/NewPatient/SetNewPatientVTwo";
    public static final String WEB_POST_SET_NEWPATIENT_FORGMAIL = URL + "api/NewPatient/SetNewPatientForGmailVTwo";
    public static final String WEB_POST_SET_NEWPATIENT_FORFB = URL + "api/NewPatient/SetNewPatientForFBVTwo";
    public static final String WEB_CHANGEPASSWORD = URL + "api/PasswordDetail/SetPasswordDetail";
    public static final String WEB_SETPERSONAL_EDITPROFILE = URL + "api/PersonalProfileById/SetPersonalProfileByIdNew";
    public static final String WEB_GETBODYDIMENSIONINFO = URL + "api/BodyDimensionInfoByPatientId/GetBodyDimensionInfoByPatientIdNew";
    public static final String WEB_GETBODYDIMENSIONINFOBYDATE = URL + "api/BodyDimensionByDate/GetBodyDimensionByDate";
    public static final String WEB_SETBODYDIMENSION = URL + "api/BodyDimension/SetBodyDimension";
    public static final String WEB_SETDELETEBODYDIMENSION = URL + "api/DeleteBodyDimensionInfoById/SetDeleteBodyDimensionInfoById";
    public static final String WEB_SETDELETEEMERGENCYINFO = URL + "api/DeleteEmergencyInfoByPatientId/SetDeleteEmergencyInfoByPatientId";
    public static final String WEB_SETUSERINFORMATION = URL + "api/UserInformation/SetUserInformation";
    public static final String WEB_GETPERSONALPROFILE = URL + "api/PersonalProfileByCustomerCode/GetPersonalProfileByCustomerCode";
    public static final String WEB_GETPERSONALPROFILE_VTWO = URL + "api/PersonalProfileByCustomerCode/GetPersonalProfileByCustomerCodeVTwo";
    public static final String WEB_GETTOPMESSAGE = URL + "api/UnReadNotificationCount/GetUnReadNotificationCount";
    public static final String WEB_GETTESTDATE = URL + "api/TestDateByCustomercode/GetTestDateByCustomercode";
    public static final String WEB_GETTESTINFORMATIONDATE = URL + "api/TestInformationByTestDate/GetTestInformationByTestDate";
    public static final String WEB_GETLABREPORT = URL + "api/TemplateParameterValueByTemplateId/GetTemplateParameterValueByTemplateId";
    public static final String WEB_SETFORGOTPASSWORD = URL + "api/ForgotPassword/SetForgotPassword";
    public static final String WEB_SETEMERGENCYINFO = URL + "api/EmergencyInfo/SetEmergencyInfo";
    /**
     * WEB_SHAREREPORT, WEB_GET_SHARE_SUMMARY_RECORDS and WEB_GET_SHARE_EMERGENCY_RECORDS share the
     * ShareHealthRecords controller and differ only in the action segment.
     */
    public static final String WEB_SHAREREPORT = URL + "api/ShareHealthRecords/GetShareHealthRecords";
    public static final String WEB_SETDIGNOSIS = URL + "api/Dignosis/SetDignosis";
    public static final String WEB_GETDIGNOSISINFO = URL + "api/DignosisInfoByPatientId/GetDignosisInfoByPatientId";
    public static final String WEB_GET_CATEGORY_DOCUMENT = URL + "api/Template/DisplayTemplate";
    public static final String WEB_GET_DISPLAY_DOCUMENT = URL + "api/DisplayDocument/GetDisplayDocument";
    /**
     * The name prefix (WEB_GET, WEB_POST, WEB_SET or none) does not consistently follow the action
     * text: this constant points at SetAddDocument, and later WEB_GET_DELETE_PROVIDER_DETAILS and
     * WEB_GET_SAVEQUESTIONNAIRE_DATA point at delete and save actions, so read the path to learn
     * which action is called.
     */
    public static final String WEB_GET_ADD_DOCUMENT = URL + "api/AddDocument/SetAddDocument";
    public static final String WEB_GET_SHARE_DOCUMENT = URL + "api/DocumentShare/GetDocumentShare";
    public static final String WEB_GET_SHARE_SUMMARY_RECORDS = URL + "api/ShareHealthRecords/GetSharePatientSummaryRecords";
    public static final String WEB_GET_SHARE_EMERGENCY_RECORDS = URL + "api/ShareHealthRecords/GetShareEmergencyRecords";
    public static final String WEB_POST_DELETE_FAMILYINFO = URL + "api/Family/DeleteFamilyInfo";
    /**
     * Goal setting sits under the HealthCalcultorGraph controller, the same segment used by
     * WEB_GETHEALTHCALCULATORCHART and its VTwo variant further down.
     */
    public static final String WEB_POST_SETADD_GOAL = URL + "api/HealthCalcultorGraph/SetAddGoal";
    public static final String WEB_POST_ADD_VACCINATION = URL + "api/Vaccination/SetVaccination";
    public static final String WEB_POST_ADD_VITALS = URL + "api/MainVital/SetMainVital";
    public static final String WEB_POST_DELETE_VACCINATION = URL + "api/Vaccination/DeleteVaccination";
    public static final String WEB_POST_DELETE_VITALS = URL + "api/MainVital/DeleteMainVital";
    public static final String WEB_GETMEDICATIONNAME = URL + "api/MedicationName/GetMedicationName";
    public static final String WEB_GET_FAMILYACCOUNT_LOGININFO = URL + "api/Family/GetFamilyAccountLoginInfo";
    public static final String WEB_SET_SETFAMILYINFO = URL + "api/Family/SetFamilyInfo";
    public static final String WEB_GET_APPOINTMENT = URL + "api/GetAppointments/GetAppointmentsDetails";
    /**
     * Where a plain and a VTwo constant coexist, as with these appointment lists and the
     * add/update appointment pair below, both paths remain addressable; removing either constant
     * stops only the classes that reference it from compiling.
     */
    public static final String WEB_GET_APPOINTMENT_VERSION2 = URL + "api/GetAppointments/GetAppointmentsDetailsVTwo";
    public static final String WEB_DELETE_APPOINTMENT = URL + "api/DelAppointment/DelAppointmentDetails";
    public static final String WEB_SET_BOOKAPPOINTMENT = URL + "api/BookAppointment/SetBookAppointment";
    public static final String WEB_BOOK_HOME_EMAIL_SEND = URL + "api/HomeVisit/HomeVisitMail";
    public static final String WEB_SET_APPOINTMENT_ADD_UPDATE = URL + "api/SetAppointment/AddUpdateAppointmentDetails";
    public static final String WEB_SET_APPOINTMENT_ADD_UPDATE_VERSION2 = URL + "api/SetAppointment/AddUpdateAppointmentDetailsVTwo";
    public static final String WEB_GET_SPECIALIZATIONID = URL + "api/BookAppointment/GetSpecializationId";
    public static final String WEB_GETMEDICALCONDITIONTYPE = URL + "api/DignosisCodeAndName/GetDignosisCodeAndName";
    public static final String WEB_GETCHART_TREND_DATA = URL + "api/GetFieldForShowChartData/GetValuebyFieldId";
    public static final String WEB_GET_DOCTORBY_SPECIALIZATIONID_VTWO = URL + "api/BookAppointment/GetDoctorBySpecializationIdVTwo";
    public static final String WEB_GET_DOCOR_SCHEDULESLOT = URL + "api/BookAppointment/GetDocorScheduleSlot";
    /**
     * ValidateUser hosts more than login: hospital and doctor search, the questionnaire fetch and
     * save, feedback, banner images, the blog link and the combined add-family-account call all
     * sit on that controller.
     */
    public static final String WEB_GET_HOSPITAL_SEARCH = URL + "api/ValidateUser/HospitalSearch";
    public static final String WEB_GETHEALTHTIPS = URL + "api/HealthTipsByTitle/GetHealthTipsByTitle";
    public static final String WEB_GET_HEALTHARTICLES_BYTITLE = URL + "api/HealthTipsByTitle/GetHealthArticlesByTitle";
    public static final String WEB_GET_DOCTOR_SEARCH = URL + "api/ValidateUser/DoctorSearch";
    public static final String WEB_GET_DOCTORADDRESS_BYDOCTORID = URL + "api/BookAppointment/GetDoctorAddressByDoctorId";
    public static final String WEB_GET_ALLERGY_TYPE = URL + "api/PatientAllergyInfo/GetAllergyInfoforDropDown";
    public static final String WEB_DELETEALLERGY = URL + "api/DeletePatientAllergyInfoById/SetDeletePatientAllergyInfoById";
    /**
     * WEB_DELETEMEDICATION targets DeleteMedicalConditionInfoById and WEB_DELETEMEDICALCONDITION
     * targets DeleteDignosisInfoById; the VTwo pair further down keeps the same mapping, so match
     * on the path when choosing which one to use.
     */
    public static final String WEB_DELETEMEDICATION = URL + "api/DeleteMedicalConditionInfoById/SetDeleteMedicalConditionInfoById";
    public static final String WEB_DELETEMEDICALCONDITION = URL + "api/DeleteDignosisInfoById/SetDeleteDignosisInfoById";
    public static final String WEB_GETNOTIFICATIONLIST = URL + "api/ReadNotificationListById/GetReadNotificationListById";
    public static final String WEB_DELETENOTIFICATION = URL + "api/DeleteNotificationById/SetDeleteNotificationById";
    public static final String WEB_NOTIFICATIONSTATUS = URL + "api/NotificationStatus/SetNotificationStatus";
    public static final String WEB_GETPDFURL = URL + "api/PDFURL/GetPDFURLByPatientId";
    public static final String WEB_GETHEALTHCALCULATORCHART = URL + "api/HealthCalcultorGraph/HealthCalcultorGraph";
    public static final String WEB_GETHEALTHCALCULATORCHART_VTWO = URL + "api/HealthCalcultorGraph/HealthCalcultorGraphVTwo";
    public static final String WEB_GET_DISPLAY_VACCINATION = URL + "api/Vaccination/DisplayVaccination";
    public static final String WEB_SETADDHEALTHINFO = URL + "api/AddHealthInformation/SetAddHealthInformation";
    public static final String WEB_SETADDHEALTHINFO_VTWO = URL + "api/AddHealthInformation/SetAddHealthInformationVTwo";
    /**
     * The step-count display and save actions sit under the Dignosis controller, the same segment
     * as WEB_SETDIGNOSIS, not under a controller of their own.
     */
    public static final String WEB_GET_DISPLAY_STEPCOUNT = URL + "api/Dignosis/DisplayStepCount";
    public static final String WEB_POST_SET_STEPCOUNT = URL + "api/Dignosis/SetStepCount";
    public static final String WEB_GET_DISPLAY_VITALS = URL + "api/MainVital/DisplayMainVital";
    public static final String WEB_GET_GRAPH_VITALS = URL + "api/MainVital/DisplayGraphMainVital";
    public static final String WEB_GET_DISPLAY_MYPROVIDER = URL + "api/MyProvider/DisplayMyProvider";
    public static final String WEB_GET_DELETE_PROVIDER_DETAILS = URL + "api/MyProvider/DeleteProviderDetails";
    /**
     * Healthcare expense display, chart, add/update and delete all live under the Medication
     * controller rather than a separate expense segment.
     */
    public static final String WEB_GET_DISPLAY_HEALTHCARE_EXPENSE = URL + "api/Medication/DisplayHealthcareExpense";
    public static final String WEB_GET_DISPLAY_HEALTHCARE_EXPENSECHART = URL + "api/Medication/DisplayHealthcareExpenseChart";
    public static final String WEB_GET_DISPLAYFAMILYHISTORY = URL + "api/Family/GetDisplayFamilyHistory";
    public static final String WEB_POST_ADDUPDATE_PROVIDER_DETAILS = URL + "api/MyProvider/AddUpdateProviderDetails";
    public static final String WEB_POST_ADDUPDATE_HEALTHCARE_EXPENSE = URL + "api/Medication/AddUpdateHealthcareExpense";
    public static final String WEB_POST_DELETE_HEALTHCARE_EXPENSE = URL + "api/Medication/DeleteHealthcareExpenseDetails";
    public static final String WEB_POST_INSURANCE_ADD = URL + "api/Insurance/SetAddInsurance";
    /**
     * Adding and deleting insurance use two different controllers, Insurance and DeleteInsurance,
     * so a change to one path does not carry over to the other.
     */
    public static final String WEB_POST_INSURANCE_DELETE = URL + "api/DeleteInsurance/DelInsuranceDetails";
    public static final String WEB_GET_QUESTIONNAIRE = URL + "api/ValidateUser/GetQuestionnaire";
    public static final String WEB_GET_SAVEQUESTIONNAIRE_DATA = URL + "api/ValidateUser/SaveQuestionnaireData";
    /**
     * Each of these three delete variants differs from its earlier counterpart only by the VTwo
     * suffix on the action segment; controller segments are unchanged.
     */
    public static final String WEB_DELETEMEDICATION_VTWO = URL + "api/DeleteMedicalConditionInfoById/SetDeleteMedicalConditionInfoByIdVTwo";
    public static final String WEB_DELETEMEDICALCONDITION_VTWO = URL + "api/DeleteDignosisInfoById/SetDeleteDignosisInfoByIdVTwo";
    public static final String WEB_DELETEALLERGY_VTWO = URL + "api/DeletePatientAllergyInfoById/SetDeletePatientAllergyInfoByIdVTwo";
    public static final String WEB_SEND_FEEDBACK = URL + "api/ValidateUser/SetPatientFeedBackInfo";
    /**
     * Both report-list constants share the CustomerWiseReportList controller; the dynamic-data one
     * repeats the controller name as its action.
     */
    public static final String WEB_GET_OTHER_REPORTDYNAMIC_DATA = URL + "api/CustomerWiseReportList/CustomerWiseReportList";
    public static final String WEB_GET_OTHER_REPORTTEMPLATE_DATA = URL + "api/CustomerWiseReportList/TemplateList";
    public static final String WEB_GET_BANNER = URL + "api/ValidateUser/GetBannerImagesForMobile";
    public static final String WEB_GET_BLOGLINK = URL + "api/ValidateUser/BlogLinkVTwo";
    public static final String WEB_SETWELCOMEPROFILEDATA = URL + "api/PersonalMedicalInfo/SetWelcomeInfoById";
    public static final String WEB_SETPROFILEIMAGE = URL + "api/ProfileImageUploadById/SetProfileImage";
    public static final String WEB_SETUSERTOKENID = URL + "api/UserTokenId/SetUserTokenId";
    /**
     * Token registration uses two separate controllers, UserTokenId and UserTokenIdOrg, each with
     * a matching action name, so the two constants are not interchangeable.
     */
    public static final String WEB_SETUSERTOKENID_ORG = URL + "api/UserTokenIdOrg/SetUserTokenIdOrg";
    public static final String WEB_GET_FAMILYMEMBER_ACCOUNT = URL + "api/Family/GetFamilyMemberAccount";
    public static final String WEB_GET_ADDFAMILYACCOUNT_AND_VALIDATEUSER = URL + "api/ValidateUser/AddFamilyAccountAndValidateUser";
    /**
     * Unsuffixed doctor-by-specialization path; WEB_GET_DOCTORBY_SPECIALIZATIONID_VTWO, declared
     * earlier, is a separate action on the same BookAppointment controller.
     */
    public static final String WEB_GET_DOCTORBY_SPECIALIZATIONID = URL + "api/BookAppointment/GetDoctorBySpecializationId";

}
