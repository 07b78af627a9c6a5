package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewSignUpBase.
 */
public class ViewSignUp extends ViewSignUpBase {
}
