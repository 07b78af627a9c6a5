/*
 * Collects the text keys that web service requests and responses use, as public static final
 * String constants, so other classes can refer to a field by name instead of repeating the
 * literal. There are no methods, no mutable state and no call order; the class only holds values.
 * Each value is a compile-time constant, so Java copies the literal into every class that reads
 * it, and changing a value takes effect only once those classes are recompiled too. Several values
 * appear under more than one name or differ only in letter case.
 */
package com.health.volly;

/**
 * Description: This class contains the key names used by the web service requests and responses
 */
public class WebServiceTag {

    /**
     * The string value, not the constant's name, is the key text. String equality in Java is
     * case-sensitive, so two constants can stand in for each other only when their values match
     * character for character.
     */
    public static final String TAG_RECORDSHARE = "recordShare";
    public static final String TAG_BYTEARRAYIN = "byteArrayIn";
    /**
     * The value "HospitalAddressIdId" is a different key from TAG_STR_HOSPITALADDRESSID, whose
     * value is "HospitalAddressId", so one cannot replace the other.
     */
    public static final String TAG_HOSPITALADDRESS_IDID = "HospitalAddressIdId";
    public static final String TAG_RESOLUTION = "resolution";
    /**
     * The value "maximumRows" starts in lower case, while TAG_STR_VACCINATION_MAX_ROW holds
     * "MaximumRows". A lookup made with one of them will not find a key written with the other.
     */
    public static final String TAG_MAXIMUMROWS = "maximumRows";
    public static final String TAG_STRDOSEFORM = "doseForm";
    public static final String TAG_STRPOSTALADDRESS = "postalAddress";
    public static final String TAG_STRDOSE = "dose";
    public static final String TAG_STRFREQUENCY = "frequency";
    /**
     * "EmailId" is separate from "EMail" (TAG_EMAIL), "Email" (TAG_STR_EMAIL) and "email"
     * (TAG_DCEMAIL, TAG_STREMAIL). Four spellings, four distinct keys.
     */
    public static final String TAG_STREMAILID = "EmailId";
    public static final String TAG_SPECIALIZATIONID = "SpecializationId";
    public static final String TAG_STRHOSPITALID = "hospitalId";
    public static final String TAG_DOCTORNAME = "doctorName";
    /**
     * TAG_DCEMAIL and TAG_STREMAIL both hold "email", and TAG_DCMOBILE and TAG_STRMOBILE both hold
     * "mobile". For each pair, either name produces the same key.
     */
    public static final String TAG_DCEMAIL = "email";
    public static final String TAG_DCMOBILE = "mobile";
    public static final String TAG_FILENAME = "FileName";
    public static final String TAG_DAYOFWEEK = "DayofWeek";
    public static final String TAG_PRE_TIME2 = "PreferredTime2";
    public static final String TAG_PRE_TIME1 = "PreferredTime1";
    public static final String TAG_TOKENID = "tokenId";
    public static final String TAG_STRUSERNAME = "userName";
    /**
     * Unlike its neighbours this constant has no TAG_ or WEB_ prefix. Its value is the lower-case
     * key "valid".
     */
    public static final String Valid = "valid";
    public static final String TAG_TITLE = "title";
    public static final String TAG_EMAIL = "EMail";
    /**
     * "Name" and "Address" are each held by three constants: TAG_NAME, TAG_STR_PROVIDER_NAME and
     * TAG_STR_NAME, and TAG_ADDRESS, TAG_STR_PROVIDER_ADDRESS and TAG_STR_ADDRESS. Changing one
     * literal splits a key the others still share.
     */
    public static final String TAG_NAME = "Name";
    public static final String TAG_CITY = "City";
    public static final String TAG_ADDRESS = "Address";
    public static final String TAG_MOBILe = "Mobile";
    public static final String TAG_SMILEY = "SmileyRate";
    
    public static final String TAG_DEVICETYPE = "deviceType";
    public static final String TAG_DEVICEID = "deviceId";
    public static final String TAG_TEMPLATEID = "templateId";
    public static final String TAG_TEMPLATENAME = "templateName";

