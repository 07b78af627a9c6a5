/*
 * Adds nothing to the past-appointments base adapter; its constructor passes the activity,
 * appointment list and fragment straight to the superclass.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragAppointmentPastBase;
import com.health.model.Model_Appointment;

import java.util.ArrayList;

public class AdptViewAppointmentPast extends AdptViewAppointmentPastBase {
    public AdptViewAppointmentPast(Activity aActivity, ArrayList<Model_Appointment> aListOfAppointments, FragAppointmentPastBase aFragAppointmentPastBase) {

        super(aActivity, aListOfAppointments, aFragAppointmentPastBase);
    }
}
