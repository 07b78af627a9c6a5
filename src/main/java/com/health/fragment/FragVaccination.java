package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragVaccinationBase.
 */
public class FragVaccination extends FragVaccinationBase {
}
