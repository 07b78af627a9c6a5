/*
 * Receives a personal profile from a JSON response through Gson; Model_Main lists these under
 * GetPersonalProfileByCustomerCodeResult.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

public class Model_GetPersonlProfile {

	@SerializedName("UserId")
	public String UserId;

	@SerializedName("mobile")
	public String Mobile;

	@SerializedName("firstName")
	public String FirstName;

	@SerializedName("lastName")
	public String LastName;

	@SerializedName("dOB")
	public String DOB;

	@SerializedName("aboutMe")
	public String aboutMe;

	@SerializedName("policyId")
	public String PolicyId;

	@SerializedName("insuranceName")
	public String InsuranceName;

	@SerializedName("postalAddress")
	public String PostalAddress;

	/**
	 * Gson matches keys case-sensitively, so the "gender" key fills this field and the "Gender"
	 * key below fills Gender; each stays null if its own key is absent.
	 */
	@SerializedName("gender")
	public String gender;

	@SerializedName("EmailId")
	public String EmailId;

	@SerializedName("Gender")
	public String Gender;

	@SerializedName("bloodGroup")
	public String BloodGroup;

	@SerializedName("Age")
	public String Age;

	@SerializedName("FileName")
	public String FileName;
}
