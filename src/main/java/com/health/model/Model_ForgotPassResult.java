package com.health.model;

/**
 * Element of SetForgotPasswordResult in Model_Main; no field of it is read.
 */
public class Model_ForgotPassResult {

}
