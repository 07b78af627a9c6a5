/*
 * Builds one ViewPager page per Model_Questionnaire entry. The question's control type picks a
 * free-text field, a drop-down filled from comma-separated options, or a date field; any other
 * type shows only an add-now button. Save sends a non-blank answer through
 * webcallSaveQuestionnaire, whose success callback moves the pager to the next question and
 * updates CV.QUESTION_NO, or finishes the activity after the last one. Skip advances without
 * saving, and the close icon marks the flow as cancelled. The container given to instantiateItem
 * must be a ViewPager and the page root a LinearLayout.
 */
package com.health.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.R;
import com.health.activity.ViewQuestionsBase;
import com.health.model.Model_Questionnaire;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;

public class AdptQuestionsBase extends PagerAdapter {
    ViewQuestionsBase mActivity;
    LayoutInflater mLayoutInflater;
    ArrayList<Model_Questionnaire> mListQuestions;
    /**
     * Shared by every page and replaced with the current time each time a page is instantiated.
     * The date picker starts from, and writes back into, whichever instance the field holds when
     * the date field is tapped.
     */
    Calendar c;
    boolean isOkayClicked = false;

    public AdptQuestionsBase(ViewQuestionsBase activity, ArrayList<Model_Questionnaire> listQuestions) {
        this.mActivity = activity;
        this.mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListQuestions = listQuestions;
    }


