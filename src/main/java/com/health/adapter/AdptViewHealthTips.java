/*
 * Concrete adapter that forwards the activity and tips list unchanged to AdptViewHealthTipsBase.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_GetHealthTips;

import java.util.ArrayList;

public class AdptViewHealthTips extends AdptViewHealthTipsBase {


    public AdptViewHealthTips(Activity baseActivity, ArrayList<Model_GetHealthTips> mListTips) {
        super(baseActivity, mListTips);
    }

}
