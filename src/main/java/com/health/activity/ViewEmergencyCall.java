package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewEmergencyCallBase.
 */
public class ViewEmergencyCall extends ViewEmergencyCallBase {
}
