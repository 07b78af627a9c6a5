package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragMyInsuranceBase.
 */
public class FragMyInsurance extends FragMyInsuranceBase {
}
