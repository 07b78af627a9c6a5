/*
 * Gives typed access to the views of act_open_stack_holder with no variables or expressions: the
 * static table assigns seven ids to slots, the constructor casts each slot into a field, and the
 * inflate and bind methods create instances. The dirty flag only tracks whether the empty binding
 * pass has run since construction or the last invalidateAll.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

public class ActOpenStackHolderBinding extends ViewDataBinding {
    public final KcsButton btnStackHolder;
    public final KcsEditText edtStackHolder;
    public final LinearLayout loginMainLnrLogo;
    private final RelativeLayout mboundView0;
    /**
     * -1 leaves the binding pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below before any constructor can read it; ids map to slots 1 to
     * 7, slot 0 being the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView stackHolderRecyclerview;
    public final KcsTextView txtHeader;
    public final KcsTextView txtLogout;
    public final KcsTextView txtNorecordfound;

    static {
        sViewsWithIds.put(R.id.login_main_lnr_logo, 1);
        sViewsWithIds.put(R.id.txt_header, 2);
        sViewsWithIds.put(R.id.txt_logout, 3);
        sViewsWithIds.put(R.id.edt_stack_holder, 4);
        sViewsWithIds.put(R.id.btn_stack_holder, 5);
        sViewsWithIds.put(R.id.stack_holder_recyclerview, 6);
        sViewsWithIds.put(R.id.txtNorecordfound, 7);
    }

    public ActOpenStackHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus seven ids. R.id.stack_holder_recyclerview maps to 6, so
        // bindings[6] is cast to RecyclerView below; a mismatched view type under an id throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnStackHolder = (KcsButton) bindings[5];
        this.edtStackHolder = (KcsEditText) bindings[4];
        this.loginMainLnrLogo = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the marker tag bind tested, so a second bind on this root fails.
        this.mboundView0.setTag(null);
        this.stackHolderRecyclerview = (RecyclerView) bindings[6];
        this.txtHeader = (KcsTextView) bindings[2];
        this.txtLogout = (KcsTextView) bindings[3];
        this.txtNorecordfound = (KcsTextView) bindings[7];
        setRootTag(root);
        // Schedules the first binding pass via requestRebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Nonzero flags count as pending, whether -1 from construction or 1 from invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    /**
     * No variables exist in this layout, so this returns false for every id.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags; no view is changed here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActOpenStackHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActOpenStackHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActOpenStackHolderBinding) DataBindingUtil.inflate(inflater, R.layout.act_open_stack_holder, root, attachToRoot, bindingComponent);
    }

    public static ActOpenStackHolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActOpenStackHolderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Wraps a parentless inflation through bind, which throws if the inflated root lacks the
        // expected tag.
        return bind(inflater.inflate(R.layout.act_open_stack_holder, null, false), bindingComponent);
    }

    public static ActOpenStackHolderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActOpenStackHolderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag is the marker for this layout's root; anything else raises a
        // RuntimeException.
        if ("layout/act_open_stack_holder_0".equals(view.getTag())) {
            return new ActOpenStackHolderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
