package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewStakeHolderDoctorBase.
 */
public class ViewStakeHolderDoctor extends ViewStakeHolderDoctorBase {
}
