package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragAboutHConnectBase.
 */
public class FragAboutHConnect extends FragAboutHConnectBase {
}
