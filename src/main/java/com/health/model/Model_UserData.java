package com.health.model;

/**
 * Saved login for fingerprint sign-in, kept in UserData_Tbl.
 */
public class Model_UserData {

    public String userId;

    public String password;

    public String touchLogin;

}
