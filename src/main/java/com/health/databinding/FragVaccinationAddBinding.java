/*
 * Binds the views of the vaccination entry form to typed fields: nested containers, six text
 * inputs and the save and reset buttons. A static table gives each view id a slot. The constructor
 * lets mapBindings collect the views into a 14-slot array and casts each slot into its field.
 * Instances come from the inflate overloads or from bind on an already inflated root, which first
 * checks the root's layout tag. The dirty flags, read and written under the object's lock, only
 * record that a pass is pending, since the form handles no bound variables.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;

public class FragVaccinationAddBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the order of the table, from the outer main_linear at 1 down to the reset
        // button at 13. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.second_linear, 3);
        sViewsWithIds.put(R.id.editemcprofile_lnrcontactname, 4);
        sViewsWithIds.put(R.id.vaccination_for_edittext, 5);
        sViewsWithIds.put(R.id.vaccination_takeon_lnr, 6);
        sViewsWithIds.put(R.id.vaccination_takeon_edittext, 7);
        sViewsWithIds.put(R.id.vaccination_name_edittext, 8);
        sViewsWithIds.put(R.id.vaccination_detail_edittext, 9);
        sViewsWithIds.put(R.id.vaccination_lot_number_edittext, 10);
        sViewsWithIds.put(R.id.vaccination_note_edittext, 11);
        sViewsWithIds.put(R.id.vaccination_save_btn, 12);
        sViewsWithIds.put(R.id.vaccination_reset_btn, 13);
    }

    public final CardView cardView;
    public final LinearLayout editemcprofileLnrcontactname;
    public final LinearLayout mainLinear;
    private final LinearLayout mboundView0;
    public final LinearLayout secondLinear;
    public final KcsEditText vaccinationDetailEdittext;
    public final KcsEditText vaccinationForEdittext;
    public final KcsEditText vaccinationLotNumberEdittext;
    public final KcsEditText vaccinationNameEdittext;
    public final KcsEditText vaccinationNoteEdittext;
    public final KcsButton vaccinationResetBtn;
    public final KcsButton vaccinationSaveBtn;
    public final KcsEditText vaccinationTakeonEdittext;
    public final LinearLayout vaccinationTakeonLnr;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragVaccinationAddBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 14 covers slots 0 through 13, the root plus the thirteen mapped ids. It must
        // stay above the highest slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);

        this.cardView = (CardView) bindings[2];
        this.editemcprofileLnrcontactname = (LinearLayout) bindings[4];
        this.mainLinear = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done. setRootTag below then links the root
        // to this binding.
        this.mboundView0.setTag(null);
        this.secondLinear = (LinearLayout) bindings[3];
        this.vaccinationDetailEdittext = (KcsEditText) bindings[9];
        this.vaccinationForEdittext = (KcsEditText) bindings[5];
        this.vaccinationLotNumberEdittext = (KcsEditText) bindings[10];
        this.vaccinationNameEdittext = (KcsEditText) bindings[8];
        this.vaccinationNoteEdittext = (KcsEditText) bindings[11];
        // The reset button sits in slot 13 and the save button in slot 12, so field order here
        // does not follow slot order.
        this.vaccinationResetBtn = (KcsButton) bindings[13];
        this.vaccinationSaveBtn = (KcsButton) bindings[12];
        this.vaccinationTakeonEdittext = (KcsEditText) bindings[7];
        this.vaccinationTakeonLnr = (LinearLayout) bindings[6];

        setRootTag(root);

        // Starts the binding with one pending pass, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit this binding uses, replacing whatever value was there,
            // including the initial all-bits value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value counts as pending. The lock keeps this read in step with the
            // reset in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // No variable ids are recognised, so every call returns false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes are ignored and never request a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock so a concurrent invalidateAll is not
            // lost. No view is updated because the form has nothing bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static FragVaccinationAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragVaccinationAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the frag_vaccination_add layout. If root is non-null, its layout params apply, and
        // attachToRoot controls whether the form is added to it.
        return DataBindingUtil.<FragVaccinationAddBinding>inflate(inflater, R.layout.frag_vaccination_add, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragVaccinationAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragVaccinationAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the result through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.frag_vaccination_add, null, false), bindingComponent);
    }

    @NonNull
    public static FragVaccinationAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragVaccinationAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is null or names another layout fails this check, for example one
        // inflated from frag_stepcount_list, and a RuntimeException reports the tag found.
        if (!"layout/frag_vaccination_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragVaccinationAddBinding(bindingComponent, view);
    }
}
