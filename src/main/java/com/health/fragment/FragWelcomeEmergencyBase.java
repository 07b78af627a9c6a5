/*
 * Collects the emergency-contact page of the welcome flow: a contact name, a contact number and a
 * relationship chosen from a fixed spinner list. onCreateView inflates the layout and init wires
 * the views, and the spinner and the icon beside it both open the same dropdown after hiding the
 * keyboard. The enter button hands control to the host ViewWelcomeTabs activity through fillModel.
 * fetchData copies the trimmed text and the selected relationship into the shared
 * Model_WelcomeData.
 */
package com.health.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.health.R;
import com.health.activity.ViewWelcomeTabs;
import com.health.adapter.AdptSpinner;
import com.health.model.Model_WelcomeData;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment for take all data for emergency details
 */
public class FragWelcomeEmergencyBase extends AbsWelcomeFragBase implements View.OnClickListener {

    private RelativeLayout rltvMainEnergy;
    private KcsButton mEntereHealthBtn;
    private KcsEditText mContactNameET, mContactNoET;
    private Spinner mRelationshipSP;
    private ImageView mRelationIV;
    AdptSpinner adptSpinner;
    /**
     * Spinner entries. The leading empty string sits at position 0, the default selection, so an
     * untouched spinner yields "" as the relationship.
     */
    String[] relationships = {"", "Father", "Mother", "Son", "Daughter", "Grand father", "Grandmother","Sister", "Brother", "Physician",
            "Family doctor", "Pharmacy", "Lab", "Hospital", "Husband", "Wife", "Other"};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.frag_welcome_emergency,
                container, false);
        init(rootView);
        return rootView;
    }

    /**
     * Initializing all view/layout for use
     */
    private void init(final View rootView) {
        rltvMainEnergy = (RelativeLayout)rootView.findViewById(R.id.welcome_rltvEnergy);
        mEntereHealthBtn = (KcsButton) rootView.findViewById(R.id.enter_button);
        mContactNameET = (KcsEditText) rootView.findViewById(R.id.emergency_contactname_edittext);
        mContactNoET = (KcsEditText) rootView.findViewById(R.id.emergency_contactno_edittext);
        mRelationshipSP = (Spinner) rootView.findViewById(R.id.emergency_relation_spinner);
        mRelationIV = (ImageView) rootView.findViewById(R.id.emergency_relation_imgview);
        // Focus starts in the name field, which is also the field the touch handlers below pass to
        // CM.hideSoftKeyboard.
        mContactNameET.requestFocus();
        KcsDrawables.setPurpleFill(mEntereHealthBtn, getActivity());

        mEntereHealthBtn.setOnClickListener(this);
        mEntereHealthBtn.setOnClickListener(this);

        /**set Spinner data */
        ArrayList<String> listrelationship = new ArrayList<>(Arrays.asList(relationships));
        adptSpinner = new AdptSpinner(getActivity(), R.layout.row_spinner, listrelationship);
        mRelationshipSP.setAdapter(adptSpinner);

        String relationShip = getActivity().getIntent().getStringExtra("Relation");

        // Returning true consumes every touch, so the spinner's own touch handling never runs. The
        // dropdown opens only through performClick on ACTION_UP, after the keyboard is hidden.
        mRelationshipSP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    CM.hideSoftKeyboard(getContext(),mContactNameET);
                    mRelationshipSP.performClick();
                }
                return true;
            }
        });

        // The relation icon repeats the spinner's handler, so a tap on the icon opens the same
        // dropdown.
        mRelationIV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    CM.hideSoftKeyboard(getContext(),mContactNameET);
                    mRelationshipSP.performClick();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The cast requires the host to be ViewWelcomeTabs; any other activity throws
        // ClassCastException here.
        if (v == mEntereHealthBtn)
        {
            ((ViewWelcomeTabs)getActivity()).fillModel();
        }
    }

    /**
     * Fills the emergency fields of the model. getSelectedItem relies on the adapter set in init,
     * whose 17 entries give the spinner a selection; the blank entry comes back as "".
     */
    @Override
    public void fetchData(Model_WelcomeData modelWelcome) {
        modelWelcome.ContactName = mContactNameET.getText().toString().trim();
        modelWelcome.ContactNo = mContactNoET.getText().toString().trim();
        modelWelcome.RelationShip = mRelationshipSP.getSelectedItem().toString();
    }
}
