package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragMedicalReportBase.
 */
public class FragMedicalReport extends FragMedicalReportBase {
}
