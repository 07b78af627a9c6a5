/*
 * Binds the row_addaccount layout, a LinearLayout root holding one text view, and keeps a
 * Model_FamilyAccount variable. setVariable routes id 5 to setFamilyaccount, which only stores the
 * reference; it raises no dirty flag and requests no rebind. executeBindings writes nothing to
 * rowAccountName, so the model is only available back through getFamilyaccount. The inflate and
 * bind entry points mirror the other bindings, with bind checking the root's layout tag.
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
import com.health.model.Model_FamilyAccount;
import com.zalrinor.KcsTextView;

public class RowAddaccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1;
    private Model_FamilyAccount mFamilyaccount;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final KcsTextView rowAccountName;

    static {
        sViewsWithIds = new SparseIntArray();
        // The text view is the only mapped view, at slot 1; the root takes slot 0, which gives the
        // array size of 2 below.
        sViewsWithIds.put(R.id.row_account_name, 1);
    }

    public RowAddaccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and rowAccountName.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag below associates this binding
        // with the root.
        this.mboundView0.setTag(null);
        this.rowAccountName = (KcsTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the whole-layout bit; any nonzero value keeps hasPendingBindings true until
            // executeBindings runs.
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
     * Id 5 is the family-account variable; a value of another type throws ClassCastException. Any
     * other id returns false, so the caller knows it was not consumed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                setFamilyaccount((Model_FamilyAccount) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the reference only; the flags and the views are left as they are.
     */
    public void setFamilyaccount(@Nullable Model_FamilyAccount Familyaccount) {
        this.mFamilyaccount = Familyaccount;
    }

    @Nullable
    public Model_FamilyAccount getFamilyaccount() {
        return this.mFamilyaccount;
    }

    /**
     * Clears the flags under the lock; no view receives a value here.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RowAddaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowAddaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowAddaccountBinding) DataBindingUtil.inflate(inflater, R.layout.row_addaccount, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowAddaccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowAddaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_addaccount, null, false), bindingComponent);
    }

    @NonNull
    public static RowAddaccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowAddaccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the row_addaccount tag is rejected with a RuntimeException that reports
        // the tag it found.
        if ("layout/row_addaccount_0".equals(view.getTag())) {
            return new RowAddaccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
