package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragDashboardBase.
 */
public class FragDashboard extends FragDashboardBase {
}
