package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewEntryPageWebViewBase.
 */
public class ViewEntryPageWebView extends ViewEntryPageWebViewBase {
}
