/*
 * Records how the user feels today in the local Tbl_FeelingLog table without any network call. The
 * user is greeted by stored name, and a radio group maps the choice to a localized mood label and
 * a matching alert message. On submit, insertData overwrites the existing entry for the same
 * calendar day or inserts a new one, then clears the form. It then shows the alert message and
 * finishes the activity when the user taps OK.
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
import com.health.databinding.FragFeelinglogAddBinding;
import com.health.model.Model_FeelingLog;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;

import java.util.ArrayList;

public class FragFeelingLogAdd extends Fragment
{
    Activity mActivity;
    FragFeelinglogAddBinding mBinding;

    ViewPager mViewPager;
    /**
     * Checked radio button id, or -1 when nothing is chosen; submit requires it to be positive.
     */
    int selected = -1;
    /**
     * Holds a localized label from string resources, not a numeric code, so the stored value
     * follows the device language.
     */
    String strMood = "";
    String strAlertMessage = "";
    String strUsername = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_feelinglog_add, container, false);
        mBinding = DataBindingUtil.bind(view);

        mActivity = getActivity();

        init();
        return view;
    }

    private void init()
    {
        // Read from the "loginUserName" preference; an empty default still yields the greeting,
        // just without a name.
        strUsername = (String) CM.getSp(mActivity, "loginUserName", "");
        mBinding.feelinglogTxtMsg.setText(getString(R.string.feelinglog_str_howfeel) + " " + strUsername + "?");
        KcsDrawables.setPurpleFill(mBinding.feelinglogBtnSubmit, mActivity);

        mViewPager = (ViewPager) getActivity().findViewById(R.id.feelinglog_viewpager);

        mBinding.feelinglogRadiogroupMood.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Four radio ids are handled; any other id, including -1 from clearCheck, leaves
                // the mood and alert message as they were.
                selected = checkedId;
                switch (checkedId)
                {
                    case R.id.radioBad:
                        strMood = getString(R.string.feelinglog_str_bad);
                        strAlertMessage = getString(R.string.feelinglog_alertstr_bad);
                        break;

                    case R.id.radioGood:
                        strMood = getString(R.string.feelinglog_str_good);
                        strAlertMessage = getString(R.string.feelinglog_alertstr_good);
                        break;

                    case R.id.radioVeryGood:
                        strMood = getString(R.string.feelinglog_str_verygood);
                        strAlertMessage = getString(R.string.feelinglog_alertstr_verygood);
                        break;

                    case R.id.radioModerate:
                        strMood = getString(R.string.feelinglog_str_moderate);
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

                if (selected > 0)
                {
                    // insertData reads the detail text before this line clears it, so the order of
                    // these two calls must stay.
                    insertData();
                    mBinding.feelinglogTxtMooddetail.setText("");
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
     * Keeps at most one updated row per calendar day. Each stored timestamp is reduced to
     * dd/MM/yyyy and compared with today. The first match is overwritten by its auto id and the
     * loop stops; with no match the model is inserted as a new row.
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
                // Today's date is taken again on each pass of the loop, in the same format as the
                // reduced stored date, so only the day counts and the time is ignored.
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

        // clearCheck resets selected to -1, but strAlertMessage keeps the chosen mood's text
        // because the listener's default case leaves it alone. The dialog below therefore still
        // shows the message for the mood just saved.
        mBinding.feelinglogRadiogroupMood.clearCheck();
        CM.showDialogMessageOK(mActivity, strAlertMessage, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                // Tapping OK closes the whole host activity, not only this fragment.
                CM.finishActivity(mActivity);
            }
        });
    }
}
