package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddVitaminBase.
 */
public class ViewAddVitamin extends ViewAddVitaminBase {
}
