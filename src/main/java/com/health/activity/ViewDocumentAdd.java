package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewDocumentAddBase.
 */
public class ViewDocumentAdd extends ViewDocumentAddBase {
}
