package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddVaccinationDetailBase.
 */
public class ViewAddVaccinationDetail extends ViewAddVaccinationDetailBase {
}
