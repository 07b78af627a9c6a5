/*
 * Binds act_select_slot to typed fields: mapBindings fills a six-slot array using the id table,
 * and the constructor casts each slot, including a GridView and an ImageView, into a public field.
 * The root LinearLayout comes from slot 0 and stays private. With no variables, the binding pass
 * only clears the dirty flag.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.health.R;
import com.zalrinor.KcsTextView;

public class ActSelectSlotBinding extends ViewDataBinding {
    public final ImageView iconBack;
    public final RelativeLayout lnrSlot;
    private final LinearLayout mboundView0;
    /**
     * All bits are set at start, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five ids to slots 1 to 5; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final GridView slotGridView;
    public final KcsTextView textviewChildSlot;
    public final KcsTextView txtNoslotfound;

    static {
        sViewsWithIds.put(R.id.lnr_slot, 1);
        sViewsWithIds.put(R.id.icon_back, 2);
        sViewsWithIds.put(R.id.textview_child_slot, 3);
        sViewsWithIds.put(R.id.slotGridView, 4);
        sViewsWithIds.put(R.id.txtNoslotfound, 5);
    }

    public ActSelectSlotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 is the root plus five ids. R.id.slotGridView maps to 4, so bindings[4] is cast to
        // GridView; casts fail with ClassCastException if the layout changes a view's type.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.iconBack = (ImageView) bindings[2];
        this.lnrSlot = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag, after which bind rejects this view.
        this.mboundView0.setTag(null);
        this.slotGridView = (GridView) bindings[4];
        this.textviewChildSlot = (KcsTextView) bindings[3];
        this.txtNoslotfound = (KcsTextView) bindings[5];
        // Lets the library find this binding from its root view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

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
     * Refuses every variable id, since none are declared.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock; with no bound expressions nothing else happens.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActSelectSlotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActSelectSlotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActSelectSlotBinding) DataBindingUtil.inflate(inflater, R.layout.act_select_slot, root, attachToRoot, bindingComponent);
    }

    public static ActSelectSlotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActSelectSlotBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.act_select_slot, null, false), bindingComponent);
    }

    public static ActSelectSlotBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActSelectSlotBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's marker tag is accepted; otherwise a
        // RuntimeException reports the tag found.
        if ("layout/act_select_slot_0".equals(view.getTag())) {
            return new ActSelectSlotBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