    /**
     * "Parameters" is also the value of TAG_STR_PARAMETERS. "pageIndex" here differs in case from
     * the "PageIndex" held by TAG_STR_PAGEINDEX and TAG_STR_VACCINATION_PAGE_INDEX.
     */
    public static final String TAG_PARAMETERS = "Parameters";
    public static final String TAG_PAGEINDEX = "pageIndex";
    /**
     * WEB_SUCCESS and WEB_STATUSFAIL hold "Success" and "Fail", while WEB_STATUS holds the key
     * "Status". Any comparison against these values is exact and case-sensitive, so "success"
     * would not equal WEB_SUCCESS.
     */
    public static final String WEB_SUCCESS = "Success";
    public static final String WEB_PAGECOUNT = "PageCount";

    public static final String WEB_STATUS = "Status";
    public static final String WEB_STATUS_ERRORTEXT = "ErrorText";
    public static final String WEB_STATUSFAIL = "Fail";


    public static final String TAG_STRBLOODGROUP = "bloodGroup";
    public static final String TAG_STRBRANDNAME = "brandName";
    public static final String TAG_STRALLERGYTYPE = "allergyType";
    public static final String TAG_STRINSURANCE = "insuranceName";
    public static final String TAG_STRPOLICY = "policyId";
    public static final String TAG_STRID = "id";
    public static final String TAG_TESTDETAIL = "TestDetails";
    public static final String TAG_THOUGHT = "Thoughts";
    public static final String TAG_ALLERGYSTATUS = "AllergyStatus";
    public static final String TAG_MEDICALSTATUS = "MedicalStatus";
    public static final String TAG_DIGNOSISSTATUS = "DignosisStatus";
    public static final String TAG_PDFURL = "PdfurlByPatientId";
    public static final String TAG_STRMEDICATIONNAME = "medicationName";
    public static final String TAG_STRFLAG = "flag";
    public static final String TAG_STRORGANIZATIONID = "organizationId";
    /**
     * "strSecurityKey" and TAG_STR_SECURITYKEY's "StrSecurityKey" differ only in their first
     * letter, which is enough to make them separate keys.
     */
    public static final String TAG_SECURITYKEY = "strSecurityKey";
    public static final String TAG_STR_PARAMETER_ID = "parameterId";
    /**
     * "OrgId" is held by TAG_ORGID, TAG_STRLGORGID and TAG_STR_ORG_ID. The lower-case "orgId" is
     * held by TAG_STRLGGORGID and TAG_STR_ORGID.
     */
    public static final String TAG_ORGID = "OrgId";
    public static final String TAG_STRSTAKEHOLDERTYPE = "stakeHolderType";
    public static final String TAG_STRMOBILE = "mobile";
    /**
     * "firstName" and "Firstname" (TAG_STR_FIRSTNAME) are distinct keys. The same split exists for
     * "lastName" here and "Lastname" in TAG_STR_LASTNAME.
     */
    public static final String TAG_STRFIRSTNAME = "firstName";
    public static final String TAG_STR_FIRSTNAME = "Firstname";
    public static final String TAG_STREMAIL = "email";
    public static final String TAG_STRLASTNAME = "lastName";
    public static final String TAG_STR_HOSPITALADDRESSID = "HospitalAddressId";
    /**
     * The lower-case body-measurement keys "gender", "height", "weight", "waist" and "hips" have
     * capitalised counterparts further down: TAG_STR_GENDER, TAG_STR_HEIGHT, TAG_STR_WEIGHT,
     * TAG_STR_WAIST and TAG_STR_HIPS.
     */
    public static final String TAG_STRGENDER = "gender";
    public static final String TAG_STRDOB = "dOB";
    public static final String TAG_STRHEIGHT = "height";
    public static final String TAG_STRWEIGHT = "weight";
    public static final String TAG_STRHEIGHTUNIT = "heightUnit";
    public static final String TAG_STRWEIGHTUNIT = "weightUnit";
    public static final String TAG_STRWAIST = "waist";
    public static final String TAG_STRHIPS = "hips";
    public static final String TAG_STRRELATION = "relation";
    public static final String TAG_STRRELATIONMOBILE = "relationmobile";
    public static final String TAG_STRRELATIONFNAME = "relationfirstName";
    public static final String TAG_STRSEVERITY = "severity";
    public static final String TAG_STRDATE = "date";
    /**
     * The value "medicalCondtion" and TAG_STR_MCONDITION's "MedicalCondition" are different keys.
     * Editing either literal changes the exact key that is written or read.
     */
    public static final String TAG_STRMEDICALCONDITION = "medicalCondtion";
    public static final String TAG_STRNEWPASSWORD = "newPassword";
    public static final String TAG_STRPASSWORD = "password";
    /**
     * Three spellings of the test-date key exist: "testdate" here, "testDate" on the next line,
     * and "TestDate" in TAG_STR_VITALS_TESTDATE and TAG_STR_VACCINATION_TAKENON_TESTDATE.
     */
    public static final String TAG_STRTESTDATE = "testdate";
    public static final String TAG_STRTESTDATEE = "testDate";
    public static final String TAG_STRLGUSERID = "userId";
    public static final String TAG_STRLGGORGID = "orgId";
    public static final String TAG_STRLGORGID = "OrgId";
    public static final String TAG_STRLGCUSTID = "custId";
    public static final String TAG_STRCUSTOMERCODE = "customerCode";
    public static final String TAG_STRABOUTME = "aboutMe";
    public static final String TAG_STRACTIVITYLEVEL = "activityLevel";
    public static final String TAG_STR_AGEUNIT = "AgeUnit";
    public static final String TAG_STR_AMARMDATE = "AlarmDate";
    public static final String TAG_STR_AMARMTIME = "AlarmTime";
    public static final String TAG_STR_AMOUNT = "Amount";
    public static final String TAG_STR_APPOINTMENTDATE = "AppointmentDate";
    public static final String TAG_STR_APPOINTMENTTIME = "AppointmentTime";
    public static final String TAG_STR_ASC = "strAsc";
    public static final String TAG_STR_DESCRIPTION = "Description";
    public static final String TAG_STR_DOCTORID = "DoctorId";
    /**
     * TAG_STR_DOCUMENT_NAME_SMALL holds the same "DocumentName" value despite its name, so both
     * constants give one key.
     */
    public static final String TAG_STR_DOCUMENT_NAME = "DocumentName";
    public static final String TAG_STR_EMAIL = "Email";
    public static final String TAG_STR_FACEBOOKID = "FaceBookId";
    public static final String TAG_STR_GMAILID = "GmailId";
    /**
     * TAG_STR_FILE_PATH also holds "FilePath", making the two constants interchangeable.
     */
    public static final String TAG_STR_FILEPATH = "FilePath";
    public static final String TAG_STR_FREQUENCY = "Frequency";
    public static final String TAG_STR_GENDER = "Gender";
    public static final String TAG_STR_HEIGHT = "Height";
    public static final String TAG_STR_HOSPITALID = "HospitalId";
    public static final String TAG_STR_DOCUMENT_DATE = "DocumentDate";
    public static final String TAG_STR_CATEGORY_ID = "CategoryId";
    public static final String TAG_STR_DMS_FILEMANE = "DmsFileName";

