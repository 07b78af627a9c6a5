package com.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.health.R;
import com.health.model.Model_TimeSlot;
import com.health.utils.CM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 *  Show the list of slot times
 */
public abstract class AdptScheduleSlotBase extends BaseAdapter {
    /**
     * Slot rows to render. Each Model_TimeSlot supplies the label text and whether the row can be
     * tapped.
     */
    ArrayList<Model_TimeSlot> mslotList;
    LayoutInflater layoutInflater;
    Activity mActivity;
    private int mSelectedPosition = -1;
    private RadioButton mSelectedRB;
    /**
     * Matched against today's date in "dd/MM/yyyy" form. Only an equal string turns on the
     * one-hour check, so the default "" skips it.
     */
    public String strSelectedDate = "";

    public AdptScheduleSlotBase(Activity activity, ArrayList<Model_TimeSlot> slotList) {
        this.mslotList = slotList;
        this.mActivity = activity;
        layoutInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return mslotList == null ? 0 : mslotList.size();
    }

    @Override
    public Object getItem(int i) {
        return mslotList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        Holder holder = new Holder();
        if (view == null) {
            view = layoutInflater.inflate(R.layout.row_slot, null);
            holder.radioButton = (RadioButton) view.findViewById(R.id.radiobtn);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }
        holder.radioButton.setText(mslotList.get(position).slot);
        // Recycled rows keep their old checked state, so each row is cleared before it is shown.
        holder.radioButton.setChecked(false);
        holder.radioButton.setEnabled(mslotList.get(position).enabled);
        // The listener is replaced on every bind so it captures the current position, not the one
        // the recycled view first held.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //@For selected date checked the pass 1 hour duration limit

                String nowDate = CM.getCurrentDate("dd/MM/yyyy").trim();

                // Only slots for today are checked against the clock. Any other date returns the
                // chosen slot at once.
                if (strSelectedDate.equals(nowDate)) {
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        // The slot text has no date part, so dStart is a time of day on 1 Jan
                        // 1970. The current time must be built the same way for the comparison to
                        // mean time of day.
                        Date dStart = df.parse(mslotList.get(position).slot);
                        Calendar calendarStart = Calendar.getInstance();
                        calendarStart.setTime(dStart);
                        Date date1 = CM.getCurrentDateInDate("hh:mm a");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date1);
                        // Cutoff is now plus one hour: at 10:15 AM a 11:00 AM slot is refused and
                        // 11:30 AM is accepted. After 11 PM the added hour moves to the next day,
                        // so every slot is refused.
                        calendar.add(Calendar.HOUR, 1);

                        // before() is strict, so a slot exactly at the cutoff is accepted.
                        if (calendarStart.getTime().before(calendar.getTime())) {
                            Log.d("TAG", "Can not take appointment ");
                            ((RadioButton) v).setChecked(false);
                            CM.showPopupCommonValidation(mActivity, mActivity.getResources().getString(R.string.bookapp_selslot_msg), false);
                        } else {
                            Log.d("TAG", "after time ");
                            Intent intent = new Intent();
                            intent.putExtra("value", mslotList.get(position).slot);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // An unparseable slot still ends with RESULT_OK, but "value" is empty. The
                        // caller must treat "" as no slot chosen.
                        Intent intent = new Intent();
                        intent.putExtra("value", "");
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("value", mslotList.get(position).slot);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();

                }
            }
        });

        return view;
    }

    /**
     * Cached in the row's tag so findViewById runs only when a row is first inflated.
     */
    public final class Holder {
        public RadioButton radioButton;
    }
}
