/*
 * Backs a mood-feedback form: a radio group maps the chosen mood to a numeric code from "1" to
 * "5", and the submit button posts that code with the trimmed detail text to the feedback web
 * service. A submit with no mood chosen shows a validation popup instead of calling the server.
 * When the response is not Fail, a confirmation dialog appears and the form resets to code "4"
 * with empty detail. The class also holds insertData, which keeps one feeling-log row per calendar
 * day in Tbl_FeelingLog.
 */
package com.health.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_FeelingLog;
import com.health.databinding.FragFeedbackBinding;
import com.health.model.Model_FeelingLog;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.util.ArrayList;

import org.json.JSONException;

public abstract class FragFeedbackBase extends Fragment
{
    Activity mActivity;
    FragFeedbackBinding mBinding;

    ViewPager mViewPager;
    /**
     * Checked radio button id, or -1 before any choice; the submit check treats any positive id as
     * a chosen mood.
     */
    int selected = -1;
    /**
     * Numeric mood code as text; this is the value sent to the server.
     */
    String strMood = "";
    String strAlertMessage = "";
    String strUsername = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_feedback, container, false);
        mBinding = DataBindingUtil.bind(view);

        mActivity = getActivity();

        init();
        return view;
    }

    private void webcallsetFeedback()
    {
        try
        {
            // Both popup flags are true, so the request shows and then dismisses its own progress
            // popup.
            VolleyIntialization volley = new VolleyIntialization(mActivity, true, true);
            if (volley == null)
            {
                volley = new VolleyIntialization(mActivity);
            }
            // Falls back to an empty string when no customer code has been stored.
            String strCustomerCode = (String) CM.getSp(getActivity(), "CustomerCode", "");

            WebService.sendFeedback(volley, strCustomerCode, strMood, mBinding.feelinglogTxtMooddetail.getText().toString().trim(), new OnVolleyHandler()
            {
                @Override
                public void onVollySuccess(String response)
                {
                    // Skips handling if the activity is finishing, so no dialog is opened on a
                    // closing screen.
                    if (!mActivity.isFinishing())
                    {
                        KcsLog.i("WebCalls", response);

                        getResponseForsendFeedback(response);
                    }
                }

                @Override
                public void onVollyError(String error)
                {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity, error, false);

                }
            });
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void getResponseForsendFeedback(String response)
    {
        // Any status other than Fail counts as success; a Fail response shows nothing and leaves
        // the form as it is.
        if (!CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
        {
            CM.showDialogMessageOK(mActivity, mActivity.getResources().getString(R.string.feedback_sent), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                }
            });

            // Checking the button also fires the group listener, which sets selected to this id
            // and strMood to "4", so the form stays submittable after the reset.
            mBinding.radioVeryGood.setChecked(true);
            strMood = "4";

            mBinding.feelinglogTxtMooddetail.setText("");
        }
    }

    private void init()
    {
        // Read from the "username" preference with an empty default.
        strUsername = (String) CM.getSp(mActivity, "username", "");

        KcsDrawables.setPurpleFill(mBinding.feelinglogBtnSubmit, mActivity);

        mViewPager = (ViewPager) getActivity().findViewById(R.id.feelinglog_viewpager);

        mBinding.feelinglogRadiogroupMood.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Each known radio id maps to a code and an alert string, for example radioGood
                // gives "3". Any other id, including -1 from clearCheck, leaves both strMood and
                // strAlertMessage unchanged.
                selected = checkedId;
                switch (checkedId)
                {
                    case R.id.radioVeryBad:
                        strMood = "1";
                        strAlertMessage = getString(R.string.feelinglog_alertstr_bad);
                        break;

                    case R.id.radioBad:
                        strMood = "2";
                        strAlertMessage = getString(R.string.feelinglog_alertstr_bad);
                        break;

                    case R.id.radioGood:
                        strMood = "3";
                        strAlertMessage = getString(R.string.feelinglog_alertstr_good);
                        break;

                    case R.id.radioVeryGood:
                        strMood = "4";
                        strAlertMessage = getString(R.string.feelinglog_alertstr_verygood);
                        break;

                    case R.id.radioExcellent:
                        strMood = "5";
                        strAlertMessage = getString(R.string.feelinglog_alertstr_moderate);
                        break;

                    default:
                        break;
                }
            }
        });

        mBinding.feelinglogBtnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Tracker tracker = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER); // Get tracker.
                tracker.setScreenName("H-Plus_" + CV.GA_FEELINGLOG_ADD); // Set screen name.
                tracker.send(new HitBuilders.ScreenViewBuilder().build()); // Send a screen view.

                // Stops a submit before a mood is picked, while selected is still -1.
                if (selected > 0)
                {

                    webcallsetFeedback();
                }
                else
                {
                    CM.showPopupCommonValidation(mActivity, getString(R.string.feelinglog_validation), false);
                }
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    /**
     * Stores one log per calendar day. Every saved entry's timestamp is turned into dd/MM/yyyy and
     * compared with today's date in the same format. The first match is overwritten by its auto id
     * and the loop stops, so any further same-day rows are left alone. With no match a new row is
     * inserted.
     */
    private void insertData()
    {
        Model_FeelingLog model = new Model_FeelingLog();
        model.setMood(strMood);
        model.setMoodDate(CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        model.setMoodDetail(mBinding.feelinglogTxtMooddetail.getText().toString());

        boolean isAlreadyExist = false;
        ArrayList<Model_FeelingLog> mListLog = Tbl_FeelingLog.SelectAll();
        if (mListLog != null && mListLog.size() > 0)
        {
            for (Model_FeelingLog mdlFeelingLog : mListLog)
            {
                String beforeDate = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy", mdlFeelingLog.getMoodDate());
                String insertDt = CM.getCurrentDate("dd/MM/yyyy");
                if (beforeDate.equals(insertDt))
                {
                    isAlreadyExist = true;
                    Tbl_FeelingLog.UpdateLog(model, mdlFeelingLog.getAuto_id());
                    break;
                }
            }
        }

        if (!isAlreadyExist)
        {
            Tbl_FeelingLog.Insert(model);
        }

        // Clearing the group fires the listener with -1, which sets selected back to -1 so the
        // next submit requires a new choice.
        mBinding.feelinglogRadiogroupMood.clearCheck();
    }
}
