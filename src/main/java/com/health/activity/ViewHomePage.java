package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewHomePageBase.
 */
public class ViewHomePage extends ViewHomePageBase {
}
