package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragVitalsBase.
 */
public class FragVitals extends FragVitalsBase {
}
