/*
 * Plain holder with no JSON mapping that the welcome tabs write into and read from directly. Every
 * answer, Height and Weight included, is a String that stays null until a tab sets it.
 */
package com.health.model;

/**
 * Answers collected by the three welcome tabs.
 */
public class Model_WelcomeData {

    public String FirstName;

    public String LastName;

    public String Email;

    public String Dob;

    public String Gender;

    public String BloodGroup;

    public String Height;

    public String Weight;

    public String ActivityLevel;

    public String Allergic;

    public String SufferFrom;

    public String TakeMedicines;

    public String BrandName;

    public String ContactName;

    public String ContactNo;

    public String RelationShip;

}
