package com.health.model;

/**
 * Appointment time slot; a booked slot is disabled.
 */
public class Model_TimeSlot {

    public String slot;

    public boolean enabled = true;

}
