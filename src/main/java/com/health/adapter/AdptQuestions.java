/*
 * Concrete questionnaire pager adapter with no additions; it passes the activity and question list
 * to AdptQuestionsBase.
 */
package com.health.adapter;

import com.health.activity.ViewQuestionsBase;
import com.health.model.Model_Questionnaire;

import java.util.ArrayList;

public class AdptQuestions extends AdptQuestionsBase {

    public AdptQuestions(ViewQuestionsBase activity, ArrayList<Model_Questionnaire> listQuestions) {
        super(activity, listQuestions);
    }
}
