package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddHealthDetailSearchBase.
 */
public class ViewAddHealthDetailSearch extends ViewAddHealthDetailSearchBase {
}