    @Override
    public int getCount() {
        return mListQuestions == null ? 0 : mListQuestions.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Log.d("TAG", "getItemPosition: " + object);
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The page is inflated without attaching it. It is added to the container at the end of
        // this method and returned as the page key.
        View itemView = mLayoutInflater.inflate(R.layout.row_questions, container, false);

        Button btnSkip = (Button) itemView.findViewById(R.id.questions_btnskip);
        Button btnSave = (Button) itemView.findViewById(R.id.questions_btnsave);
        final TextView txtQuestion = (TextView) itemView.findViewById(R.id.questions_txt_question);
        ImageView imgClose = (ImageView) itemView.findViewById(R.id.questions_close_btn);

        final KcsEditText edttxtAnswer = (KcsEditText) itemView.findViewById(R.id.questions_edtanswer);
        final KcsEditText edttxtDate = (KcsEditText) itemView.findViewById(R.id.questions_edtdate);
        final Spinner spinAnswer = (Spinner) itemView.findViewById(R.id.questions_spinneranswer);

        c = Calendar.getInstance();

        edttxtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No date listener is passed here; the chosen date is read from the picker in the
                // OK button handler instead.
                final DatePickerDialog dpd = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                        null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                final DatePicker datePickerr = dpd.getDatePicker();

                dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                            isOkayClicked = false;
                        }
                    }
                });

                dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        isOkayClicked = true;
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            DatePicker datePicker = dpd.getDatePicker();
                            // DatePicker months are zero-based, like Calendar.MONTH, so the values
                            // copy across directly.
                            c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                            c.set(Calendar.MONTH, datePicker.getMonth());
                            c.set(Calendar.YEAR, datePicker.getYear());

                            String myFormat = "dd/MM/yyyy";
                            // The pattern gives a two-digit day, a two-digit month and a
                            // four-digit year. For example, day 5 of month index 2 shows as 05/03
                            // followed by the year.
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                            edttxtDate.setText(sdf.format(c.getTime()));
                        }
                    }
                });

                // Dates after the current moment cannot be chosen. Because the dialog is not
                // cancelable, only Cancel or OK closes it.
                datePickerr.setMaxDate(System.currentTimeMillis());
                dpd.setCancelable(false);
                dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dpd.show();
            }
        });

        //set question
        txtQuestion.setText(mListQuestions.get(position).getQuestion());
        //for Text edittext
        if (mListQuestions.get(position).getControlType().equalsIgnoreCase("Text")) {
            // Control types are compared ignoring case, so "text" or "TEXT" also select the
            // free-text field.
            edttxtAnswer.setVisibility(View.VISIBLE);
            spinAnswer.setVisibility(View.GONE);
            edttxtDate.setVisibility(View.GONE);
            btnSave.setText(mActivity.getResources().getString(R.string.common_save));
        }
        //for spinner
        else if (mListQuestions.get(position).getControlType().equalsIgnoreCase("DropDown")) {
            edttxtAnswer.setVisibility(View.GONE);
            spinAnswer.setVisibility(View.VISIBLE);
            edttxtDate.setVisibility(View.GONE);

            //get comma separated value and convert them to spinner item
            String strLst = mListQuestions.get(position).getDropDownInfo();
            // Options are split on every comma without trimming. For example, "Yes,No,Maybe" gives
            // three items, while "Yes, No" gives "Yes" and " No".
            ArrayList<String> spinnerList = new ArrayList<String>(Arrays.asList(strLst.split(",")));
            AdptSpinner adptSpinner = new AdptSpinner(mActivity, R.layout.row_spinner, spinnerList);
            spinAnswer.setAdapter(adptSpinner);

            btnSave.setText(mActivity.getResources().getString(R.string.common_save));
        }
        //for calender edittext
        else if (mListQuestions.get(position).getControlType().equalsIgnoreCase("Calender")) {
            edttxtAnswer.setVisibility(View.GONE);
            spinAnswer.setVisibility(View.GONE);
            edttxtDate.setVisibility(View.VISIBLE);
            btnSave.setText(mActivity.getResources().getString(R.string.common_save));
        }
        else {
            // Unknown control types hide every input and relabel Save as add-now. The Save handler
            // then passes getDropDownInfo to finishAct instead of sending an answer.
            edttxtAnswer.setVisibility(View.GONE);
            spinAnswer.setVisibility(View.GONE);
            edttxtDate.setVisibility(View.GONE);
            btnSave.setText(mActivity.getResources().getString(R.string.common_addnow));
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CV.IS_CANCELLED is raised only on this path, before the activity finishes.
                // Skipping or completing the last question does not set it.
                CV.IS_CANCELLED = true;
                mActivity.finish();
            }
        });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three questions, Skip on position 0 or 1 moves to the next page, while Skip
                // on position 2 finishes the activity without touching CV.QUESTION_NO.
                final int newPos = position + 1;
                if ((newPos) < (mListQuestions.size())) {
                    ((ViewPager) container).setCurrentItem(newPos);
                } else {
                    mActivity.finish();

                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question id is read before branching, so every branch sends the same id. A
                // blank answer in any input branch sends nothing and leaves the page as it is.
                String strId = mListQuestions.get(position).getId().toString();
                //send data to server
                if (mListQuestions.get(position).getControlType().equalsIgnoreCase("Text")) {
                    if (!edttxtAnswer.getText().toString().trim().equals("")) {
                        String strAnswer = edttxtAnswer.getText().toString().trim();
                        webcallSaveQuestionnaire(strId, strAnswer, position, container);
                    }
                } else if (mListQuestions.get(position).getControlType().equalsIgnoreCase("DropDown")) {
                    if (spinAnswer.getSelectedItem() != null && !spinAnswer.getSelectedItem().toString().trim().equals("")) {
                        // Spaces in the chosen option become %20, so "Once a week" is sent as
                        // "Once%20a%20week". Text and date answers are sent as typed, only
                        // trimmed.
                        String strAnswer = spinAnswer.getSelectedItem().toString().trim().replace(" ", "%20");
                        webcallSaveQuestionnaire(strId, strAnswer, position, container);
                    }
                } else if (mListQuestions.get(position).getControlType().equalsIgnoreCase("Calender")) {
                    if (!edttxtDate.getText().toString().trim().equals("")) {
                        String strAnswer = edttxtDate.getText().toString().trim();
                        webcallSaveQuestionnaire(strId, strAnswer, position, container);
                    }

                } else
                {
                    mActivity.finishAct(mListQuestions.get(position).getDropDownInfo());
                }
            }
        });

        // PagerAdapter expects instantiateItem to add its page view to the container itself before
        // returning it.
        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, which matches the object that instantiateItem
        // returns.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page root is cast to LinearLayout, so row_questions must keep a LinearLayout as its
        // root or this cast throws.
        container.removeView(((LinearLayout) object));
    }


    private void webcallSaveQuestionnaire(String strId, String strAnswer, final int pos, final ViewGroup container) {
        try {
            // The stored CustomerCode and OrgId values are read through CM.getSp and sent together
            // with the question id and answer.
            VolleyIntialization v = new VolleyIntialization(mActivity, false, false);
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String strHospitalId = (String) CM.getSp(mActivity, "OrgId", "");
            WebService.SaveQuestionnaireData(v, strCustomerCode, strHospitalId, strId, strAnswer, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // Responses that arrive once the activity is finishing are ignored, including
                    // the log line.
                    if (!mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        final int newPos = pos + 1;
                        if ((newPos) < (mListQuestions.size())) {
                            ((ViewPager) container).setCurrentItem(newPos);
                            // CV.QUESTION_NO holds the index of the next question to show: saving
                            // question 0 of three sets it to 1. After the last question it is
                            // reset to 0.
                            CV.QUESTION_NO = (newPos);
                        } else {
                            CV.QUESTION_NO = 0;
                            mActivity.finish();

                        }
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    // A failed save stays on the current page and shows the error text.
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the request is only printed, and the pager stays on
            // the current page.
            e.printStackTrace();
        }
    }
}
