package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewEntryPageBase.
 */
public class ViewEntryPage extends ViewEntryPageBase {
}
