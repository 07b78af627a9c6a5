package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewContactUsBase.
 */
public class ViewContactUs extends ViewContactUsBase {
}
