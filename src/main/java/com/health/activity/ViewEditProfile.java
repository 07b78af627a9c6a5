package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewEditProfileBase.
 */
public class ViewEditProfile extends ViewEditProfileBase {
}
