/*
 * Concrete adapter that passes the activity and search results unchanged to
 * AdptViewHealthDetailSearchBase.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_CommonSearch;

import java.util.ArrayList;

public class AdptViewHealthDetailSearch extends AdptViewHealthDetailSearchBase {


    public AdptViewHealthDetailSearch(Activity baseActivity, ArrayList<Model_CommonSearch> searchResults) {
        super(baseActivity, searchResults);
    }

}
