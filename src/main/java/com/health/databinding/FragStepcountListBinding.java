/*
 * Holds direct references to the views of the step-count list screen so callers can reach them
 * without id lookups. The static table gives each view id a slot number. The constructor asks the
 * base class to walk the inflated tree and fill an array by those slots, then casts each slot into
 * a typed field. The inflate and bind methods are the entry points, and bind checks the root's
 * layout tag before constructing. The dirty flags are shared by invalidateAll, hasPendingBindings
 * and executeBindings under the object's lock; since no variables are handled, a rebind only
 * clears them.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.health.R;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

public class FragStepcountListBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must agree with the casts in the constructor. Slot 0 is reserved for
        // the root view, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signup_from, 1);
        sViewsWithIds.put(R.id.from_linearDate, 2);
        sViewsWithIds.put(R.id.from_selectDate, 3);
        sViewsWithIds.put(R.id.to_linearDate, 4);
        sViewsWithIds.put(R.id.to_selectDate, 5);
        sViewsWithIds.put(R.id.lnr_steplist, 6);
        sViewsWithIds.put(R.id.row_tv_stepdate, 7);
        sViewsWithIds.put(R.id.row_tv_stepcount, 8);
        sViewsWithIds.put(R.id.setpcount_recyclerview, 9);
        sViewsWithIds.put(R.id.txtNorecordfound, 10);
    }

    public final LinearLayout fromLinearDate;
    public final KcsEditText fromSelectDate;
    public final LinearLayout lnrSteplist;
    private final LinearLayout mboundView0;
    public final KcsTextView rowTvStepcount;
    public final KcsTextView rowTvStepdate;
    public final RecyclerView setpcountRecyclerview;
    public final KcsTextView signupFrom;
    public final LinearLayout toLinearDate;
    public final KcsEditText toSelectDate;
    public final KcsTextView txtNorecordfound;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragStepcountListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 11 is the highest slot, 10, plus one for the root at slot 0; the array must
        // be long enough to hold every slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.fromLinearDate = (LinearLayout) bindings[2];
        this.fromSelectDate = (KcsEditText) bindings[3];
        this.lnrSteplist = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag held the layout marker that bind checked. It is cleared once the views
        // are mapped, and setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.rowTvStepcount = (KcsTextView) bindings[8];
        this.rowTvStepdate = (KcsTextView) bindings[7];
        this.setpcountRecyclerview = (RecyclerView) bindings[9];
        this.signupFrom = (KcsTextView) bindings[1];
        this.toLinearDate = (LinearLayout) bindings[4];
        this.toSelectDate = (KcsEditText) bindings[5];
        this.txtNorecordfound = (KcsTextView) bindings[10];

        setRootTag(root);

        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding sets, and any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // No variable id is handled, so every call reports false, meaning nothing was set.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing happen under one lock, so a concurrent invalidateAll either
            // lands before the copy or leaves the flag set for the next pass. No views are updated
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static FragStepcountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragStepcountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is given, its layout params shape the inflated view; attachToRoot decides
        // whether the view is also added to root.
        return DataBindingUtil.<FragStepcountListBinding>inflate(inflater, R.layout.frag_stepcount_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragStepcountListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragStepcountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is never attached anywhere, and bind still checks
        // its tag.
        return bind(inflater.inflate(R.layout.frag_stepcount_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragStepcountListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragStepcountListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a tag from another layout, fails this check. For example, a root from
        // frag_stepcount_trend throws "view tag isn't correct on
        // view:layout/frag_stepcount_trend_0".
        if (!"layout/frag_stepcount_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragStepcountListBinding(bindingComponent, view);
    }
}
