/*
 * Binds the row_article layout, a card row with a title, a description and an image, to a
 * Model_GetArticle variable. Setting the model through setArticleModel or setVariable with id 2
 * sets dirty bit 1 and requests a rebind. executeBindings then copies getPageName into the title
 * and getShortDescription into the description. The image, card and inner layout are mapped only
 * for callers to use, and nothing here sets their content.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.health.R;
import com.health.model.Model_GetArticle;
import com.zalrinor.KcsTextView;

public class RowArticleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views with ids are listed; the title and description at slots 1 and 2 are found by
     * mapBindings through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final KcsTextView articleTxtDesc;
    @NonNull
    public final KcsTextView articleTxtTitle;
    @NonNull
    public final CardView cardView;
    /**
     * The bound article; it may be null, and then both texts are set to null.
     */
    private Model_GetArticle mArticleModel;
    /**
     * All bits set at first, so the first executeBindings passes the mask test of 3 whatever else
     * happens.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView imgArticle;
    @NonNull
    public final LinearLayout lnrArticle;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.lnr_article, 4);
        sViewsWithIds.put(R.id.img_article, 5);
    }

    public RowArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, the two bound texts, and the three id-mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.articleTxtDesc = (KcsTextView) bindings[2];
        // The bound views' tags are cleared after mapping, as is the root's, before setRootTag
        // associates this binding with the root.
        this.articleTxtDesc.setTag(null);
        this.articleTxtTitle = (KcsTextView) bindings[1];
        this.articleTxtTitle.setTag(null);
        this.cardView = (CardView) bindings[3];
        this.imgArticle = (ImageView) bindings[5];
        this.lnrArticle = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything and bit 1 means the model changed; executeBindings
            // tests both with mask 3. After this call the flags are 2, and 2 & 3 = 2, so both
            // texts are written.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Id 2 is the article variable; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                setArticleModel((Model_GetArticle) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is written before the flag is raised, so a rebind triggered by the flag reads the
     * new model. notifyPropertyChanged(2) tells observers of this binding that variable 2 changed.
     */
    public void setArticleModel(@Nullable Model_GetArticle ArticleModel) {
        this.mArticleModel = ArticleModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public Model_GetArticle getArticleModel() {
        return this.mArticleModel;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock lets a setter called during binding
            // raise a fresh flag for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String articleModelShortDescription = null;
        String articleModelPageName = null;
        Model_GetArticle articleModel = this.mArticleModel;
        // Mask 3 covers both the model bit (1) and the full-invalidate bit (2); for example, flags
        // of 1 after setArticleModel give 1 & 3 = 1.
        if ((dirtyFlags & 3) != 0) {
            if (articleModel != null) {
                articleModelShortDescription = articleModel.getShortDescription();
                articleModelPageName = articleModel.getPageName();
            }
        }
        // Same mask as above, so the texts are written whenever the getters were consulted,
        // including null texts when the model is null.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.articleTxtDesc, articleModelShortDescription);
            TextViewBindingAdapter.setText(this.articleTxtTitle, articleModelPageName);
        }
    }

    @NonNull
    public static RowArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowArticleBinding) DataBindingUtil.inflate(inflater, R.layout.row_article, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_article, null, false), bindingComponent);
    }

    @NonNull
    public static RowArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for row_article is accepted; any other tag, or none, throws with the
        // tag in the message.
        if ("layout/row_article_0".equals(view.getTag())) {
            return new RowArticleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
