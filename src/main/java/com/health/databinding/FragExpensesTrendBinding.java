/*
 * Wraps the expense-trend screen as typed fields on one binding object: a chart spinner, a card
 * holding a chart container, and a no-record text view. The constructor has the data binding
 * library collect the views named in the static id table into a 7-slot array and casts each slot
 * into its field. The inflate overloads and bind all reach that constructor once the root's layout
 * tag matches. Nothing is bound to variables, so the dirty flags only track whether a pass is
 * pending.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.health.R;
import com.zalrinor.KcsTextView;

public class FragExpensesTrendBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 6. Slot 0 is the root RelativeLayout, which is why the constructor asks for
     * 7 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cardView;
    public final LinearLayout chartContainer;
    public final LinearLayout lnr;
    /**
     * -1 until invalidateAll sets it to 1; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final Spinner spinnerChart;
    public final KcsTextView txtNorecordfound;
    public final View view;

    static {
        sViewsWithIds.put(R.id.lnr, 1);
        sViewsWithIds.put(R.id.spinner_chart, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.chart_container, 5);
        sViewsWithIds.put(R.id.txtNorecordfound, 6);
    }

    public FragExpensesTrendBinding(DataBindingComponent bindingComponent, View root) {
        // Passes zero observable fields, which matches onFieldChange below never reporting a
        // change.
        super(bindingComponent, root, 0);
        // For example, chart_container mapped to 5 becomes bindings[5]. The view field is cast
        // only to View, so any widget at that id passes.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[4];
        this.chartContainer = (LinearLayout) bindings[5];
        this.lnr = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout marker tag, so calling bind again on this view throws.
        this.mboundView0.setTag(null);
        this.spinnerChart = (Spinner) bindings[2];
        this.txtNorecordfound = (KcsTextView) bindings[6];
        this.view = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now.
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
     * Returns false for every id, which tells callers this layout declares no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending state; no view properties are set here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragExpensesTrendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragExpensesTrendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Relies on the library to build this class from the root's tag. The cast fails if
        // R.layout.frag_expenses_trend were mapped to another binding.
        return (FragExpensesTrendBinding) DataBindingUtil.inflate(inflater, R.layout.frag_expenses_trend, root, attachToRoot, bindingComponent);
    }

    public static FragExpensesTrendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragExpensesTrendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A parentless inflate, so layout params that a parent would supply are not applied to the
        // root.
        return bind(inflater.inflate(R.layout.frag_expenses_trend, null, false), bindingComponent);
    }

    public static FragExpensesTrendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragExpensesTrendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, leads to the RuntimeException below.
        if ("layout/frag_expenses_trend_0".equals(view.getTag())) {
            return new FragExpensesTrendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
