package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddOtherReportBase.
 */
public class ViewAddOtherReport extends ViewAddOtherReportBase {
}
