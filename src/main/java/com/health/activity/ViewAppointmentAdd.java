package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAppointmentAddBase.
 */
public class ViewAppointmentAdd extends ViewAppointmentAddBase {
}
