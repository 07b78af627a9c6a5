package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddPregnancyBase.
 */
public class ViewAddPregnancy extends ViewAddPregnancyBase {
}
