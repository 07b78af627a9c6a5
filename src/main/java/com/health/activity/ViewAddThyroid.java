package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddThyroidBase.
 */
public class ViewAddThyroid extends ViewAddThyroidBase {
}
