/*
 * Builds bookable appointment times from a server response passed in the "slotresponse" extra and
 * shows them in a grid. Each doctor schedule range is cut into 15-minute labels, and labels that
 * match a booked time are disabled. The "slotdate" extra is given to the adapter as the selected
 * date. A parse failure, no schedules or no generated slots each hide the grid and show the
 * no-slot text instead.
 */
package com.health.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.health.R;
import com.health.adapter.AdptScheduleSlot;
import com.health.databinding.ActSelectSlotBinding;
import com.health.model.Model_GetBookData;
import com.health.model.Model_GetDoctorSchedule;
import com.health.model.Model_Main;
import com.health.model.Model_TimeSlot;
import com.health.utils.CM;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ViewSelectSlotBase extends Activity {

    ActSelectSlotBinding mBinding;
    /**
     * Null until createSlot runs; it then holds one entry per 15-minute label across all ranges,
     * in schedule order.
     */
    ArrayList<Model_TimeSlot> mListTimeSlot;
    AdptScheduleSlot mAdptScheduleSlot;
    Activity mActivity;
    String strSlotDate="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActSelectSlotBinding) DataBindingUtil.setContentView(this, R.layout.act_select_slot);
        mActivity = this;
        init();
    }

    private void init() {
        // The back icon closes the screen without setting any result.
        mBinding.iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CM.finishActivity(mActivity);
            }
        });
        try {
            String response=getIntent().getStringExtra("slotresponse");
            strSlotDate=getIntent().getStringExtra("slotdate");
            Model_Main model_main = CM.JsonParse(new Model_Main(),response);
            ArrayList<Model_GetDoctorSchedule> mListDoctorSlot=model_main.mListDoctorSlot;
            ArrayList<Model_GetBookData> mListBookData=model_main.mListBookData;
            // With no schedules, createSlot never runs, so mListTimeSlot stays null and the next
            // check also takes the empty path.
            if(mListDoctorSlot!=null&&mListDoctorSlot.size()>0){
                createSlot(mListDoctorSlot,mListBookData);
            }
            else{
                mBinding.slotGridView.setVisibility(View.GONE);
                mBinding.txtNoslotfound.setVisibility(View.VISIBLE);
            }
            if(mListTimeSlot!=null&&mListTimeSlot.size()>0)
            {
                mAdptScheduleSlot=new AdptScheduleSlot(this,mListTimeSlot);
                // The date is trimmed before the adapter receives it.
                mAdptScheduleSlot.strSelectedDate=strSlotDate.trim();
                mBinding.slotGridView.setAdapter(mAdptScheduleSlot);
            }
            else{
                mBinding.slotGridView.setVisibility(View.GONE);
                mBinding.txtNoslotfound.setVisibility(View.VISIBLE);
            }
        } catch (IOException e) {
            // Both failures from JsonParse end in the same empty-state view.
            e.printStackTrace();
            mBinding.slotGridView.setVisibility(View.GONE);
            mBinding.txtNoslotfound.setVisibility(View.VISIBLE);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            mBinding.slotGridView.setVisibility(View.GONE);
            mBinding.txtNoslotfound.setVisibility(View.VISIBLE);
        }


    }

    // Splits each schedule range into 15-minute slots and disables the booked ones
    private void createSlot(ArrayList<Model_GetDoctorSchedule> mListSlot,ArrayList<Model_GetBookData> mBookList)
    {
        ArrayList<String> mList=new ArrayList<>();
        for(Model_GetDoctorSchedule modelSlot:mListSlot)
        {
            try {
                // The pattern is 12-hour time with an AM/PM marker, and Locale.ENGLISH keeps the
                // marker text the same on any device locale. For example, 09:00 AM to 10:00 AM
                // yields 09:00 AM, 09:15 AM, 09:30 AM and 09:45 AM. The end time itself is never a
                // slot, because the loop requires a time before dEnd.
                SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                Date dStart=df.parse(modelSlot.getFromTime());
                Date dEnd=df.parse(modelSlot.getToTime());
                Calendar calendarStart=Calendar.getInstance();
                calendarStart.setTime(dStart);
                // A range that does not end on a step still yields its last partial step. For
                // example, 10:00 AM to 10:20 AM gives 10:00 AM and 10:15 AM.
                while(calendarStart.getTime().before(dEnd))
                {
                    System.out.println(df.format(calendarStart.getTime()));
                    mList.add(df.format(calendarStart.getTime()));
                    calendarStart.add(Calendar.MINUTE,15);
                }
            } catch (ParseException e) {
                // A range whose times fail to parse adds no labels; the other ranges are still
                // processed.
                e.printStackTrace();
            }
        }
        // Labels are not de-duplicated, so overlapping ranges produce repeated slots.
        mListTimeSlot=new ArrayList<>();
        for(String mSlot:mList)
        {
            Model_TimeSlot modelTimeSlot=new Model_TimeSlot();
            modelTimeSlot.slot=mSlot;
            // enabled is only ever set to false here; otherwise it keeps the value Model_TimeSlot
            // gives it.
            if(mBookList!=null&&mBookList.size()>0)
            {
                for(Model_GetBookData modelGetBookData:mBookList)
                {
                    // Matching is case-insensitive text equality with the formatted label, so a
                    // booked "09:15 am" disables the "09:15 AM" slot.
                    if(modelGetBookData.getBookedTime().equalsIgnoreCase(mSlot))
                    {
                        modelTimeSlot.enabled=false;
                        break;
                    }
                }
            }
            mListTimeSlot.add(modelTimeSlot);
        }
    }
}
