package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddProviderDetailBase.
 */
public class ViewAddProviderDetail extends ViewAddProviderDetailBase {
}
