package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragFamilyHistoryBase.
 */
public class FragFamilyHistory extends FragFamilyHistoryBase {
}
