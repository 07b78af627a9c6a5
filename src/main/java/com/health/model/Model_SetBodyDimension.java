package com.health.model;

/**
 * Element of SetBodyDimensionResult in Model_Main; no field of it is read.
 */
public class Model_SetBodyDimension {

}
