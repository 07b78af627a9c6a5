/*
 * Holds the views of the family-history entry form as typed fields: relation, an alive/dead radio
 * group, age with a unit spinner, condition, start and stop dates, remarks, cause of death, and
 * submit and reset buttons. The static table assigns the 23 view ids to slots 1 to 23, the
 * constructor has the data binding library fill a 24-slot array from the inflated tree, and each
 * slot is cast into its field. The inflate overloads and bind are the ways in, and bind refuses a
 * view without this layout's tag. The layout binds no data, so the dirty flags mark only that a
 * rebind pass is due, and executeBindings clears them without touching any view.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;

public class FragFamilyhistoryAddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for mapBindings. Adding a view means giving it the next free
     * slot (24) and raising the array size in the constructor to match, or mapBindings has no room
     * for it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ScrollView bookappScrollview;
    public final LinearLayout familyAge;
    public final KcsButton familyBtnReset;
    public final KcsButton familyBtnSubmit;
    public final KcsEditText familyEdtage;
    public final KcsEditText familyEdtcauseofdeath;
    public final KcsEditText familyEdtmcondition;
    public final KcsEditText familyEdtrelation;
    public final KcsEditText familyEdtremarks;
    public final KcsEditText familyEdtstartdate;
    public final KcsEditText familyEdtstopdate;
    public final ImageView familyImgWaist;
    public final LinearLayout familyLnrcauseofdeath;
    public final LinearLayout familyLnrdeadalive;
    public final LinearLayout familyLnrmcondition;
    public final LinearLayout familyLnrrelation;
    public final LinearLayout familyLnrremarks;
    public final LinearLayout familyLnrstartdate;
    public final LinearLayout familyLnrstopdate;
    public final RadioButton familyRadioalive;
    public final RadioButton familyRadiodead;
    public final Spinner familySpinnerageunit;
    /**
     * Nonzero means a pass is pending. It starts at -1 so hasPendingBindings is true before the
     * first invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final RadioGroup radiogroupDeadalive;

    static {
        sViewsWithIds.put(R.id.bookapp_scrollview, 1);
        sViewsWithIds.put(R.id.family_lnrrelation, 2);
        sViewsWithIds.put(R.id.family_edtrelation, 3);
        sViewsWithIds.put(R.id.family_lnrdeadalive, 4);
        sViewsWithIds.put(R.id.radiogroup_deadalive, 5);
        sViewsWithIds.put(R.id.family_radioalive, 6);
        sViewsWithIds.put(R.id.family_radiodead, 7);
        sViewsWithIds.put(R.id.family_age, 8);
        sViewsWithIds.put(R.id.family_edtage, 9);
        sViewsWithIds.put(R.id.family_spinnerageunit, 10);
        sViewsWithIds.put(R.id.family_imgWaist, 11);
        sViewsWithIds.put(R.id.family_lnrmcondition, 12);
        sViewsWithIds.put(R.id.family_edtmcondition, 13);
        sViewsWithIds.put(R.id.family_lnrstartdate, 14);
        sViewsWithIds.put(R.id.family_edtstartdate, 15);
        sViewsWithIds.put(R.id.family_lnrstopdate, 16);
        sViewsWithIds.put(R.id.family_edtstopdate, 17);
        sViewsWithIds.put(R.id.family_lnrremarks, 18);
        sViewsWithIds.put(R.id.family_edtremarks, 19);
        sViewsWithIds.put(R.id.family_lnrcauseofdeath, 20);
        sViewsWithIds.put(R.id.family_edtcauseofdeath, 21);
        sViewsWithIds.put(R.id.family_btnSubmit, 22);
        sViewsWithIds.put(R.id.family_btnReset, 23);
    }

    public FragFamilyhistoryAddBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so the library never calls onFieldChange with anything to
        // handle.
        super(bindingComponent, root, 0);
        // Each slot lines up with the table, e.g. family_btnReset mapped to 23 ends up in
        // bindings[23]. A slot stays null if its view is missing, and a wrong widget type throws
        // at its cast.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.bookappScrollview = (ScrollView) bindings[1];
        this.familyAge = (LinearLayout) bindings[8];
        this.familyBtnReset = (KcsButton) bindings[23];
        this.familyBtnSubmit = (KcsButton) bindings[22];
        this.familyEdtage = (KcsEditText) bindings[9];
        this.familyEdtcauseofdeath = (KcsEditText) bindings[21];
        this.familyEdtmcondition = (KcsEditText) bindings[13];
        this.familyEdtrelation = (KcsEditText) bindings[3];
        this.familyEdtremarks = (KcsEditText) bindings[19];
        this.familyEdtstartdate = (KcsEditText) bindings[15];
        this.familyEdtstopdate = (KcsEditText) bindings[17];
        this.familyImgWaist = (ImageView) bindings[11];
        this.familyLnrcauseofdeath = (LinearLayout) bindings[20];
        this.familyLnrdeadalive = (LinearLayout) bindings[4];
        this.familyLnrmcondition = (LinearLayout) bindings[12];
        this.familyLnrrelation = (LinearLayout) bindings[2];
        this.familyLnrremarks = (LinearLayout) bindings[18];
        this.familyLnrstartdate = (LinearLayout) bindings[14];
        this.familyLnrstopdate = (LinearLayout) bindings[16];
        this.familyRadioalive = (RadioButton) bindings[6];
        this.familyRadiodead = (RadioButton) bindings[7];
        this.familySpinnerageunit = (Spinner) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root LinearLayout. Nulling its marker tag means bind on the same view
        // again throws.
        this.mboundView0.setTag(null);
        this.radiogroupDeadalive = (RadioGroup) bindings[5];
        // Stores this binding on the root so the library can later return it for that view.
        setRootTag(root);
        // Runs last so every field is already assigned when the scheduled pass happens.
        invalidateAll();
    }

    /**
     * Only bit 0 is used; any nonzero value is enough for hasPendingBindings to report true.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the lock that invalidateAll and executeBindings hold while writing
     * them.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags in one locked step. The copied value goes unread because no
     * expression depends on it.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component; the four-argument overload lets a caller supply its own.
     */
    public static FragFamilyhistoryAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands inflation to the library, which creates the binding from the root's layout tag;
     * attachToRoot decides whether the view is added to root.
     */
    public static FragFamilyhistoryAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragFamilyhistoryAddBinding) DataBindingUtil.inflate(inflater, R.layout.frag_familyhistory_add, root, attachToRoot, bindingComponent);
    }

    public static FragFamilyhistoryAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind, which checks the tag before constructing.
     */
    public static FragFamilyhistoryAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frag_familyhistory_add, null, false), bindingComponent);
    }

    public static FragFamilyhistoryAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null tag or a tag for another layout throws a RuntimeException naming the tag that was
     * found.
     */
    public static FragFamilyhistoryAddBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/frag_familyhistory_add_0".equals(view.getTag())) {
            return new FragFamilyhistoryAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
