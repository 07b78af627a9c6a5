package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragHelpBase.
 */
public class FragHelp extends FragHelpBase {
}
