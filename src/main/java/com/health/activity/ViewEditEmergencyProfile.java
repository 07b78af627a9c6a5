package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewEditEmergencyProfileBase.
 */
public class ViewEditEmergencyProfile extends ViewEditEmergencyProfileBase {
}
