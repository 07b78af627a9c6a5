/*
 * Concrete spinner adapter for document categories; its constructor passes the activity, text view
 * resource id and typed category list to its base.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_GetDocumentCategory;

import java.util.ArrayList;

public class AdptSpinnerDocumentCategory extends AdptSpinnerDocumentCategoryBase {
    public AdptSpinnerDocumentCategory(Activity activitySpinner, int textViewResourceId, ArrayList<Model_GetDocumentCategory> mList) {
        super(activitySpinner, textViewResourceId, mList);
    }
}
