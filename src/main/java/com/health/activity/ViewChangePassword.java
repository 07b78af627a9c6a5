package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewChangePasswordBase.
 */
public class ViewChangePassword extends ViewChangePasswordBase {
}
