package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragBookAppointmentBase.
 */
public class FragBookAppointment extends FragBookAppointmentBase {
}
