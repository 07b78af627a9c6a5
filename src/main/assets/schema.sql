CREATE TABLE AboutHConnect_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Header TEXT,
	Title TEXT,
	Description TEXT,
	modifieddate TEXT
);

CREATE TABLE Allergy_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	RowNum TEXT,
	Id INTEGER,
	Severity TEXT,
	PageCount TEXT,
	Allergy TEXT,
	AllergyStatus TEXT,
	modifieddate TEXT
);

CREATE TABLE AllergyType_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Allergy TEXT,
	Id INTEGER
);

CREATE TABLE Appointment_Tbl (
	IsUpcoming TEXT,
	RowNum TEXT,
	AppointmentId INTEGER,
	Name TEXT,
	Address TEXT,
	MobileNo TEXT,
	Date TEXT,
	Time TEXT,
	Reason TEXT,
	IsSetAlarm TEXT,
	AlarmDate TEXT,
	AlarmTime TEXT,
	MyNote TEXT,
	DoctorNote TEXT,
	Recommendation INTEGER
);

CREATE TABLE Article_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	PageName TEXT,
	Content TEXT,
	Image1 TEXT,
	ShortDescription TEXT
);

CREATE TABLE Doctor_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Id INTEGER,
	DoctorName TEXT,
	showEprofile TEXT
);

CREATE TABLE Document_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Id INTEGER,
	CustomerId INTEGER,
	CustomerCode TEXT,
	CustomerName TEXT,
	Category TEXT,
	ExaminationId INTEGER,
	RoundId INTEGER,
	CategoryId INTEGER,
	DocumentDate TEXT,
	FilePath TEXT,
	DocumentName TEXT,
	Description TEXT,
	AwsPath TEXT
);

CREATE TABLE DocumentCategory_Tbl (
	Id INTEGER,
	Category TEXT
);

CREATE TABLE EmergencyContact_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	id INTEGER,
	relation TEXT,
	firstName TEXT,
	mobile TEXT,
	modifieddate TEXT
);

CREATE TABLE Expenses_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Id INTEGER,
	ExpenseIn INTEGER,
	Amount TEXT,
	Date TEXT,
	OtherDetails TEXT,
	CustomerCode TEXT
);

CREATE TABLE FamilyHistory_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	RowNum INTEGER,
	Id INTEGER,
	CustomerCode TEXT,
	OrganizationId INTEGER,
	Relation TEXT,
	Age INTEGER,
	AgeUnit TEXT,
	AliveStatus TEXT,
	MedicalCondition TEXT,
	CauseOfDeath TEXT,
	StartDate TEXT,
	StopDate TEXT,
	Remarks TEXT
);

CREATE TABLE FeelingLog_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	mood TEXT,
	moodDate TEXT,
	moodDetail TEXT
);

CREATE TABLE GetTopMessage_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	userId TEXT,
	message TEXT,
	unreadMessageCount TEXT,
	modifieddate TEXT
);

CREATE TABLE HCProvider_Tbl (
	Id INTEGER,
	Category INTEGER,
	Name TEXT,
	Address TEXT,
	ContactNumber TEXT,
	OtherDetails TEXT
);

CREATE TABLE HealthCalculator_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Id INTEGER,
	customerCode TEXT,
	orgId TEXT,
	createdBy TEXT,
	date TEXT,
	modifieddate TEXT,
	height TEXT,
	weight TEXT,
	bodyMassIndex TEXT,
	waisttoHeightRatio TEXT,
	bodyAdiposityIndex TEXT,
	neck TEXT,
	chest TEXT,
	waist TEXT,
	hips TEXT,
	activilyStatus TEXT,
	pageCount TEXT,
	calorie TEXT,
	basicMetabolicRate TEXT,
	idealBodyWeigth TEXT,
	leanMass TEXT,
	totalBodyWater TEXT,
	carbohydrate TEXT,
	protien TEXT,
	fatIntake TEXT,
	bodyShape TEXT,
	maxHeartRate TEXT,
	targetHeartRate TEXT,
	healthyWeightRange TEXT,
	gender TEXT,
	age TEXT,
	ageUnit TEXT
);

CREATE TABLE HealthCalculatorDate_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	CalculatorDate TEXT
);

CREATE TABLE HealthNewTip_Tbl (
	imageurl TEXT,
	Title TEXT,
	Description TEXT
);

CREATE TABLE HealthTips_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Header TEXT,
	modifieddate TEXT,
	Title TEXT,
	Description TEXT
);

