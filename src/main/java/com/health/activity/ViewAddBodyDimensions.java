package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddBodyDimensionsBase.
 */
public class ViewAddBodyDimensions extends ViewAddBodyDimensionsBase {
}