    /**
     * "Id" is the value of TAG_STR_ID, TAG_STR_VITALS_ID, TAG_STR_VACCINATION_ID and
     * TAG_STR_INSURANCE_ID. All four resolve to one key, distinct from the lower-case "id" in
     * TAG_STRID.
     */
    public static final String TAG_STR_ID = "Id";
    public static final String TAG_STR_EXPIRATIONDATE = "ExpirationDate";
    public static final String TAG_STR_MCONDITION = "MedicalCondition";
    public static final String TAG_STR_PREMIUMALARMDATE = "PremiumAlarmDate";
    public static final String TAG_STR_PREMIUMALARMTIME = "PremiumAlarmTime";
    public static final String TAG_STR_PREMIUMAMOUNT = "PremiumAmount";
    public static final String TAG_STR_REASONOFVISIT = "ReasonOfVisit";
    public static final String TAG_STR_TIME = "Time";

    public static final String TAG_STR_DATE = "Date";
    public static final String TAG_STR_RELATION = "Relation";
    public static final String TAG_STR_VITALS_DIASTOLIC = "BloodPressureDiaStolic";
    public static final String TAG_STR_VITALS_PULSE_LOCATION = "PulseRateLocation";
    public static final String TAG_STR_VITALS_PULSE_RATE = "PulseRate";
    public static final String TAG_STR_VITALS_RATEOF_BREATH = "RateofBreathing";
    public static final String TAG_STR_VITALS_SYSTOLIC = "BloodPressureSystolic";
    public static final String TAG_STR_VITALS_TESTDATE = "TestDate";
    /**
     * "fromdate" and "todate" are all lower case, while TAG_STR_FROM_DATE and TAG_STR_TO_DATE hold
     * "FromDate" and "ToDate". The two pairs match different keys.
     */
    public static final String TAG_STR_FROMDATE = "fromdate";
    public static final String TAG_STR_TODATE = "todate";
    public static final String TAG_STR_SECURITYKEY = "StrSecurityKey";
    public static final String TAG_STR_LASTNAME = "Lastname";
    public static final String TAG_STR_SER_TRANID = "Ser_TranId";
    public static final String TAG_STR_CUSTOMER_NAME = "CustomerName";
    public static final String TAG_STR_CUSTOMER_CODE = "CustomerCode";
    /**
     * "Category" is shared with TAG_STR_PROVIDER_CATEGORY and differs from the "CategoryId" key in
     * TAG_STR_CATEGORY_ID.
     */
    public static final String TAG_STR_CATEGORY = "Category";
    public static final String TAG_STR_BODYMASS_INDEX = "BodyMassIndex";
    public static final String TAG_STR_IS_SET_ALARM = "IsSetAlarm";
    public static final String TAG_STR_NEXT_PREMIUMDATE = "NextPremiumDate";
    public static final String TAG_STR_VACCINATION_NAME = "VaccinationName";
    public static final String TAG_STR_NO_OF_DOCUMENT = "NoOfDocument";
    public static final String TAG_STR_BODY_SHAPE = "BodyShape";
    public static final String TAG_STR_AGE = "Age";
    public static final String TAG_STR_ALIVESTATUS = "AliveStatus";
    public static final String TAG_STR_CAUSEOFDEATH = "CauseOfDeath";
    public static final String TAG_STR_MOBILE_NO = "MobileNo";
    /**
     * This repeats TAG_STRLGGORGID's "orgId", not the capitalised "OrgId" of TAG_STR_ORG_ID a few
     * lines below.
     */
    public static final String TAG_STR_ORGID = "orgId";
    public static final String TAG_STR_APPOINTMENTID = "AppointmentId";
    public static final String TAG_STR_FROM_DATE = "FromDate";
    public static final String TAG_STR_TO_DATE = "ToDate";
    public static final String TAG_STR_RECOMMENDATION = "Recommendation";
    public static final String TAG_STR_PAY_BACK_DETAIL = "PaybackDetails";
    public static final String TAG_STR_MYNOTES = "MyNotes";
    public static final String TAG_STR_DOCUMENT_NAME_SMALL = "DocumentName";
    public static final String TAG_STR_MAIL_TO = "MailTo";
    public static final String TAG_STR_REMARKS = "Remarks";
    public static final String TAG_STR_SEARCHVALUE = "SearchValue";
    /**
     * "templateId" is also held by TAG_TEMPLATEID, so the two names are interchangeable.
     */
    public static final String TAG_STR_TEMPLATEID = "templateId";
    public static final String TAG_STR_VITALS_ID = "Id";
    public static final String TAG_STR_VITALS_BODYTEMP_CEL = "BodyTempCel";
    public static final String TAG_STR_VITALS_BODYTEMP_FER = "BodyTempFer";
    public static final String TAG_STR_VITALS_BP = "PositionofBloodPressure";
    public static final String TAG_STR_PROVIDER_ADDRESS = "Address";
    public static final String TAG_STR_PROVIDER_NAME = "Name";
    public static final String TAG_STR_PROVIDER_CATEGORY = "Category";

