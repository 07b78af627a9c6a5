/*
 * Collects the health page of the welcome flow. The brand name is typed directly, while the
 * medical-condition, medicine and allergy fields are filled by launching ViewAddHealthDetailSearch
 * with a title and a request code. onActivityResult routes each returned "value" extra back to the
 * field that asked for it, keyed by that code. The continue button moves the activity's ViewPager
 * to index 2, and fetchData copies all four trimmed fields into the shared Model_WelcomeData.
 */
package com.health.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.activity.ViewAddHealthDetailSearch;
import com.health.model.Model_WelcomeData;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;

/**
 * Fragment for take all data for Health Details
 */
public class FragWelcomeHealthBase extends AbsWelcomeFragBase implements View.OnClickListener {

    private KcsButton mContinueBtn;
    private KcsEditText mBrandNameET, mAllergyET,
            mSufferET, mMedicineET;
    /**
     * The pager belongs to the host activity, not to this fragment's layout, which is why init
     * looks it up through getActivity().
     */
    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_welcome_health,
                container, false);
        init(rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Initializing all view/layout for use
     */
    private void init(View rootView) {
        mContinueBtn = (KcsButton) rootView.findViewById(R.id.continue_health_button);
        mBrandNameET = (KcsEditText) rootView.findViewById(R.id.health_brand_name_edittext);
        mAllergyET = (KcsEditText) rootView.findViewById(R.id.health_allergy_edittext);
        mSufferET = (KcsEditText) rootView.findViewById(R.id.health_suffer_edittext);
        mMedicineET = (KcsEditText) rootView.findViewById(R.id.health_medicine_edittext);
        // Searched in the activity's view tree, so the host layout must contain welcome_viewpager
        // for onClick to have a pager to move.
        mViewPager = (ViewPager) getActivity().findViewById(R.id.welcome_viewpager);

        KcsDrawables.setPurpleFill(mContinueBtn, getActivity());
        mContinueBtn.setOnClickListener(this);
        // Each search field consumes all touches by returning true, so it does not take focus or
        // show the keyboard; lifting the finger opens the search screen instead. Request codes are
        // 2 for the condition, 1 for the medicine and 5 for the allergy.
        mSufferET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    Intent intentSuffering = new Intent(getActivity(), ViewAddHealthDetailSearch.class);
                    intentSuffering.putExtra("title", getResources().getString(R.string.myhealth_medical_condition));
                    startActivityForResult(intentSuffering, 2);
                }
                return true;
            }
        });

        mMedicineET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    Intent intentSelectGenric = new Intent(getActivity(), ViewAddHealthDetailSearch.class);
                    intentSelectGenric.putExtra("title", getResources().getString(R.string.addhealthdetail_selectgenric));
                    startActivityForResult(intentSelectGenric, 1);

                }
                return true;
            }
        });


        mAllergyET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {

                    Intent intentSelectAllergy = new Intent(getActivity(), ViewAddHealthDetailSearch.class);
                    intentSelectAllergy.putExtra("title", getResources().getString(R.string.addhealthdetail_selectallergy));
                    startActivityForResult(intentSelectAllergy, 5);

                }
                return true;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled search leaves the field as it was.
        // Each branch reads the "value" extra, so on success data and its extras must be present.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String strValue = data.getExtras().getString("value");
            // After a medicine is picked, focus moves to the brand name field and the keyboard is
            // shown, because that field is typed rather than searched.
            mMedicineET.setText(strValue);
            mBrandNameET.requestFocus();
            CM.ShowKeyBoard(getActivity());
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            String strValue = data.getExtras().getString("value");
            mSufferET.setText(strValue);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            String strValue = data.getExtras().getString("value");
            mAllergyET.setText(strValue);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == mContinueBtn) {
            // Moves the shared pager to index 2 with a smooth scroll. Nothing on this page is
            // validated before leaving it.
            mViewPager.setCurrentItem(2,true);
        }
    }

    /**
     * Copies the four fields, trimmed, whether they were typed or returned from a search. An empty
     * field gives an empty string.
     */
    @Override
    public void fetchData(Model_WelcomeData modelWelcome) {
        modelWelcome.BrandName = mBrandNameET.getText().toString().trim();
        modelWelcome.Allergic = mAllergyET.getText().toString().trim();
        modelWelcome.SufferFrom = mSufferET.getText().toString().trim();
        modelWelcome.TakeMedicines = mMedicineET.getText().toString().trim();
    }
}
