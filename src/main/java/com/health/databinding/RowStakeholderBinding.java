/*
 * Binds the row_stakeholder layout. The constructor resolves the card, a relative layout, four
 * text views and an image view once through mapBindings and stores them as public fields. No
 * variables or observed fields exist, so setVariable and onFieldChange return false,
 * executeBindings only clears the dirty flags, and callers fill the views themselves. Every
 * inflate and bind overload ends in the constructor after the root's tag is matched against
 * "layout/row_stakeholder_0".
 */
package com.health.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.health.R;

public class RowStakeholderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids fill slots 1 to 7; slot 0 stays for the root, which is why mapBindings is asked
     * for 8 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.row_relativeLayout, 2);
        sViewsWithIds.put(R.id.row_name, 3);
        sViewsWithIds.put(R.id.row_visitdate, 4);
        sViewsWithIds.put(R.id.row_age, 5);
        sViewsWithIds.put(R.id.row_number, 6);
        sViewsWithIds.put(R.id.dashboard_imgNext, 7);
    }
    // views
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.ImageView dashboardImgNext;
    public final com.zalrinor.KcsTextView rowAge;
    public final com.zalrinor.KcsTextView rowName;
    public final com.zalrinor.KcsTextView rowNumber;
    public final android.widget.RelativeLayout rowRelativeLayout;
    public final com.zalrinor.KcsTextView rowVisitdate;
    /**
     * Every bit is set initially, so the binding is pending before the constructor's invalidateAll
     * sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;

    public RowStakeholderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Each cast relies on the layout's view types; a mismatch throws ClassCastException here
        // rather than later.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.dashboardImgNext = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after bind has matched it, so the same root cannot pass
        // bind's check a second time.
        this.mboundView0.setTag(null);
        this.rowAge = (com.zalrinor.KcsTextView) bindings[5];
        this.rowName = (com.zalrinor.KcsTextView) bindings[3];
        this.rowNumber = (com.zalrinor.KcsTextView) bindings[6];
        this.rowRelativeLayout = (android.widget.RelativeLayout) bindings[2];
        this.rowVisitdate = (com.zalrinor.KcsTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Under the lock, so a setter on another thread cannot interleave with the
                // read-and-clear in executeBindings.
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset happen together; with nothing bound, the reset alone makes
        // hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static RowStakeholderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowStakeholderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowStakeholderBinding>inflate(inflater, com.health.R.layout.row_stakeholder, root, attachToRoot, bindingComponent);
    }
    public static RowStakeholderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowStakeholderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means no parent layout params are applied; bind then checks the root tag.
        return bind(inflater.inflate(com.health.R.layout.row_stakeholder, null, false), bindingComponent);
    }
    public static RowStakeholderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowStakeholderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one whose tag a constructor has already
        // cleared, has a different or null tag and is rejected here.
        if (!"layout/row_stakeholder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowStakeholderBinding(bindingComponent, view);
    }
}
