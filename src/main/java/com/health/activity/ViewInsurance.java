package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewInsuranceBase.
 */
public class ViewInsurance extends ViewInsuranceBase {
}
