package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewDoctorProfileBase.
 */
public class ViewDoctorProfile extends ViewDoctorProfileBase {
}
