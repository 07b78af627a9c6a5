/*
 * Shows a questionnaire in a ViewPager that cannot be swiped, so pages change only through code.
 * The question list arrives as Gson JSON in the "List" extra and the starting page as the
 * "Position" extra. finishAct returns a screen name to the caller under "Question" with RESULT_OK.
 */
package com.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.R;
import com.health.adapter.AdptQuestions;
import com.health.databinding.ActQuestionsBinding;
import com.health.model.Model_Questionnaire;
import com.health.utils.CM;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ViewQuestionsBase extends Activity implements View.OnClickListener{

    ActQuestionsBinding mBinding;
    Activity mActivity;
    AdptQuestions mAdptQuestions;
    ArrayList<Model_Questionnaire> mListQuestionnaire;
    /**
     * The page shown first; it stays 0 when no "Position" extra is given.
     */
    int strPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActQuestionsBinding) DataBindingUtil.setContentView(this, R.layout.act_questions);
        mActivity = this;
        init();
    }

    @Override
    public void onClick(View v) {

    }

    private void init() {
        // Block swiping: touches keep the pager on its current page
        mBinding.questionViewpager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mBinding.questionViewpager.setCurrentItem(mBinding.questionViewpager.getCurrentItem());
                return true;
            }
        });
        // Without a "List" extra no adapter is set, and the pager stays empty.
        if (getIntent().hasExtra("List")) {
            String strEventObj = getIntent().getStringExtra("List");
            // The anonymous TypeToken subclass keeps the generic type
            // ArrayList<Model_Questionnaire> that Gson needs, which a plain class literal would
            // lose.
            Type listType = new TypeToken<ArrayList<Model_Questionnaire>>() {

            }.getType();
            mListQuestionnaire = new Gson().fromJson(strEventObj, listType);

            mAdptQuestions = new AdptQuestions(this, mListQuestionnaire);
            mBinding.questionViewpager.setAdapter(mAdptQuestions);

        }
        if (getIntent().hasExtra("Position")) {
            strPosition = getIntent().getIntExtra("Position", 0);
        }
        // Runs after the adapter is set, so the start position refers to an existing page when a
        // list was supplied.
        mBinding.questionViewpager.setCurrentItem(strPosition);
        mBinding.questionViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                // Selected pages are only logged; the other two callbacks do nothing.
                Log.d("TAG", "onPageScrollStateChanged: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }


        });


    }

    /**
     * Sets RESULT_OK with the given screen name under the "Question" extra before closing the
     * activity.
     */
    public void finishAct(String strScreen) {
        Intent intent = new Intent();
        intent.putExtra("Question", strScreen);
        setResult(RESULT_OK, intent);
        CM.finishActivity(this);
    }


    /**
     * Leaving by back sets no result, so the caller gets the default RESULT_CANCELED unless
     * finishAct already ran.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CM.finishActivity(mActivity);

    }
}
