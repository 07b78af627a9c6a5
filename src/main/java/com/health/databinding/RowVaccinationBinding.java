/*
 * Binds the row_vaccination layout and copies five text fields of a Model_GetVaccination into five
 * value text views. Setting the model through setVaccinationModel, or through setVariable with id
 * 8, marks dirty bit 0x1, notifies observers and requests a rebind; invalidateAll marks bit 0x2.
 * When the rebind runs, executeBindings takes and clears the flags under the lock and, if either
 * bit is set, reads the model's fields and writes them to the views. The other twelve view fields
 * are only resolved references for callers to fill or wire up.
 */
package com.health.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.health.R;
import com.health.model.Model_GetVaccination;

public class RowVaccinationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map only to slots 6 to 17. Slots 1 to 5, the value text views that receive model text,
     * have no entry here and are still filled by mapBindings, as the constructor's casts show.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.row_vaccination_for, 7);
        sViewsWithIds.put(R.id.row_vaccinationName, 8);
        sViewsWithIds.put(R.id.row_vaccination_detail, 9);
        sViewsWithIds.put(R.id.row_vaccination_lot_number, 10);
        sViewsWithIds.put(R.id.row_vaccination_note, 11);
        sViewsWithIds.put(R.id.view1, 12);
        sViewsWithIds.put(R.id.row_vitals_graph_imageview, 13);
        sViewsWithIds.put(R.id.row_vitals_imgDelete, 14);
        sViewsWithIds.put(R.id.date_reminder_textview, 15);
        sViewsWithIds.put(R.id.time_reminder_textview, 16);
        sViewsWithIds.put(R.id.row_vitals_imgEdit, 17);
    }
    // views
    public final android.support.v7.widget.CardView cardView;
    public final com.zalrinor.KcsTextView dateReminderTextview;
    public final com.zalrinor.KcsTextView rowVaccinationDetail;
    public final com.zalrinor.KcsTextView rowVaccinationDetailValue;
    public final com.zalrinor.KcsTextView rowVaccinationFor;
    public final com.zalrinor.KcsTextView rowVaccinationForValue;
    public final com.zalrinor.KcsTextView rowVaccinationLotNumber;
    public final com.zalrinor.KcsTextView rowVaccinationLotNumberValue;
    public final com.zalrinor.KcsTextView rowVaccinationName;
    public final com.zalrinor.KcsTextView rowVaccinationNameValue;
    public final com.zalrinor.KcsTextView rowVaccinationNote;
    public final com.zalrinor.KcsTextView rowVaccinationNoteValue;
    public final android.widget.ImageView rowVitalsGraphImageview;
    public final android.widget.ImageView rowVitalsImgDelete;
    public final android.widget.ImageView rowVitalsImgEdit;
    public final com.zalrinor.KcsTextView timeReminderTextview;
    public final android.view.View view1;
    // variables
    private Model_GetVaccination mVaccinationModel;
    /**
     * Every bit is set at first, so both 0x1 and 0x2 count as pending until the constructor's
     * invalidateAll sets exactly 0x2.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;

    public RowVaccinationBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 18 slots: the root at 0, the value views at 1 to 5 and the id-mapped views at 6 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[6];
        this.dateReminderTextview = (com.zalrinor.KcsTextView) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The plain tags of the root and of the five value views are cleared once their slots are
        // filled; the root then no longer matches bind's tag check.
        this.mboundView0.setTag(null);
        this.rowVaccinationDetail = (com.zalrinor.KcsTextView) bindings[9];
        this.rowVaccinationDetailValue = (com.zalrinor.KcsTextView) bindings[3];
        this.rowVaccinationDetailValue.setTag(null);
        this.rowVaccinationFor = (com.zalrinor.KcsTextView) bindings[7];
        this.rowVaccinationForValue = (com.zalrinor.KcsTextView) bindings[1];
        this.rowVaccinationForValue.setTag(null);
        this.rowVaccinationLotNumber = (com.zalrinor.KcsTextView) bindings[10];
        this.rowVaccinationLotNumberValue = (com.zalrinor.KcsTextView) bindings[4];
        this.rowVaccinationLotNumberValue.setTag(null);
        this.rowVaccinationName = (com.zalrinor.KcsTextView) bindings[8];
        this.rowVaccinationNameValue = (com.zalrinor.KcsTextView) bindings[2];
        this.rowVaccinationNameValue.setTag(null);
        this.rowVaccinationNote = (com.zalrinor.KcsTextView) bindings[11];
        this.rowVaccinationNoteValue = (com.zalrinor.KcsTextView) bindings[5];
        this.rowVaccinationNoteValue.setTag(null);
        this.rowVitalsGraphImageview = (android.widget.ImageView) bindings[13];
        this.rowVitalsImgDelete = (android.widget.ImageView) bindings[14];
        this.rowVitalsImgEdit = (android.widget.ImageView) bindings[17];
        this.timeReminderTextview = (com.zalrinor.KcsTextView) bindings[16];
        this.view1 = (android.view.View) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so a full pass rewrites all five value texts
                // even if the model never changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 is the only one accepted. A non-null object of another type throws
        // ClassCastException at the cast, while null passes the cast and leads to null texts on
        // the next pass.
        switch (variableId) {
            case 8 :
                setVaccinationModel((Model_GetVaccination) variable);
                return true;
        }
        return false;
    }

    public void setVaccinationModel(Model_GetVaccination VaccinationModel) {
        this.mVaccinationModel = VaccinationModel;
        // Bit 0x1 records a model change. The OR keeps a pending 0x2 from invalidateAll, so 0x2 |
        // 0x1 gives 0x3 and one pass covers both.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 8 matches the one setVariable accepts, so listeners on this binding hear of
        // the new model.
        notifyPropertyChanged(8);
        // Schedules a pass rather than running one now, so the views change only when
        // executeBindings runs.
        super.requestRebind();
    }

    public Model_GetVaccination getVaccinationModel() {
        return mVaccinationModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy, then clear under the lock: a setter that ORs in 0x1 after this point leaves a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vaccinationModelVaccinationFor = null;
        java.lang.String vaccinationModelNotes = null;
        java.lang.String vaccinationModelVaccinationLotNumber = null;
        // The field is read once into a local, so every read below sees the same model even if
        // setVaccinationModel runs meanwhile.
        com.health.model.Model_GetVaccination vaccinationModel = mVaccinationModel;
        java.lang.String vaccinationModelVaccinationDetails = null;
        java.lang.String vaccinationModelVaccinationName = null;

        // 0x3 covers both bits. After setVaccinationModel alone the flags are 0x1, and 0x1 & 0x3
        // is 1, so the fields are read; after a pass with no new change the flags are 0 and
        // nothing below runs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model all five locals stay null, and each value view below is given
                // null text.
                if (vaccinationModel != null) {
                    // read VaccinationModel.VaccinationFor
                    vaccinationModelVaccinationFor = vaccinationModel.VaccinationFor;
                    // read VaccinationModel.Notes
                    vaccinationModelNotes = vaccinationModel.Notes;
                    // read VaccinationModel.VaccinationLotNumber
                    vaccinationModelVaccinationLotNumber = vaccinationModel.VaccinationLotNumber;
                    // read VaccinationModel.VaccinationDetails
                    vaccinationModelVaccinationDetails = vaccinationModel.VaccinationDetails;
                    // read VaccinationModel.VaccinationName
                    vaccinationModelVaccinationName = vaccinationModel.VaccinationName;
                }
        }
        // The same mask again, so the views are written exactly when the fields were read; each
        // value view receives the model field its name matches.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowVaccinationDetailValue, vaccinationModelVaccinationDetails);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowVaccinationForValue, vaccinationModelVaccinationFor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowVaccinationLotNumberValue, vaccinationModelVaccinationLotNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowVaccinationNameValue, vaccinationModelVaccinationName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowVaccinationNoteValue, vaccinationModelNotes);
        }
    }
    public static RowVaccinationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowVaccinationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowVaccinationBinding>inflate(inflater, com.health.R.layout.row_vaccination, root, attachToRoot, bindingComponent);
    }
    public static RowVaccinationBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowVaccinationBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means no parent layout params; bind then checks the
        // "layout/row_vaccination_0" tag.
        return bind(inflater.inflate(com.health.R.layout.row_vaccination, null, false), bindingComponent);
    }
    public static RowVaccinationBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowVaccinationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects roots from other layouts, and roots whose tag a constructor has already cleared.
        if (!"layout/row_vaccination_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowVaccinationBinding(bindingComponent, view);
    }
}
