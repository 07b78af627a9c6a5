package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragMyHealthBase.
 */
public class FragMyHealth extends FragMyHealthBase {
}
