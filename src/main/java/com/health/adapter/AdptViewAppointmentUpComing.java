/*
 * Adds nothing to the upcoming-appointments base adapter; its constructor only forwards the
 * activity, appointment list and fragment to the superclass.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragAppointmentUpcomingBase;
import com.health.model.Model_Appointment;

import java.util.ArrayList;

public class AdptViewAppointmentUpComing extends AdptViewAppointmentUpComingBase {
    public AdptViewAppointmentUpComing(Activity activity, ArrayList<Model_Appointment> listOfAppointments, FragAppointmentUpcomingBase fragAppointmentUpcomingBase) {
        super(activity, listOfAppointments, fragAppointmentUpcomingBase);
    }
}
