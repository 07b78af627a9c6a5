/*
 * Receives a validated user's account, identity and organisation details from a JSON response
 * through Gson; Model_Main holds two separate lists of these, one per validation key.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

public class Model_User {

	@SerializedName("GroupName")
	public String GroupName;

	@SerializedName("GroupId")
	public String GroupId;

	@SerializedName("RoleId")
	public String RoleId;

	/**
	 * JSON keys mix lower and upper camel case, and Gson matches them exactly: "userId" and
	 * "customerCode" are read, not "UserId" or "CustomerCode".
	 */
	@SerializedName("userId")
	public String UserId;

	@SerializedName("Age")
	public String Age;

	@SerializedName("Gender")
	public String Gender;

	@SerializedName("FileName")
	public String FileName;

	@SerializedName("customerCode")
	public String CustomerCode;

	@SerializedName("DoctorId")
	public String DoctorId;

	@SerializedName("IsFirstTimeLogin")
	public String IsFirstTimeLogin;

	@SerializedName("userName")
	public String UserName;

	@SerializedName("password")
	public String Password;

	@SerializedName("firstName")
	public String FirstName;

	@SerializedName("lastName")
	public String LastName;

	@SerializedName("doB")
	public String doB;

	@SerializedName("EmailId")
	public String EmailId;

	@SerializedName("stakeHolderType")
	public String StakeHolderType;

	@SerializedName("orgId")
	public String OrgId;

	@SerializedName("OrganizationName")
	public String OrganizationName;

	/**
	 * Filled only from the key "orporateId" exactly as written in the annotation.
	 */
	@SerializedName("orporateId")
	public String CorporateId;

	@SerializedName("custId")
	public String CustId;

	/**
	 * Flags such as IsActive, IsDeleted and IsFirstTimeLogin are text, and nothing here converts
	 * them to booleans.
	 */
	@SerializedName("IsActive")
	public String IsActive;

	@SerializedName("IsDeleted")
	public String IsDeleted;

	@SerializedName("CreatedBy")
	public String CreatedBy;

	@SerializedName("CreatedOn")
	public String CreatedOn;

	@SerializedName("LastUpdatedBy")
	public String LastUpdatedBy;

	@SerializedName("LastUpdatedOn")
	public String LastUpdatedOn;
}
