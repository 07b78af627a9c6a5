package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewStakeHolderHospitalBase.
 */
public class ViewStakeHolderHospital extends ViewStakeHolderHospitalBase {
}
