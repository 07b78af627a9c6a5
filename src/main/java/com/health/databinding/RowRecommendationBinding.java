/*
 * Binds the row_recommendation layout, holding direct references to the card and the two text
 * views that the constructor resolves once. It declares one variable, a Model_Appointment, which
 * setVariable accepts under id 1 and setModel stores. executeBindings reads no fields of it, so
 * the text views keep whatever callers set on them directly. The static inflate and bind methods
 * all end in the constructor after the root's tag is checked.
 */
package com.health.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.health.R;
import com.health.model.Model_Appointment;

public class RowRecommendationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids map to slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.row_doctornote_number, 2);
        sViewsWithIds.put(R.id.row_doctornote, 3);
    }
    // views
    public final android.support.v7.widget.CardView cardView;
    public final com.zalrinor.KcsTextView rowDoctornote;
    public final com.zalrinor.KcsTextView rowDoctornoteNumber;
    // variables
    private Model_Appointment mModel;
    /**
     * Starts with every bit set, so a binding is pending at once; invalidateAll in the constructor
     * overwrites it with 0x2.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;

    public RowRecommendationBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root in slot 0, then the card and the two text views. Clearing the
        // root's plain tag below means bind would reject this root if called on it again.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowDoctornote = (com.zalrinor.KcsTextView) bindings[3];
        this.rowDoctornoteNumber = (com.zalrinor.KcsTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; any other id returns false, so the caller learns this layout has
        // no such variable.
        switch (variableId) {
            case 1 :
                setModel((Model_Appointment) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the model for getModel only. It sets no dirty bit and requests no rebind, so nothing
     * on screen changes when it is called.
     */
    public void setModel(Model_Appointment Model) {
        this.mModel = Model;
    }

    public Model_Appointment getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so hasPendingBindings turns false; no view is written
        // in this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static RowRecommendationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowRecommendationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowRecommendationBinding>inflate(inflater, com.health.R.layout.row_recommendation, root, attachToRoot, bindingComponent);
    }
    public static RowRecommendationBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowRecommendationBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the
        // "layout/row_recommendation_0" tag.
        return bind(inflater.inflate(com.health.R.layout.row_recommendation, null, false), bindingComponent);
    }
    public static RowRecommendationBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowRecommendationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or a root whose tag a constructor already cleared, carries
        // a different or null tag and is rejected.
        if (!"layout/row_recommendation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRecommendationBinding(bindingComponent, view);
    }
}
