/*
 * Serves as the single top-level object that Gson fills from a service JSON response: status and
 * error text, login credentials, a page count, and one typed list per result key. A caller reads
 * only the list whose key its request returns, and the rest stay empty. Every list is created in
 * its field initializer and Gson builds the object through the implicit no-argument constructor,
 * so a key absent from the response leaves an empty list, while an explicit JSON null replaces it
 * with null. Several keys share an element type but go to separate fields, keeping those results
 * apart.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Model_Main {

    /**
     * Status and ErrorText arrive as plain strings; nothing here interprets them.
     */
    @SerializedName("Status")
    public String Status;

    @SerializedName("ErrorText")
    public String ErrorText;

    /**
     * Java field names differ from the JSON keys, so renaming a field does not change parsing, but
     * editing an annotation value changes which key is read.
     */
    @SerializedName("UserName")
    public String mUsername;

    @SerializedName("Password")
    public String mPassword;

    /**
     * An int, so it stays 0 when the response has no PageCount key.
     */
    @SerializedName("PageCount")
    public int PageCount;

    /**
     * SetOTPResult, like the other list keys below, must arrive as a JSON array; an object in its
     * place makes Gson throw while parsing the whole response.
     */
    @SerializedName("SetOTPResult")
    public ArrayList<Model_OTP> mListOTP =new ArrayList<>();

    @SerializedName("SetNewPatientResult")
    public ArrayList<Model_NewPatient> mListPatient =new ArrayList<>();

    @SerializedName("SetUserInformationResult")
    public ArrayList<Model_UserInformation> mListUserInformation =new ArrayList<>();

    @SerializedName("GetPatientInformationByMobileOReMAILORUserNameResult")
    public ArrayList<Model_GetPatientInformation> mListPatientInfo =new ArrayList<>();

    @SerializedName("SetForgotPasswordResult")
    public ArrayList<Model_ForgotPassResult> mListForgotPass =new ArrayList<>();

    @SerializedName("SetPasswordDetailResult")
    public ArrayList<Model_ChangePassword> mListChnagePassword =new ArrayList<>();

    /**
     * Both validation keys decode into Model_User; this list takes GetValidateUserResult and the
     * next takes GetValidateUserOrgenization, so a caller must read the one matching its request.
     */
    @SerializedName("GetValidateUserResult")
    public ArrayList<Model_User> mListUserHconnect =new ArrayList<>();

    @SerializedName("GetValidateUserOrgenization")
    public ArrayList<Model_User> mListUserClientApp =new ArrayList<>();

    @SerializedName("GetPersonalProfileByCustomerCodeResult")
    public ArrayList<Model_GetPersonlProfile> mListProfile =new ArrayList<>();

    @SerializedName("SetPersonalProfileByIdResult")
    public ArrayList<Model_SetpersonalProfile> mListSetProfile =new ArrayList<>();

    @SerializedName("GetEmergencyInfoByPatientIdResult")
    public ArrayList<Model_EMCInfoByPatient> mListEMC =new ArrayList<>();

    @SerializedName("GetDignosisInfoByPatientIdResult")
    public ArrayList<Model_GetDignosisInfoByPatient> mListDignosis =new ArrayList<>();

    @SerializedName("GetMedicalConditionInfoByPatientIdResult")
    public ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition =new ArrayList<>();

    @SerializedName("GetPatientAllergyInfoByCustomercodeResult")
    public ArrayList<Model_GetPatientAllergyInfo> mListAllergy =new ArrayList<>();

    @SerializedName("SetEmergencyInfoResult")
    public ArrayList<Model_SetEmergencyInfo> mListEmcInfo =new ArrayList<>();

    @SerializedName("GetMedicationNameResult")
    public ArrayList<Model_MedicationName> mListMedicationName =new ArrayList<>();

    @SerializedName("GetDignosisCodeAndNameResult")
    public ArrayList<Model_MedicationType> mListMedicationType =new ArrayList<>();

    @SerializedName("GetBodyDimensionInfoByPatientIdResult")
    public ArrayList<Model_GetBodyDimension> mListBodyDimension =new ArrayList<>();

    @SerializedName("GetTestDateByCustomercodeResult")
    public ArrayList<Model_GetTestDate> mListDate =new ArrayList<>();

    /**
     * Model_GetTestInformation rows arrive either under GetTestInformationByTestDateResult here or
     * under GetLastTestInformationByTestDateResult in mListReportLastRecord.
     */
    @SerializedName("GetTestInformationByTestDateResult")
    public ArrayList<Model_GetTestInformation> mListInfo =new ArrayList<>();

    @SerializedName("GetTemplateParameterValueByTemplateIdResult")
    public ArrayList<Model_GetLabReport> mListLabReport =new ArrayList<>();

    @SerializedName("GetHealthTipsByTitleResult")
    public ArrayList<Model_GetHealthTips> mListHealthTips =new ArrayList<>();

    @SerializedName("GetBannerImagesForMobileResult")
    public ArrayList<Model_banner> mListBanners =new ArrayList<>();

    @SerializedName("GetReadNotificationListByIdResult")
    public ArrayList<Model_Notification> mListNotification =new ArrayList<>();

    @SerializedName("GetUnReadNotificationCountResult")
    public ArrayList<Model_GetTopMessage> mListTopMessage =new ArrayList<>();

    @SerializedName("SetBodyDimensionResult")
    public ArrayList<Model_SetBodyDimension> mListBody =new ArrayList<>();

    @SerializedName("GetLastTestInformationByTestDateResult")
    public ArrayList<Model_GetTestInformation> mListReportLastRecord =new ArrayList<>();

    @SerializedName("GetFieldForShowChartDataResult")
    public ArrayList<Model_GetTrendChart> mListChartResult =new ArrayList<>();

    /**
     * Unlike the other result fields this is a single object, not a list; it starts as a new
     * Model_GetHealthNewTip, so an absent GetNewTip key still leaves a non-null object.
     */
    @SerializedName("GetNewTip")
    public Model_GetHealthNewTip modelGetHealthNewTip = new Model_GetHealthNewTip();

    @SerializedName("SetPersonalMedicalInfoByIdResult")
    public ArrayList<Model_WelcomeChange> mListWelcomeChangeRecord =new ArrayList<>();

    /**
     * Appointment, GetUpcomingAppointments and GetPastAppointments all hold Model_Appointment rows
     * in three separate lists, so the same record type is read from whichever key the call
     * returned.
     */
    @SerializedName("Appointment")
    public ArrayList<Model_Appointment> mListAppointments = new ArrayList<>();

    @SerializedName("GetUpcomingAppointments")
    public ArrayList<Model_Appointment> mListUpcomingAppointments = new ArrayList<>();

    @SerializedName("GetPastAppointments")
    public ArrayList<Model_Appointment> mListPastAppointments = new ArrayList<>();

    @SerializedName("CalculatorDate")
    public ArrayList<Model_HealthCalculatorDate> mListCalculatorDate =new ArrayList<>();

    @SerializedName("GetHealthCalclatorInformationByDate")
    public ArrayList<Model_HealthCalculatorValue> mListGetTestInformationByTestDate =new ArrayList<>();

    /**
     * FieldForShowHealthCalculator and FieldForShowSetGoal both decode into Model_HealthCalcyChart
     * but are kept in distinct lists.
     */
    @SerializedName("FieldForShowHealthCalculator")
    public ArrayList<Model_HealthCalcyChart> mListHealthCalculatorChart =new ArrayList<>();

    @SerializedName("FieldForShowSetGoal")
    public ArrayList<Model_HealthCalcyChart> mListSetGoalChart =new ArrayList<>();

    @SerializedName("GetServicesByHospitalId")
    public ArrayList<Model_GetDocumentCategory> mListDocumentCategory =new ArrayList<>();

    @SerializedName("GetDisplayDocumentList")
    public ArrayList<Model_GetDocumentDisplayList> mListDisplayDocumentList =new ArrayList<>();

    @SerializedName("GetDisplayInsuranceList")
    public ArrayList<Model_GetInsuranceData> mListInsuranceList =new ArrayList<>();

    @SerializedName("SetMainVitalResult")
    public ArrayList<Model_GetVitals> mListSetVitals =new ArrayList<>();

    @SerializedName("SetVaccinationResult")
    public ArrayList<Model_GetVaccination> mListSetVaccination =new ArrayList<>();

    @SerializedName("DisplayMyProvider")
    public ArrayList<Model_DisplayMyProvider> mListHCProvider =new ArrayList<>();

    @SerializedName("SetCustomerWiseReportList")
    public ArrayList<Model_GetCustomerWiseReport> mListSetCustomerWiseReportList =new ArrayList<>();

    @SerializedName("SetSerTemplateList")
    public ArrayList<Model_GetCustomerWiseReportById> mListSetSerTemplateList =new ArrayList<>();

    @SerializedName("GetPatientAllergyInfoForDropdown")
    public ArrayList<Model_GetAllergy> mListAllergyDropdown =new ArrayList<>();

    /**
     * Doctor and hospital dashboard results share Model_DoctorHospitalSearch but stay in separate
     * lists keyed by GetDashboardForDoctor and GetDashboardForHospital.
     */
    @SerializedName("GetDashboardForDoctor")
    public ArrayList<Model_DoctorHospitalSearch> mListDoctorSearch =new ArrayList<>();

    @SerializedName("GetDashboardForHospital")
    public ArrayList<Model_DoctorHospitalSearch> mListHospitalSearch =new ArrayList<>();

    @SerializedName("GetSpecializationList")
    public ArrayList<Model_GetSpecialization> mListSpecialization =new ArrayList<>();

    @SerializedName("GetDoctorBySpecializationId")
    public ArrayList<Model_GetDoctor> mListDoctor =new ArrayList<>();

    @SerializedName("GetDoctorAddressByDoctorId")
    public ArrayList<Model_GetOrganizationName> mListOrganization =new ArrayList<>();

    @SerializedName("GetDoctorScheduleForAddressDayWise")
    public ArrayList<Model_GetDoctorSchedule> mListDoctorSlot =new ArrayList<>();

    @SerializedName("GetBookData")
    public ArrayList<Model_GetBookData> mListBookData =new ArrayList<>();

    /**
     * Named getHealthArticleByTitleResult but filled from the GetHealthTipsByArticleResult key.
     */
    @SerializedName("GetHealthTipsByArticleResult")
    public ArrayList<Model_GetArticle> getHealthArticleByTitleResult =new ArrayList<>();

    @SerializedName("GetSetFamilyHistory")
    public ArrayList<Model_FamilyHistory> mListFamilyHistory = new ArrayList<>();

    /**
     * Each StepCount entry is a Model_Parameters, whose private fields Gson still fills by
     * reflection.
     */
    @SerializedName("StepCount")
    public ArrayList<Model_Parameters> mListStepCount = new ArrayList<>();

    @SerializedName("DisplayHealthCareExpenseResult")
    public ArrayList<Model_Expenses> mListExpenses = new ArrayList<>();

    @SerializedName("HealthCareExpenseChartResult")
    public ArrayList<Model_ExpenseChart> mListExpensesChart = new ArrayList<>();

    @SerializedName("GetFamilyAccount")
    public ArrayList<Model_FamilyAccount> mListFamilyAccount = new ArrayList<>();

    @SerializedName("BlogLink")
    public ArrayList<Model_Blog> mListBlogLink = new ArrayList<>();

    /**
     * A new response key needs its own annotated field here, since Gson skips keys that match no
     * field.
     */
    @SerializedName("GetQuestionnaireResult")
    public ArrayList<Model_Questionnaire> mListQuestionnaireResult = new ArrayList<>();

}
