package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragAppointmentsBase.
 */
public class FragAppointments extends FragAppointmentsBase {
}
