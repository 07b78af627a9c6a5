package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewLabReportsBase.
 */
public class ViewLabReports extends ViewLabReportsBase {
}
