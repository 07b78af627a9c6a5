/*
 * Concrete slot adapter that forwards the activity and time-slot list unchanged to
 * AdptScheduleSlotBase.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_TimeSlot;

import java.util.ArrayList;

public class AdptScheduleSlot extends AdptScheduleSlotBase {
    public AdptScheduleSlot(Activity mActivity, ArrayList<Model_TimeSlot> slotList) {
        super(mActivity, slotList);
    }
}
