package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddHealthDetailsBase.
 */
public class ViewAddHealthDetails extends ViewAddHealthDetailsBase {
}
