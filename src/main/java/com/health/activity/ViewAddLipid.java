package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddLipidBase.
 */
public class ViewAddLipid extends ViewAddLipidBase {
}
