package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewDocumentDischargeSummaryBase.
 */
public class ViewDocumentDischargeSummary extends ViewDocumentDischargeSummaryBase {
}
