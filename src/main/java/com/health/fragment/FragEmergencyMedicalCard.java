package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragEmergencyMedicalCardBase.
 */
public class FragEmergencyMedicalCard extends FragEmergencyMedicalCardBase {
}
