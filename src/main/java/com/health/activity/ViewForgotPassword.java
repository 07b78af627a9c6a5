package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewForgotPasswordBase.
 */
public class ViewForgotPassword extends ViewForgotPasswordBase {
}
