package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_GetArticle;

import java.util.ArrayList;

/**
 * <h>AdptArticle</h>
 * <p>
 * This class is used to make adapter to show article for home
 */
public class AdptArticle extends AdptArticleBase
{
    /**
     * Hands the activity and article list to the base adapter unchanged.
     */
    public AdptArticle(Activity activity, ArrayList<Model_GetArticle> articleList)
    {
        super(activity, articleList);
    }

}
