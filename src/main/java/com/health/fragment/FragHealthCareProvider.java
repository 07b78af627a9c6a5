package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragHealthCareProviderBase.
 */
public class FragHealthCareProvider extends FragHealthCareProviderBase {
}
