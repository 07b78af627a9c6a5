package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragMyProfileBase.
 */
public class FragMyProfile extends FragMyProfileBase {
}
