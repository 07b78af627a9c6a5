/*
 * Shows a searchable list of health articles, fetched from the server when online and read from
 * the local article table otherwise. Loading waits until the fragment is both visible to the user
 * and has its view: setUserVisibleHint loads when the view already exists, and onActivityCreated
 * loads when the fragment was already marked visible. A server reply replaces the whole table, and
 * the list shown is then re-read from that table, so the offline path shows the last successful
 * download. Typing in the search box filters the full list into the adapter's list without
 * touching the table.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptArticle;
import com.health.database.Tbl_Article;
import com.health.databinding.FragArticlesBinding;
import com.health.model.Model_GetArticle;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragArticles extends Fragment {
    Activity mActivity;
    FragArticlesBinding mBinding;
    AdptArticle mAdptArticle;
    /**
     * Full result of the last load. Search always filters this list, never the adapter's filtered
     * copy, so deleting characters widens the results again.
     */
    ArrayList<Model_GetArticle> mListArticle = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    /**
     * Updated by setUserVisibleHint. onActivityCreated loads data only if this is already true at
     * that point; otherwise the data loads when the fragment is marked visible.
     */
    private boolean isViewShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_articles, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();
        init();
        mLayoutManager = new LinearLayoutManager(mActivity);
        // Reports one screen view to the app tracker each time the view is created, under the
        // screen name built from the prefix and CV.GA_ARTICLE.
        Tracker t = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_" + CV.GA_ARTICLE);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        return view;

    }

    private void init() {
        mBinding.articleRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.articleRecyclerview.setLayoutManager(mLayoutManager);
        mBinding.articleEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before any articles have loaded does nothing. With articles present, the
                // adapter's list is replaced and redrawn on every change to the text.
                if (mListArticle != null && mListArticle.size() > 0) {
                    mAdptArticle.mArticleList = Search(mListArticle, s.toString());
                    mAdptArticle.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics start and stop reporting follow this fragment's onStart and onStop, using the
        // host activity.
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isViewShown) {
            loadArticles();
        }
    }

    private void loadArticles() {
        // Online, the result arrives later through webcallGetArticle's callback. Offline, the
        // cached table is shown at once, or the no-records text is shown when the table is null or
        // empty.
        if (CM.isInternetAvailable(mActivity)) {
            webcallGetArticle();
        } else {
            mListArticle = Tbl_Article.SelectAll();
            if (mListArticle != null && mListArticle.size() > 0) {
                mBinding.articleRecyclerview.setVisibility(View.VISIBLE);
                mBinding.txtNorecordfound.setVisibility(View.GONE);
                setDisplayList();
            } else {
                mBinding.articleRecyclerview.setVisibility(View.GONE);
                mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isViewShown = true;
            // A tab next to the opened one is created while hidden: it loads when it is shown.
            if (getView() != null)
                loadArticles();

        } else {
            isViewShown = false;

        }
    }

    public void webcallGetArticle() {

        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            WebService.GetHealthArticlesByTitle(v, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // The reply can arrive after the user has left, so it is dropped when the
                    // activity is gone or finishing.
                    if (mActivity == null || mActivity.isFinishing())
                        return;
                    KcsLog.i("WebCalls", response);
                    getResponseForGetArticle(response);
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    // A network error only shows a popup. The list keeps whatever it showed
                    // before, and the cached table is not read as a fallback.
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getResponseForGetArticle(String response) {

        // A Status of Fail shows the server's ErrorText and leaves both the table and the list
        // unchanged.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetArticle> mList = model_main.getHealthArticleByTitleResult;


                //load data to database
                Tbl_Article.deleteAll();
                // The table is cleared before the insert even when the reply has no articles. An
                // empty reply therefore also empties the offline cache, and the next offline load
                // shows no records.
                if (mList != null && mList.size() > 0) {
                    Tbl_Article.Insert(mList);
                }
                //set Data to item....
                mListArticle = Tbl_Article.SelectAll();
                //set Data of Listview
                if (mListArticle != null && mListArticle.size() > 0) {
                    mBinding.articleRecyclerview.setVisibility(View.VISIBLE);
                    mBinding.txtNorecordfound.setVisibility(View.GONE);
                    setDisplayList();
                } else {
                    mBinding.articleRecyclerview.setVisibility(View.GONE);
                    mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A parse failure hides the list and shows the no-records text, even if articles
                // were shown before.
                mBinding.articleRecyclerview.setVisibility(View.GONE);
                mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                mBinding.articleRecyclerview.setVisibility(View.GONE);
                mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDisplayList() {
        // A new adapter is built on each load, so the search watcher always writes into the
        // adapter that is currently attached.
        mAdptArticle = new AdptArticle(getActivity(), mListArticle);
        mBinding.articleRecyclerview.setAdapter(mAdptArticle);
        mAdptArticle.notifyDataSetChanged();


    }

    /**
     * Matches by case-insensitive substring on the page name; for example, the query dia matches a
     * page named Diabetes Care. Each match is a new object that carries only the page name,
     * content, image and short description. A blank or whitespace-only query returns the same list
     * object unchanged. A null or empty input list returns null.
     */
    private ArrayList<Model_GetArticle> Search(ArrayList<Model_GetArticle> list, String s) {
        ArrayList<Model_GetArticle> mNewList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int size = list.size();

            if (s != null && !s.trim().equalsIgnoreCase("")) {
                for (int i = 0; i < size; i++) {
                    list.get(i).getPageName();
                    if (list.get(i).getPageName().toLowerCase().contains(s.toLowerCase()) || list.get(i).getPageName().toUpperCase().contains(s.toUpperCase())) {
                        Model_GetArticle model = new Model_GetArticle();
                        model.setPageName(list.get(i).getPageName());
                        model.setContent(list.get(i).getContent());
                        model.setImage1(list.get(i).getImage1());
                        model.setShortDescription(list.get(i).getShortDescription());
                        mNewList.add(model);
                    }
                }

            } else {
                mNewList = list;
            }


        } else {
            mNewList = null;
        }
        return mNewList;
    }


}
