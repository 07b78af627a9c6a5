package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddReportsBase.
 */
public class ViewAddReports extends ViewAddReportsBase {
}
