/*
 * Gives typed access to the views of frag_expenses_list: a RecyclerView, a KcsTextView and the
 * root LinearLayout. The inflate overloads that take no parent and both bind overloads end in
 * bind(view, component), which checks the root's tag before the constructor fills the fields from
 * mapBindings slots. mDirtyFlags is the only mutable state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the lock on this.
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
import com.zalrinor.KcsTextView;

/**
 * Holds direct references to the views of frag_expenses_list. No variables are declared,
 * so nothing is bound from data.
 */
public class FragExpensesListBinding extends ViewDataBinding {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // View id to bindings slot, in layout order. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expenses_recyclerview, 1);
        sViewsWithIds.put(R.id.txtNorecordfound, 2);
    }

    @NonNull
    public final RecyclerView expensesRecyclerview;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final KcsTextView txtNorecordfound;
    /**
     * Starts at -1, with all bits set, so the binding reads as pending before invalidateAll
     * narrows it to 1; only executeBindings brings it back to 0.
     */
    private long mDirtyFlags = -1L;

    public FragExpensesListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus one per view with an id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Each cast relies on the slot number given in sViewsWithIds; a different view type under
        // that id would throw ClassCastException while binding.
        this.expensesRecyclerview = (RecyclerView) bindings[1];
        this.txtNorecordfound = (KcsTextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag, so calling bind() again on this root fails its tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock as executeBindings and hasPendingBindings, so no reader
            // sees a half-written long.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so none is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable is registered here and no
        // field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a rebind only clears the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragExpensesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragExpensesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragExpensesListBinding>inflate(inflater, R.layout.frag_expenses_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragExpensesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragExpensesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the root detached, and its layout_
        // attributes have no parent to resolve against.
        return bind(inflater.inflate(R.layout.frag_expenses_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragExpensesListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragExpensesListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A second bind on the same root fails here, because the constructor left its tag null;
        // the message then reads "view tag isn't correct on view:null".
        if (!"layout/frag_expenses_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragExpensesListBinding(bindingComponent, view);
    }
}
