package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewWelcomeTabsBase.
 */
public class ViewWelcomeTabs extends ViewWelcomeTabsBase {
}
