/*
 * Binds the views of the step-count trend screen to typed fields: two date-range rows, a card
 * holding a chart container, and an empty-state text. The static id table assigns slots, and the
 * constructor turns the array filled by mapBindings into fields by casting each slot. Callers
 * reach an instance through the inflate overloads or by passing an inflated root to bind, which
 * rejects roots whose tag names another layout. The dirty flags are guarded by the object's lock
 * and only track whether a pass is pending, because no variables or observed fields are handled.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.health.R;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

public class FragStepcountTrendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot that the constructor reads back. Changing a number here means
        // changing the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signup_from, 1);
        sViewsWithIds.put(R.id.from_linearDate, 2);
        sViewsWithIds.put(R.id.from_selectDate, 3);
        sViewsWithIds.put(R.id.to_linearDate, 4);
        sViewsWithIds.put(R.id.to_selectDate, 5);
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.chart_container, 7);
        sViewsWithIds.put(R.id.txtNorecordfound, 8);
    }

    public final CardView cardView;
    public final LinearLayout chartContainer;
    public final LinearLayout fromLinearDate;
    public final KcsEditText fromSelectDate;
    private final LinearLayout mboundView0;
    public final KcsTextView signupFrom;
    public final LinearLayout toLinearDate;
    public final KcsEditText toSelectDate;
    public final KcsTextView txtNorecordfound;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragStepcountTrendBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 9 slots are the root at index 0 plus the eight mapped ids, 1 through 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[6];
        this.chartContainer = (LinearLayout) bindings[7];
        this.fromLinearDate = (LinearLayout) bindings[2];
        this.fromSelectDate = (KcsEditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag that bind relied on is removed from the root after mapping, and
        // setRootTag then records this binding on that view.
        this.mboundView0.setTag(null);
        this.signupFrom = (KcsTextView) bindings[1];
        this.toLinearDate = (LinearLayout) bindings[4];
        this.toSelectDate = (KcsEditText) bindings[5];
        this.txtNorecordfound = (KcsTextView) bindings[8];

        setRootTag(root);

        // Leaves a pending pass right after construction. Until executeBindings clears the flag,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier flag value with the single bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Holding the lock while reading keeps this check consistent with the clear in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Returns false for every variable id, so a caller can tell that the value was not
        // accepted.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field change never marks the binding dirty, so no rebind follows from it.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The pending flag is read and reset atomically with respect to invalidateAll. With
            // nothing to bind, the only effect is that hasPendingBindings returns false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static FragStepcountTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragStepcountTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the trend layout through DataBindingUtil, which hands back this binding type.
        // root and attachToRoot act as in LayoutInflater.
        return DataBindingUtil.<FragStepcountTrendBinding>inflate(inflater, R.layout.frag_stepcount_trend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragStepcountTrendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragStepcountTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with a null parent and attachToRoot false, then validated and
        // wrapped by bind.
        return bind(inflater.inflate(R.layout.frag_stepcount_trend, null, false), bindingComponent);
    }

    @NonNull
    public static FragStepcountTrendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragStepcountTrendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal the trend layout's marker exactly; a missing tag or a list-screen
        // root throws a RuntimeException that includes the tag found.
        if (!"layout/frag_stepcount_trend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragStepcountTrendBinding(bindingComponent, view);
    }
}
