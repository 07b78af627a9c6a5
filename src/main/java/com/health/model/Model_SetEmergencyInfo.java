package com.health.model;

/**
 * Element of SetEmergencyInfoResult in Model_Main; no field of it is read.
 */
public class Model_SetEmergencyInfo {

}
