/*
 * Wraps the inflated appointment booking layout so code can reach its 33 id-bearing views through
 * typed final fields instead of repeated findViewById calls. A static table maps each view id to a
 * slot in an array. The constructor has the base class walk the view tree once, fill that array by
 * slot, and cast each entry to its field. The layout declares no binding variables or observables,
 * so setVariable and onFieldChange refuse everything and executeBindings only clears the dirty
 * flag. Instances come from the static inflate overloads, which inflate the layout, or from bind,
 * which wraps an already inflated root after checking its tag.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

public class FragBookAppointmentBinding extends ViewDataBinding {

    /**
     * Null because this layout has no included layouts whose bindings must be tracked, so
     * mapBindings creates no nested binding objects.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is kept for the
     * root view, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 33 with no gaps, which is why the constructor asks mapBindings for
        // 34 entries; adding a view with an id needs a new slot here, a larger count and a
        // matching field assignment.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bookapp_scrollview, 1);
        sViewsWithIds.put(R.id.radioGroupForBookApp, 2);
        sViewsWithIds.put(R.id.bookapp_radioForYou, 3);
        sViewsWithIds.put(R.id.bookapp_radioForElse, 4);
        sViewsWithIds.put(R.id.bookapp_txtFirstName, 5);
        sViewsWithIds.put(R.id.bookapp_edtFirstName, 6);
        sViewsWithIds.put(R.id.bookapp_txtLastName, 7);
        sViewsWithIds.put(R.id.bookapp_edtLastName, 8);
        sViewsWithIds.put(R.id.radioSex, 9);
        sViewsWithIds.put(R.id.bookapp_radioMale, 10);
        sViewsWithIds.put(R.id.bookapp_radioFemale, 11);
        sViewsWithIds.put(R.id.bookapp_txtMobileNo, 12);
        sViewsWithIds.put(R.id.bookapp_edtMobile, 13);
        sViewsWithIds.put(R.id.bookapp_txtEmail, 14);
        sViewsWithIds.put(R.id.bookapp_edtEmailAddress, 15);
        sViewsWithIds.put(R.id.bookapp_lnrspecialize, 16);
        sViewsWithIds.put(R.id.bookapp_edtspecialize, 17);
        sViewsWithIds.put(R.id.bookapp_lnrdoctor, 18);
        sViewsWithIds.put(R.id.bookapp_edtdoctor, 19);
        sViewsWithIds.put(R.id.line_viewprofile, 20);
        sViewsWithIds.put(R.id.bookapp_tv_viewprofile, 21);
        sViewsWithIds.put(R.id.bookapp_lnrhospitallab, 22);
        sViewsWithIds.put(R.id.bookapp_edthospitallab, 23);
        sViewsWithIds.put(R.id.bookapp_lnrappointdate, 24);
        sViewsWithIds.put(R.id.bookapp_edtappointdate, 25);
        sViewsWithIds.put(R.id.bookapp_lnrappointtime, 26);
        sViewsWithIds.put(R.id.bookapp_edtappointtime, 27);
        sViewsWithIds.put(R.id.bookapp_txtReason, 28);
        sViewsWithIds.put(R.id.bookapp_edtReason, 29);
        sViewsWithIds.put(R.id.bookapp_txtAddInfo, 30);
        sViewsWithIds.put(R.id.bookapp_edtAddInfo, 31);
        sViewsWithIds.put(R.id.bookapp_btnSubmit, 32);
        sViewsWithIds.put(R.id.bookapp_btnReset, 33);
    }

    public final KcsButton bookappBtnReset;
    public final KcsButton bookappBtnSubmit;
    public final KcsEditText bookappEdtAddInfo;
    public final KcsEditText bookappEdtEmailAddress;
    public final KcsEditText bookappEdtFirstName;
    public final KcsEditText bookappEdtLastName;
    public final KcsEditText bookappEdtMobile;
    public final KcsEditText bookappEdtReason;
    public final KcsEditText bookappEdtappointdate;
    public final KcsEditText bookappEdtappointtime;
    public final KcsEditText bookappEdtdoctor;
    public final KcsEditText bookappEdthospitallab;
    public final KcsEditText bookappEdtspecialize;
    public final LinearLayout bookappLnrappointdate;
    public final LinearLayout bookappLnrappointtime;
    public final LinearLayout bookappLnrdoctor;
    public final LinearLayout bookappLnrhospitallab;
    public final LinearLayout bookappLnrspecialize;
    public final RadioButton bookappRadioFemale;
    public final RadioButton bookappRadioForElse;
    public final RadioButton bookappRadioForYou;
    public final RadioButton bookappRadioMale;
    public final ScrollView bookappScrollview;
    public final TextView bookappTvViewprofile;
    public final KcsTextView bookappTxtAddInfo;
    public final KcsTextView bookappTxtEmail;
    public final KcsTextView bookappTxtFirstName;
    public final KcsTextView bookappTxtLastName;
    public final KcsTextView bookappTxtMobileNo;
    public final KcsTextView bookappTxtReason;
    public final View lineViewprofile;
    public final RadioGroup radioGroupForBookApp;
    public final RadioGroup radioSex;
    /**
     * Nonzero while a rebind is pending, which is what hasPendingBindings reports; besides the
     * constructor's all-bits value, only 1 and 0 are ever written.
     */
    private long mDirtyFlags;
    /**
     * Top-level LinearLayout of the layout, found through its layout tag at slot 0 rather than by
     * id.
     */
    private final LinearLayout mboundView0;

    public FragBookAppointmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to listen to, matching
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // All bits set so the binding counts as dirty before invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1L;
        // Walks the tree under root once, placing each view whose id appears in sViewsWithIds at
        // its slot; for example R.id.bookapp_btnReset maps to 33, so bindings[33] becomes the
        // reset button field below. A view whose type differs from its cast fails here with
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.bookappBtnReset = (KcsButton) bindings[33];
        this.bookappBtnSubmit = (KcsButton) bindings[32];
        this.bookappEdtAddInfo = (KcsEditText) bindings[31];
        this.bookappEdtEmailAddress = (KcsEditText) bindings[15];
        this.bookappEdtFirstName = (KcsEditText) bindings[6];
        this.bookappEdtLastName = (KcsEditText) bindings[8];
        this.bookappEdtMobile = (KcsEditText) bindings[13];
        this.bookappEdtReason = (KcsEditText) bindings[29];
        this.bookappEdtappointdate = (KcsEditText) bindings[25];
        this.bookappEdtappointtime = (KcsEditText) bindings[27];
        this.bookappEdtdoctor = (KcsEditText) bindings[19];
        this.bookappEdthospitallab = (KcsEditText) bindings[23];
        this.bookappEdtspecialize = (KcsEditText) bindings[17];
        this.bookappLnrappointdate = (LinearLayout) bindings[24];
        this.bookappLnrappointtime = (LinearLayout) bindings[26];
        this.bookappLnrdoctor = (LinearLayout) bindings[18];
        this.bookappLnrhospitallab = (LinearLayout) bindings[22];
        this.bookappLnrspecialize = (LinearLayout) bindings[16];
        this.bookappRadioFemale = (RadioButton) bindings[11];
        this.bookappRadioForElse = (RadioButton) bindings[4];
        this.bookappRadioForYou = (RadioButton) bindings[3];
        this.bookappRadioMale = (RadioButton) bindings[10];
        this.bookappScrollview = (ScrollView) bindings[1];
        this.bookappTvViewprofile = (TextView) bindings[21];
        this.bookappTxtAddInfo = (KcsTextView) bindings[30];
        this.bookappTxtEmail = (KcsTextView) bindings[14];
        this.bookappTxtFirstName = (KcsTextView) bindings[5];
        this.bookappTxtLastName = (KcsTextView) bindings[7];
        this.bookappTxtMobileNo = (KcsTextView) bindings[12];
        this.bookappTxtReason = (KcsTextView) bindings[28];
        this.lineViewprofile = (View) bindings[20];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done, since its only role was to mark
        // slot 0 and bind checks it before construction.
        this.mboundView0.setTag(null);
        this.radioGroupForBookApp = (RadioGroup) bindings[2];
        this.radioSex = (RadioGroup) bindings[9];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can later return
        // it for that view.
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with those in hasPendingBindings and executeBindings; a 64-bit long write
        // is not guaranteed atomic in Java without it.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables exist in this layout, so every variableId is refused with false,
        // telling the caller the value was not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock; with no variables there is nothing to push to
        // the views, so the work ends after the reset.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static FragBookAppointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragBookAppointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate uses root for layout params, attaches to it only when
        // attachToRoot is true, and returns the binding for R.layout.frag_book_appointment.
        return (FragBookAppointmentBinding) DataBindingUtil.inflate(inflater, R.layout.frag_book_appointment, root, attachToRoot, bindingComponent);
    }

    public static FragBookAppointmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragBookAppointmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added to one; the new root is then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.frag_book_appointment, null, false), bindingComponent);
    }

    public static FragBookAppointmentBinding bind(View view) {
        // Falls back to the default component on DataBindingUtil, which stays null unless one was
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragBookAppointmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check accepts only this layout's root; a null or different tag falls through to
        // the exception, whose message includes the tag found.
        if ("layout/frag_book_appointment_0".equals(view.getTag())) {
            return new FragBookAppointmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
