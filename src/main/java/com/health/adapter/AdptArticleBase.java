/*
 * Shows a list of articles. Each row is inflated from row_article, the article model is bound to
 * it through data binding, and Glide loads the article's first image into the row. Taps on the
 * image, the title or the row container all open ViewHealthTips, with the article's page name and
 * content passed as extras. The row count comes from the list held by reference, and a null list
 * counts as zero rows.
 */
package com.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.health.R;
import com.health.activity.ViewHealthTips;
import com.health.databinding.RowArticleBinding;
import com.health.model.Model_GetArticle;
import com.health.utils.CM;

import java.util.ArrayList;

/**
 * <h>AdptArticleBase</h>
 * This Class is used to Make Adapter For Article List
 */
public abstract class AdptArticleBase extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Used both as the Glide request context and as the source context for each click intent.
     */
    Activity mActivity;
    /**
     * The list is held by reference, not copied, so the caller's later edits show here only after
     * it calls a notify method.
     */
    public ArrayList<Model_GetArticle> mArticleList;


    /**
     * This constructor is used to assign the arguments to global variables
     *
     * @param articleList
     */
    public AdptArticleBase(Activity activity, ArrayList<Model_GetArticle> articleList)
    {
        this.mActivity = activity;
        this.mArticleList = articleList;
    }

    /**
     * This method is used to create view holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve.
        View articleRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_article, parent, false);

        return new ArticleViewHolder(articleRowView);
    }

    /**
     * This method is used to bind view holder
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        // This adapter only ever creates ArticleViewHolder, so the check only guards the cast
        // below.
        if (holder instanceof ArticleViewHolder)
        {
            // Final so the three click listeners can capture this row's article. Holders are
            // recycled, so each bind replaces the listeners set by an earlier bind.
            final Model_GetArticle modelArticleItem = mArticleList.get(position);

            final ArticleViewHolder articleHolder = (ArticleViewHolder) holder;

            articleHolder.mRowBinding.setArticleModel(modelArticleItem);

            // The noimg drawable is shown while the image loads.
            Glide.with(mActivity).load(modelArticleItem.getImage1()).placeholder(R.drawable.noimg).into(articleHolder.mRowBinding.imgArticle);


            // The image, title and container listeners all build the same intent, so changing the
            // extras means editing all three alike.
            articleHolder.mRowBinding.imgArticle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent i = new Intent(mActivity, ViewHealthTips.class);
                    // The extras are read back by these exact, case-sensitive keys. "pos" is
                    // always sent as an empty string from this adapter.
                    i.putExtra("title", modelArticleItem.getPageName());
                    i.putExtra("pos", "");
                    i.putExtra("Description", modelArticleItem.getContent());
                    CM.startActivity(i, mActivity);

                }
            });
            articleHolder.mRowBinding.articleTxtTitle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent i = new Intent(mActivity, ViewHealthTips.class);
                    i.putExtra("title", modelArticleItem.getPageName());
                    i.putExtra("pos", "");
                    i.putExtra("Description", modelArticleItem.getContent());
                    CM.startActivity(i, mActivity);

                }
            });
            // A listener on the container lets a tap anywhere in the row open the article, not
            // just on the image or title.
            articleHolder.mRowBinding.lnrArticle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent i = new Intent(mActivity, ViewHealthTips.class);
                    i.putExtra("title", modelArticleItem.getPageName());
                    i.putExtra("pos", "");
                    i.putExtra("Description", modelArticleItem.getContent());
                    CM.startActivity(i, mActivity);

                }
            });
        }
    }

    /**
     * This method is used to return the article list size
     *
     * @return
     */
    @Override
    public int getItemCount()
    {
        int nCount;

        // A null list yields zero rows instead of a NullPointerException.
        if (mArticleList == null)
            nCount = 0;
        else
            nCount = mArticleList.size();

        return nCount;
    }

    /**
     * This is View Holder Class for article list
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder
    {
        RowArticleBinding mRowBinding;


        /**
         * This method is used to get binding object instance using View
         *
         * @param v
         */
        public ArticleViewHolder(View v)
        {
            super(v);
            // Binds the already-inflated row to its generated binding class. The binding is also
            // stored as the view's tag.
            mRowBinding = DataBindingUtil.bind(v);
            v.setTag(mRowBinding);
        }
    }


}
