/*
 * Screen where the user sets a body-measurement goal. Height, weight, waist, hips and body mass
 * index are each picked from a spinner of whole numbers 1 to 200 with a blank first entry, and the
 * date comes from the launching intent. onCreate inflates the binding and init wires things in
 * order: the date text, touch rows that open the spinners, spinner adapters prefilled from an
 * optional JSON extra, the submit button and an analytics screen hit. Submitting reads the current
 * spinner selections and posts them with the stored customer code. On a non-failure reply it
 * closes the screen and shows a success popup.
 */
package com.health.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptSpinner;
import com.health.databinding.ActSetgoalBinding;
import com.health.model.Model_HealthCalculatorValue;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

public abstract class ViewSetGoalBase extends Activity {
    ActSetgoalBinding mBinding;
    AdptSpinner adptSpinner;
    Activity mActivity;
    /**
     * id starts as "0.0" and is replaced by the Id from the "ModelHealthCalcy" extra when that
     * extra is present.
     */
    String id = "0.0";
    /**
     * These are filled only from the "ModelHealthCalcy" extra in setSpinnerData. Without the extra
     * all of them except activitylevel stay null, and the matching spinners then fall back to the
     * blank entry.
     */
    String height, weight, bodyMassIndex, calorie, bodyAdiposityIndex,
            waisttoHeightRatio, basicMetabolicRate, activitylevel = "",
            datee, hips;
    private String selectedDate;
    boolean isItemSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_setgoal);
        init();
    }

    private void init() {
        mActivity = this;
        KcsDrawables.setPurpleFill(mBinding.setgoalBtnsubmit, mActivity);
        // The date shown is the "selecteddate" string passed by the caller, and webcallSetGoal
        // sends the field's trimmed text back.
        selectedDate = getIntent().getStringExtra("selecteddate");
        mBinding.setgoalEdtSetDate.setText(selectedDate);
        setData();
        setSpinnerData();
        mBinding.setgoalBtnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webcallSetGoal();
            }
        });
        // The tracker comes from the NativeApp application object, and one screen-view hit is sent
        // per onCreate.
        Tracker t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_SET_GOAL");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop report to GoogleAnalytics so that activity tracking brackets the
        // period the screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Builds the shared value list, attaches it to all five spinners and then selects prefilled
     * values taken from the optional extra.
     */
    private void setSpinnerData() {
        ArrayList<String> list = new ArrayList<>();
        // Index 0 is blank and index i holds the text of i for 1 to 200, so a value's position
        // equals its number; for example, "75" sits at index 75.
        for (int i = 0; i <= 200; i++) {
            if (i == 0) {
                list.add("");
            } else {
                list.add(String.valueOf(i));
            }
        }
        // One adapter instance backs all five spinners, so they show the same list while each
        // spinner keeps its own selection.
        adptSpinner = new AdptSpinner(this, R.layout.row_spinner, list);
        String[] bodyShape = getResources().getStringArray(R.array.body_shape);
        ArrayList<String> shapeList = new ArrayList<>(Arrays.asList(bodyShape));
        mBinding.setgoalSpinnerwaist.setAdapter(adptSpinner);
        mBinding.setgoalSpinnerwaist.setSelection(0);
        mBinding.setgoalSpinnerhips.setAdapter(adptSpinner);
        mBinding.setgoalSpinnerhips.setSelection(0);
        mBinding.setgoalSpinnerweight.setAdapter(adptSpinner);
        mBinding.setgoalSpinnerweight.setSelection(0);
        mBinding.setgoalSpinnerheight.setAdapter(adptSpinner);
        mBinding.setgoalSpinnerheight.setSelection(0);
        mBinding.setgoalSpinnerbodymi.setAdapter(adptSpinner);
        mBinding.setgoalSpinnerbodymi.setSelection(0);
        // Prefill values arrive as a Gson-serialised Model_HealthCalculatorValue; without this
        // extra every spinner stays on the blank entry.
        if (getIntent().hasExtra("ModelHealthCalcy")) {
            Model_HealthCalculatorValue modelHealthCacly = new Gson().fromJson(getIntent().getStringExtra("ModelHealthCalcy"), Model_HealthCalculatorValue.class);
            id = modelHealthCacly.Id;
            height = modelHealthCacly.height;
            weight = modelHealthCacly.weight;
            // The stored body mass index may carry more parts after a '|'. Only the first part is
            // used, rounded to a whole number so it can match a spinner entry. For example,
            // "23.6|x" gives "23.6", which rounds to 24, so the spinner selects index 24.
            String[] bodyMassIndexList = modelHealthCacly.bodyMassIndex.split("\\|");
            String bodyMIndex = bodyMassIndexList[0];
            bodyMassIndex = String.valueOf(Math.round(Double.valueOf(bodyMIndex)));
            calorie = modelHealthCacly.calorie;
            waisttoHeightRatio = modelHealthCacly.waist;
            basicMetabolicRate = modelHealthCacly.basicMetabolicRate;
            bodyAdiposityIndex = modelHealthCacly.bodyAdiposityIndex;
            // CM converts the stored timestamp from the yyyy-MM-dd'T'HH:mm:ss pattern to
            // dd/MM/yyyy.
            datee = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss",
                    "dd/MM/yyyy", modelHealthCacly.date);
            activitylevel = modelHealthCacly.activilyStatus;
            hips = modelHealthCacly.hips;
        }
        // indexOf returns -1 for a value not in the list, such as null, "0", "201" or "170.5", and
        // Math.max turns that into 0, the blank entry. A value of "170" selects index 170.
        mBinding.setgoalSpinnerheight.setSelection(Math.max(0, list.indexOf(height)));
        mBinding.setgoalSpinnerweight.setSelection(Math.max(0, list.indexOf(weight)));
        mBinding.setgoalSpinnerwaist.setSelection(Math.max(0, list.indexOf(waisttoHeightRatio)));
        mBinding.setgoalSpinnerhips.setSelection(Math.max(0, list.indexOf(hips)));
        mBinding.setgoalSpinnerbodymi.setSelection(Math.max(0, list.indexOf(bodyMassIndex)));
    }

    /**
     * Makes the labelled rows, and the waist and weight icons, open their spinner's dropdown when
     * tapped.
     */
    private void setData() {
        mBinding.setgoalLnrwaist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the dropdown, so one tap opens it once. Returning true
                // consumes the gesture, which keeps the row's own touch handling from running.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBinding.setgoalSpinnerwaist.performClick();
                }
                return true;
            }
        });

        mBinding.setgoalImgWaist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBinding.setgoalSpinnerwaist.performClick();
                }
                return true;
            }
        });

        mBinding.setgoalLnrhips.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBinding.setgoalSpinnerhips.performClick();
                }
                return true;
            }
        });

        mBinding.setgoalLnrheight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBinding.setgoalSpinnerheight.performClick();
                }
                return true;
            }
        });

        mBinding.setgoalLnrweight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBinding.setgoalSpinnerweight.performClick();
                }
                return true;
            }
        });

        mBinding.setgoalImgweight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBinding.setgoalSpinnerweight.performClick();
                }
                return true;
            }
        });

        mBinding.setgoalLnrbodymi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBinding.setgoalSpinnerbodymi.performClick();
                }
                // Unlike the other handlers, this one returns false, so the body mass index row's
                // own touch handling still runs as well.
                return false;
            }
        });

    }

    /**
     * Values are read from the spinners and the date field at click time, so any change the user
     * made after prefill is what gets sent. An untouched spinner sends the blank string. The
     * customer code comes from stored preferences, with "" if none was saved.
     */
    private void webcallSetGoal() {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String strHeight = mBinding.setgoalSpinnerheight.getSelectedItem().toString();
            String strWeight = mBinding.setgoalSpinnerweight.getSelectedItem().toString();
            String strWaist = mBinding.setgoalSpinnerwaist.getSelectedItem().toString();
            String strHips = mBinding.setgoalSpinnerhips.getSelectedItem().toString();
            String strDate = mBinding.setgoalEdtSetDate.getText().toString().trim();
            String strBodyMassIndex = mBinding.setgoalSpinnerbodymi.getSelectedItem().toString();
            String strBodyShape = "";

            WebService.SetAddGoal(v, strHeight, strCustomerCode, strWeight,
                    strWaist, strHips, strDate, strBodyMassIndex,
                    strBodyShape, new OnVolleyHandler() {
                        @Override
                        public void onVollySuccess(String response) {
                            // A reply that arrives after the activity has begun finishing is
                            // dropped, so nothing is parsed and no popup is shown on a closing
                            // window.
                            if (!mActivity.isFinishing()) {
                                KcsLog.i("WebCalls", response);
                                getResponseForSetGoal(response);
                            }
                        }

                        @Override
                        public void onVollyError(String error) {
                            // Errors are logged and shown in a popup whether or not the activity
                            // is finishing.
                            KcsLog.i("WebCalls", error);
                            CM.showPopupCommonValidation(mActivity,
                                    error, false);
                        }
                    });
        } catch (JSONException e) {
            // A JSONException raised while the request is built or sent is only printed, and the
            // user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Any Status other than "Fail", compared case-insensitively, counts as success. On failure the
     * server's ErrorText is shown and the screen stays open for another attempt. On success the
     * screen is finished and the common success message is shown with true as its flag.
     */
    private void getResponseForSetGoal(String response) {
        if (CM
                .getValueFromJson("Status", response)
                .equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM
                            .getValueFromJson("ErrorText", response),
                    false);

        } else {
            mActivity.finish();
            CM.showPopupCommonValidation(mActivity, getResources()
                    .getString(R.string.common_recordsuccess), true);
        }
    }


}
