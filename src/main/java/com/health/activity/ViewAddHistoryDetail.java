package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddHistoryDetailBase.
 */
public class ViewAddHistoryDetail extends ViewAddHistoryDetailBase {
}
