/*
 * Turns the act_insurance layout into typed view references without any data expressions. The
 * static id table tells the base class's mapBindings which array slot each view lands in, the
 * constructor casts those slots into public final fields, and the static inflate and bind methods
 * are the ways to get an instance. mDirtyFlags is read and written under the object's lock:
 * invalidateAll sets it and executeBindings clears it, so hasPendingBindings is true from
 * construction until the first binding pass runs.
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

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsCheckBox;
import com.zalrinor.KcsCommonHeader;
import com.zalrinor.KcsEditText;

public class ActInsuranceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 belongs to the root,
     * so this table fills slots 1 to 23.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardView;
    public final KcsCommonHeader editprofileCommonheader;
    public final KcsButton insBtnBtnCancel;
    public final KcsButton insBtnBtnSave;
    public final KcsEditText insEdtExpiryDate;
    public final KcsEditText insEdtFrequency;
    public final KcsEditText insEdtInsuranceCompany;
    public final KcsEditText insEdtNextPremiumDate;
    public final KcsEditText insEdtPaybackDetails;
    public final KcsEditText insEdtPlanName;
    public final KcsEditText insEdtPolicyNumber;
    public final KcsEditText insEdtPremiumAmount;
    public final KcsEditText insEdtPremiumReminder;
    public final LinearLayout lnrInsuranceCompany;
    public final LinearLayout lnrInsuranceExpiryDate;
    public final LinearLayout lnrInsuranceFrequency;
    public final LinearLayout lnrInsuranceNextPremiumDate;
    public final LinearLayout lnrInsurancePaybackDetails;
    public final LinearLayout lnrInsurancePlanName;
    public final LinearLayout lnrInsurancePolicyNumber;
    public final LinearLayout lnrInsurancePremiumAmount;
    public final LinearLayout lnrInsurancePremiumReminder;
    /**
     * Starts at -1, all bits set, so the binding reports pending work until executeBindings first
     * runs; only zero means idle.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final KcsCheckBox setReminderCheckbox;

    static {
        // The table is stored in the field before the first put, so the put through the local and
        // the later ones through the field fill the same array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.editprofile_commonheader, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.lnr_insurance_company, 3);
        sViewsWithIds.put(R.id.ins_edt_insurance_company, 4);
        sViewsWithIds.put(R.id.lnr_insurance_plan_name, 5);
        sViewsWithIds.put(R.id.ins_edt_plan_name, 6);
        sViewsWithIds.put(R.id.lnr_insurance_policy_number, 7);
        sViewsWithIds.put(R.id.ins_edt_policy_number, 8);
        sViewsWithIds.put(R.id.lnr_insurance_expiry_date, 9);
        sViewsWithIds.put(R.id.ins_edt_expiry_date, 10);
        sViewsWithIds.put(R.id.lnr_insurance_premium_amount, 11);
        sViewsWithIds.put(R.id.ins_edt_premium_amount, 12);
        sViewsWithIds.put(R.id.lnr_insurance_frequency, 13);
        sViewsWithIds.put(R.id.ins_edt_frequency, 14);
        sViewsWithIds.put(R.id.lnr_insurance_next_premium_date, 15);
        sViewsWithIds.put(R.id.ins_edt_next_premium_date, 16);
        sViewsWithIds.put(R.id.lnr_insurance_payback_details, 17);
        sViewsWithIds.put(R.id.ins_edt_payback_details, 18);
        sViewsWithIds.put(R.id.set_reminder_checkbox, 19);
        sViewsWithIds.put(R.id.lnr_insurance_premium_reminder, 20);
        sViewsWithIds.put(R.id.ins_edt_premium_reminder, 21);
        sViewsWithIds.put(R.id.ins_btn_btnSave, 22);
        sViewsWithIds.put(R.id.ins_btn_btnCancel, 23);
    }

    public ActInsuranceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 24 slots: the root at 0 plus the 23 ids above. For example R.id.ins_edt_expiry_date maps
        // to 10, so bindings[10] becomes insEdtExpiryDate; each cast throws ClassCastException if
        // the layout has another view type under that id.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[2];
        this.editprofileCommonheader = (KcsCommonHeader) bindings[1];
        this.insBtnBtnCancel = (KcsButton) bindings[23];
        this.insBtnBtnSave = (KcsButton) bindings[22];
        this.insEdtExpiryDate = (KcsEditText) bindings[10];
        this.insEdtFrequency = (KcsEditText) bindings[14];
        this.insEdtInsuranceCompany = (KcsEditText) bindings[4];
        this.insEdtNextPremiumDate = (KcsEditText) bindings[16];
        this.insEdtPaybackDetails = (KcsEditText) bindings[18];
        this.insEdtPlanName = (KcsEditText) bindings[6];
        this.insEdtPolicyNumber = (KcsEditText) bindings[8];
        this.insEdtPremiumAmount = (KcsEditText) bindings[12];
        this.insEdtPremiumReminder = (KcsEditText) bindings[21];
        this.lnrInsuranceCompany = (LinearLayout) bindings[3];
        this.lnrInsuranceExpiryDate = (LinearLayout) bindings[9];
        this.lnrInsuranceFrequency = (LinearLayout) bindings[13];
        this.lnrInsuranceNextPremiumDate = (LinearLayout) bindings[15];
        this.lnrInsurancePaybackDetails = (LinearLayout) bindings[17];
        this.lnrInsurancePlanName = (LinearLayout) bindings[5];
        this.lnrInsurancePolicyNumber = (LinearLayout) bindings[7];
        this.lnrInsurancePremiumAmount = (LinearLayout) bindings[11];
        this.lnrInsurancePremiumReminder = (LinearLayout) bindings[20];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checks, so passing this same root to bind again
        // would throw.
        this.mboundView0.setTag(null);
        this.setReminderCheckbox = (KcsCheckBox) bindings[19];
        // Attaches this binding to the root so the data binding library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; nothing here tests individual bits.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use when writing
     * them.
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
     * The layout declares no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing observable is bound, so change notifications never ask for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply; the pass only zeroes the flags, which ends the pending
     * state.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActInsuranceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil with the given parent, attaching when attachToRoot is true; the
     * cast expects it to return this class for act_insurance.
     */
    public static ActInsuranceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActInsuranceBinding) DataBindingUtil.inflate(inflater, R.layout.act_insurance, root, attachToRoot, bindingComponent);
    }

    public static ActInsuranceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not applied, then checks and
     * wraps the view through bind.
     */
    public static ActInsuranceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_insurance, null, false), bindingComponent);
    }

    public static ActInsuranceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only the root of this layout carries the marker tag; any other view, or one already bound
     * (the constructor clears that tag), ends in a RuntimeException that names the tag found.
     */
    public static ActInsuranceBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/act_insurance_0".equals(view.getTag())) {
            return new ActInsuranceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
