/*
 * Concrete adapter that forwards the activity, the body-dimension list and the calculator fragment
 * unchanged to AdptViewHealthCalculatorBase, which does all the binding.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragHealthCalculatorBase;
import com.health.model.Model_GetBodyDimension;

import java.util.ArrayList;

public class AdptViewHealthCalculator extends AdptViewHealthCalculatorBase {

    public AdptViewHealthCalculator(Activity baseActivity, ArrayList<Model_GetBodyDimension> list, FragHealthCalculatorBase myHealthCalculator) {
        super(baseActivity, list, myHealthCalculator);
    }


}