    /**
     * The values from here on largely repeat earlier ones, such as "Name", "OrgId", "PageIndex"
     * and "Parameters". A change to a literal in one place does not carry over to its duplicates.
     */
    public static final String TAG_STR_NAME = "Name";
    public static final String TAG_STR_ORG_ID = "OrgId";
    public static final String TAG_STR_PAGEINDEX = "PageIndex";
    public static final String TAG_STR_PARAMETERS = "Parameters";
    public static final String TAG_STR_REASON = "Reason";
    public static final String TAG_STR_TOTAL_RECORD = "TotalRecord";
    public static final String TAG_STR_VACCINATION_ID = "Id";
    public static final String TAG_STR_INSURANCE_ID = "Id";
    /**
     * "ExpenseIn" and "expenseIn" on the next line differ only in the case of the first letter and
     * are therefore separate keys.
     */
    public static final String TAG_STR_EXPENSEIN = "ExpenseIn";
    public static final String TAG_STR_EXPENSE_IN = "expenseIn";
    public static final String TAG_STR_TEXT = "Text";
    public static final String TAG_STR_ADDITIONALINFO = "AdditionalInfo";
    public static final String TAG_STR_STARTDATE = "StartDate";
    public static final String TAG_STR_STOPDATE = "StopDate";
    public static final String TAG_STR_ADDRESS = "Address";
    public static final String TAG_STR_DOCTORNOTES = "DoctorNotes";
    public static final String TAG_STR_HIPS = "Hips";
    public static final String TAG_STR_VACCINATION_FOR = "VaccinationFor";
    public static final String TAG_STR_WAIST = "Waist";
    public static final String TAG_STR_WEIGHT = "Weight";
    public static final String TAG_STR_CONTACT_NUMBER = "ContactNumber";
    /**
     * The vaccination note key is the general "Notes". It is separate from "MyNotes"
     * (TAG_STR_MYNOTES) and "DoctorNotes" (TAG_STR_DOCTORNOTES).
     */
    public static final String TAG_STR_VACCINATION_NOTE = "Notes";
    public static final String TAG_STR_FILE_PATH = "FilePath";
    public static final String TAG_STR_OTHER_DETAILS = "OtherDetails";
    public static final String TAG_STR_INSURANCE_POLICYNO = "InsurancePolicyNo";
    public static final String TAG_STR_INSURANCE_PLAN_NAME = "InsurancePlanName";
    public static final String TAG_STR_INSURANCE_COMPANY = "InsuranceCompany";
    public static final String TAG_STR_VACCINATION_DETAIL = "VaccinationDetails";
    public static final String TAG_STR_VACCINATION_TAKENON_TESTDATE = "TestDate";
    public static final String TAG_STR_VACCINATION_LOT_NUMBER = "VaccinationLotNumber";
    public static final String TAG_STR_VACCINATION_PAGE_INDEX = "PageIndex";
    /**
     * "MaximumRows" here and "maximumRows" in TAG_MAXIMUMROWS are distinct keys. The page index on
     * the line above shares "PageIndex" with TAG_STR_PAGEINDEX.
     */
    public static final String TAG_STR_VACCINATION_MAX_ROW = "MaximumRows";
    public static final String TAG_STR_CREATEDON = "CreatedOn";
    public static final String TAG_STR_CREATED_BY = "CreatedBy";
    /**
     * "MimeType" appears only in this constant, so this is the one name that gives this key.
     */
    public static final String TAG_STR_MIME_TYPE = "MimeType";
}
