package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddGlucoseBase.
 */
public class ViewAddGlucose extends ViewAddGlucoseBase {
}
