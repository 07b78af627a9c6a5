package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddLiverBase.
 */
public class ViewAddLiver extends ViewAddLiverBase {
}
