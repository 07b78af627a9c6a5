package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragShareSummaryBase.
 */
public class FragShareSummary extends FragShareSummaryBase {
}