CREATE TABLE Insurance_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	RowNum INTEGER,
	Id INTEGER,
	CustomerCode TEXT,
	InsuranceCompany TEXT,
	InsurancePlanName TEXT,
	InsurancePolicyNo TEXT,
	PaybackDetails TEXT,
	PremiumAmount TEXT,
	Frequency TEXT,
	ExpirationDate TEXT,
	NextPremiumDate TEXT,
	PremiumAlarmDate TEXT,
	PremiumAlarmTime TEXT,
	IsSetAlarm TEXT
);

CREATE TABLE LabReport_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	parameterName TEXT,
	result TEXT,
	id INTEGER,
	templateId TEXT,
	parameterId TEXT,
	templateName TEXT,
	hospitalImgPath TEXT,
	modifieddate TEXT,
	sequence TEXT,
	displayValue TEXT
);

CREATE TABLE MedicalCondition_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	RowNum TEXT,
	IsAlarmSet TEXT,
	Id INTEGER,
	MedicationName TEXT,
	Dose TEXT,
	DoseUnit TEXT,
	Strength TEXT,
	strengthUnit TEXT,
	Frequency TEXT,
	PageCount TEXT,
	IntakeMethod TEXT,
	modifieddate TEXT,
	BrandName TEXT,
	MedicalStatus TEXT
);

CREATE TABLE Medication_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	RowNum TEXT,
	id INTEGER,
	medicalCondtion TEXT,
	acuteChronicType TEXT,
	PageCount TEXT,
	aboutMe TEXT,
	DignosisStatus TEXT,
	modifieddate TEXT
);

CREATE TABLE MedicationName_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Id INTEGER,
	MedicationName TEXT
);

CREATE TABLE MedicationType_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	DignosisName TEXT,
	Id INTEGER,
	modifieddate TEXT
);

CREATE TABLE Notification_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	RowNum TEXT,
	userId TEXT,
	message TEXT,
	deviceId TEXT,
	PageCount TEXT,
	id INTEGER,
	date TEXT,
	unreadMessageCount TEXT,
	modifieddate TEXT
);

CREATE TABLE OrganizationName_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Id INTEGER,
	OrganizationName TEXT
);

CREATE TABLE PersonalProfile_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	firstName TEXT,
	lastName TEXT,
	mobile TEXT,
	postalAddress TEXT,
	dOB TEXT,
	bloodGroup TEXT,
	insuranceName TEXT,
	policyId TEXT,
	aboutMe TEXT,
	FileName TEXT,
	UserId TEXT,
	EmailId TEXT,
	gender TEXT,
	Age TEXT,
	modifieddate TEXT
);

CREATE TABLE Questions_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Id INTEGER,
	Question TEXT,
	ControlType TEXT,
	Sequence INTEGER,
	DropDownInfo TEXT,
	IsNumeric INTEGER
);

CREATE TABLE Report_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	RowNum TEXT,
	id INTEGER,
	templateName TEXT,
	HospitalName TEXT,
	customerCode TEXT,
	orgId TEXT,
	templateId TEXT,
	testDate TEXT,
	DocId TEXT,
	PendingStatus TEXT,
	doctorName TEXT,
	TotalRecords TEXT,
	ImageDocument TEXT,
	PageCount TEXT,
	HeaderImg TEXT,
	TemplateDescription TEXT,
	PdfurlByPatientId TEXT
);

CREATE TABLE ReportDate_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	PatientDate TEXT,
	testDate TEXT,
	modifieddate TEXT
);

CREATE TABLE ReportListOther_Tbl (
	auto_ID INTEGER PRIMARY KEY AUTOINCREMENT,
	Ser_TranId INTEGER,
	CreatedSerName TEXT
);

CREATE TABLE Specialization_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Id INTEGER,
	Specialization TEXT
);

CREATE TABLE StepCount_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	Date TEXT,
	StepCount INTEGER,
	SyncFlag INTEGER
);

CREATE TABLE UserData_Tbl (
	auto_Id INTEGER PRIMARY KEY AUTOINCREMENT,
	userId TEXT,
	password TEXT,
	touchLogin TEXT
);

CREATE TABLE Vaccination_Tbl (
	Id INTEGER,
	VaccinationFor TEXT,
	VaccinationName TEXT,
	VaccinationDetails TEXT,
	VaccinationLotNumber TEXT,
	TestDate TEXT,
	Notes TEXT
);

CREATE TABLE Vitals_Tbl (
	Id INTEGER,
	BloodPressureSystolic TEXT,
	BloodPressureDiaStolic TEXT,
	PositionofBloodPressure TEXT,
	PulseRateLocation TEXT,
	TestDate TEXT,
	BodyTempCel TEXT,
	BodyTempFer TEXT,
	PulseRate TEXT,
	RateofBreathing TEXT
);
