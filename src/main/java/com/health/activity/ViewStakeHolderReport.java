package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewStakeHolderReportBase.
 */
public class ViewStakeHolderReport extends ViewStakeHolderReportBase {
}
