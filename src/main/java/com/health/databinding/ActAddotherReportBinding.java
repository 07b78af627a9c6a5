/*
 * Binds the views of the act_addother_report layout, a header, a card and five label-and-field
 * rows ending in a submit button, to typed public fields. There are no variables or expressions.
 * The inflate overloads and bind all reach the constructor, which resolves each view once through
 * the static id table and then marks the binding dirty. The dirty state in mDirtyFlags is read and
 * written only under the instance lock.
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

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsCommonHeader;
import com.zalrinor.KcsEditText;

public class ActAddotherReportBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the mapBindings array. The layout and field pairs sit side by
     * side: lnr_select is slot 3 and edt_select is slot 4, up to addvitamin_lnrDoctor at 11 and
     * edt_other_doctor at 12.
     */
    private static final SparseIntArray sViewsWithIds;
    public final KcsButton addotherBtnSubmit;
    public final KcsEditText addvitaminEdtlaboratory;
    public final LinearLayout addvitaminLnrDoctor;
    public final LinearLayout addvitaminLnrLaboratory;
    public final CardView cardView;
    public final KcsEditText edtOtherDate;
    public final KcsEditText edtOtherDoctor;
    public final KcsEditText edtOtherTime;
    public final KcsEditText edtSelect;
    public final LinearLayout lnrAddOtherMain;
    public final LinearLayout lnrOtherDate;
    public final LinearLayout lnrOtherTime;
    public final LinearLayout lnrSelect;
    private final LinearLayout mboundView0;
    /**
     * A nonzero value marks a pending pass. It is set to 1 by invalidateAll and set to 0 by
     * executeBindings.
     */
    private long mDirtyFlags;
    public final KcsCommonHeader signupCommmonheader;

    public static ActAddotherReportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActAddotherReportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        // DataBindingUtil does the inflating here, so attachToRoot decides whether the new root is
        // added to viewGroup.
        return (ActAddotherReportBinding) DataBindingUtil.inflate(layoutInflater, R.layout.act_addother_report, viewGroup, attachToRoot, dataBindingComponent);
    }

    public static ActAddotherReportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActAddotherReportBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        // No parent is given, so the root is neither attached nor given layout params. bind then
        // verifies the root tag.
        return bind(layoutInflater.inflate(R.layout.act_addother_report, null, false), dataBindingComponent);
    }

    public static ActAddotherReportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged "layout/act_addother_report_0" is accepted. Otherwise the method throws
     * with the tag it saw.
     */
    public static ActAddotherReportBinding bind(View view, DataBindingComponent dataBindingComponent) {
        if ("layout/act_addother_report_0".equals(view.getTag())) {
            return new ActAddotherReportBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signup_commmonheader, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.lnr_select, 3);
        sViewsWithIds.put(R.id.edt_select, 4);
        sViewsWithIds.put(R.id.lnr_other_date, 5);
        sViewsWithIds.put(R.id.edt_other_date, 6);
        sViewsWithIds.put(R.id.lnr_other_time, 7);
        sViewsWithIds.put(R.id.edt_other_time, 8);
        sViewsWithIds.put(R.id.addvitamin_lnrLaboratory, 9);
        sViewsWithIds.put(R.id.addvitamin_edtlaboratory, 10);
        sViewsWithIds.put(R.id.addvitamin_lnrDoctor, 11);
        sViewsWithIds.put(R.id.edt_other_doctor, 12);
        sViewsWithIds.put(R.id.lnr_add_other_main, 13);
        sViewsWithIds.put(R.id.addother_btnSubmit, 14);
    }

    public ActAddotherReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are 15 slots: the root in slot 0 plus the 14 ids above. A cast that does not match
        // the layout's view type throws a ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.addotherBtnSubmit = (KcsButton) bindings[14];
        this.addvitaminEdtlaboratory = (KcsEditText) bindings[10];
        this.addvitaminLnrDoctor = (LinearLayout) bindings[11];
        this.addvitaminLnrLaboratory = (LinearLayout) bindings[9];
        this.cardView = (CardView) bindings[2];
        this.edtOtherDate = (KcsEditText) bindings[6];
        this.edtOtherDoctor = (KcsEditText) bindings[12];
        this.edtOtherTime = (KcsEditText) bindings[8];
        this.edtSelect = (KcsEditText) bindings[4];
        this.lnrAddOtherMain = (LinearLayout) bindings[13];
        this.lnrOtherDate = (LinearLayout) bindings[5];
        this.lnrOtherTime = (LinearLayout) bindings[7];
        this.lnrSelect = (LinearLayout) bindings[3];
        // After mapping, the root's layout tag is cleared, so a second bind on this view fails the
        // check in bind.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signupCommmonheader = (KcsCommonHeader) bindings[1];
        // Attaches this binding to the root view. The invalidateAll that follows overwrites the -1
        // set above with 1 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Everything is marked dirty under the lock, and the rebind request is made after the
            // lock is released.
            this.mDirtyFlags = 1;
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

    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flags atomically. There are no bound expressions, so nothing
            // else runs.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Every variable id is rejected.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The constructor registers zero observable fields, so no field change is ever handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
