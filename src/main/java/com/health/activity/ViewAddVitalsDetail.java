package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddVitalsDetailBase.
 */
public class ViewAddVitalsDetail extends ViewAddVitalsDetailBase {
}
