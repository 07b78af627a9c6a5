/*
 * Every inflate and bind path funnels into the constructor, which maps the tree into a single
 * slot, keeps the root layout and schedules a rebind. The rebind has no expressions to evaluate,
 * so it only resets the dirty flag. Callers get nothing but the root view.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.health.R;

/**
 * Binding for dialog_addaccount, whose views carry no id. No variables are declared,
 * so it holds only the root.
 */
public class DialogAddaccountBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null map means mapBindings assigns no slot beyond the root.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so a new binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public DialogAddaccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag, so calling bind() again on this root fails its tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty flag and stands for the whole layout.
            mDirtyFlags = 0x1L;
        }
        // Defers the work: executeBindings runs on a later pass, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, since only the
            // initial value and invalidateAll make the flag non-zero.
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
        // With zero observable fields there is nothing to watch, so a change never asks for a
        // rebind.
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
    public static DialogAddaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil finds this class from the layout id; when attachToRoot is true it adds
        // the dialog root to the given parent.
        return DataBindingUtil.<DialogAddaccountBinding>inflate(inflater, R.layout.dialog_addaccount, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAddaccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind like any other view.
        return bind(inflater.inflate(R.layout.dialog_addaccount, null, false), bindingComponent);
    }

    @NonNull
    public static DialogAddaccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddaccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged with this layout's tag causes a RuntimeException that carries the tag
        // it does have.
        if (!"layout/dialog_addaccount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddaccountBinding(bindingComponent, view);
    }
}
