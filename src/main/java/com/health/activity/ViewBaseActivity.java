package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewBaseActivityBase.
 */
public class ViewBaseActivity extends ViewBaseActivityBase {
}
