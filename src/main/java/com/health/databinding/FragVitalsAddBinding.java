/*
 * Gives typed access to the views of the frag_vitals_add layout. That layout holds date and time
 * fields, systolic and diastolic inputs, position and location radio groups, heart rate,
 * temperature in Celsius and Fahrenheit, respiratory input, and save and reset buttons, so callers
 * reach them without looking each one up. The constructor has ViewDataBinding.mapBindings walk the
 * inflated tree once and fill a 33-slot array, then casts each slot into its field. The layout
 * declares no binding variables, so setVariable accepts nothing and executeBindings only clears
 * the dirty flags; no data is pushed into these views. The inflate overloads go either through
 * DataBindingUtil or through bind, which checks the root's layout tag.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

public class FragVitalsAddBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts; it is passed straight to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the casts in the constructor read the
     * same slot numbers, so both must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ScrollView healthCalcyScrollView;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to 1.
     */
    private long mDirtyFlags = -1;
    /**
     * The RelativeLayout root, always slot 0 of the bindings array; it is private because callers
     * get it through getRoot.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final KcsEditText vitalEdtDiastolic;
    @NonNull
    public final KcsEditText vitalEdtHeartRate;
    @NonNull
    public final KcsEditText vitalEdtInCelsius;
    @NonNull
    public final KcsEditText vitalEdtInFahrenheit;
    @NonNull
    public final KcsEditText vitalEdtRespiratory;
    @NonNull
    public final KcsEditText vitalEdtSystolic;
    @NonNull
    public final KcsEditText vitalEtDate;
    @NonNull
    public final KcsEditText vitalEtTime;
    @NonNull
    public final LinearLayout vitalLnrDate;
    @NonNull
    public final LinearLayout vitalLnrDiastolic;
    @NonNull
    public final LinearLayout vitalLnrHeartRate;
    @NonNull
    public final LinearLayout vitalLnrInCelsius;
    @NonNull
    public final LinearLayout vitalLnrInFahrenheit;
    @NonNull
    public final LinearLayout vitalLnrRespiratory;
    @NonNull
    public final LinearLayout vitalLnrSystolic;
    @NonNull
    public final LinearLayout vitalLnrTime;
    @NonNull
    public final RadioButton vitalRbBackSupported;
    @NonNull
    public final RadioButton vitalRbElbow;
    @NonNull
    public final RadioButton vitalRbLying;
    @NonNull
    public final RadioButton vitalRbNeck;
    @NonNull
    public final RadioButton vitalRbSitting;
    @NonNull
    public final RadioButton vitalRbWrist;
    @NonNull
    public final KcsButton vitalResetBtn;
    @NonNull
    public final RadioGroup vitalRgLocation;
    @NonNull
    public final RadioGroup vitalRgPosition;
    @NonNull
    public final KcsButton vitalSaveBtn;
    @NonNull
    public final KcsTextView vitalTvBloodPressue;
    @NonNull
    public final KcsTextView vitalTvPulseHeartrate;
    @NonNull
    public final KcsTextView vitalTvRespiratory;
    @NonNull
    public final KcsTextView vitalTvTemperature;

    static {
        // Slots 1 to 32 are assigned here, and slot 0 is the root. Adding a view means giving it
        // the next free slot, raising the count of 33 passed to mapBindings, and adding its cast
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.health_calcy_ScrollView, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.vital_lnr_date, 3);
        sViewsWithIds.put(R.id.vital_et_date, 4);
        sViewsWithIds.put(R.id.vital_lnr_time, 5);
        sViewsWithIds.put(R.id.vital_et_time, 6);
        sViewsWithIds.put(R.id.vital_tv_blood_pressue, 7);
        sViewsWithIds.put(R.id.vital_lnr_systolic, 8);
        sViewsWithIds.put(R.id.vital_edt_systolic, 9);
        sViewsWithIds.put(R.id.vital_lnr_diastolic, 10);
        sViewsWithIds.put(R.id.vital_edt_diastolic, 11);
        sViewsWithIds.put(R.id.vital_rg_position, 12);
        sViewsWithIds.put(R.id.vital_rb_lying, 13);
        sViewsWithIds.put(R.id.vital_rb_sitting, 14);
        sViewsWithIds.put(R.id.vital_rb_back_supported, 15);
        sViewsWithIds.put(R.id.vital_tv_pulse_heartrate, 16);
        sViewsWithIds.put(R.id.vital_lnr_heart_rate, 17);
        sViewsWithIds.put(R.id.vital_edt_heart_rate, 18);
        sViewsWithIds.put(R.id.vital_rg_location, 19);
        sViewsWithIds.put(R.id.vital_rb_wrist, 20);
        sViewsWithIds.put(R.id.vital_rb_neck, 21);
        sViewsWithIds.put(R.id.vital_rb_elbow, 22);
        sViewsWithIds.put(R.id.vital_tv_temperature, 23);
        sViewsWithIds.put(R.id.vital_lnr_in_celsius, 24);
        sViewsWithIds.put(R.id.vital_edt_in_celsius, 25);
        sViewsWithIds.put(R.id.vital_lnr_in_fahrenheit, 26);
        sViewsWithIds.put(R.id.vital_edt_in_fahrenheit, 27);
        sViewsWithIds.put(R.id.vital_tv_respiratory, 28);
        sViewsWithIds.put(R.id.vital_lnr_respiratory, 29);
        sViewsWithIds.put(R.id.vital_edt_respiratory, 30);
        sViewsWithIds.put(R.id.vital_save_btn, 31);
        sViewsWithIds.put(R.id.vital_reset_btn, 32);
    }

    public FragVitalsAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 33 is the root plus the 32 mapped views. If a view in the layout has a different class
        // than its cast here expects, construction fails with a ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[2];
        this.healthCalcyScrollView = (ScrollView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root carries a layout tag in this layout. It is cleared once mapping is done,
        // and setRootTag then associates this binding with the root view.
        this.mboundView0.setTag(null);
        this.vitalEdtDiastolic = (KcsEditText) bindings[11];
        this.vitalEdtHeartRate = (KcsEditText) bindings[18];
        this.vitalEdtInCelsius = (KcsEditText) bindings[25];
        this.vitalEdtInFahrenheit = (KcsEditText) bindings[27];
        this.vitalEdtRespiratory = (KcsEditText) bindings[30];
        this.vitalEdtSystolic = (KcsEditText) bindings[9];
        this.vitalEtDate = (KcsEditText) bindings[4];
        this.vitalEtTime = (KcsEditText) bindings[6];
        this.vitalLnrDate = (LinearLayout) bindings[3];
        this.vitalLnrDiastolic = (LinearLayout) bindings[10];
        this.vitalLnrHeartRate = (LinearLayout) bindings[17];
        this.vitalLnrInCelsius = (LinearLayout) bindings[24];
        this.vitalLnrInFahrenheit = (LinearLayout) bindings[26];
        this.vitalLnrRespiratory = (LinearLayout) bindings[29];
        this.vitalLnrSystolic = (LinearLayout) bindings[8];
        this.vitalLnrTime = (LinearLayout) bindings[5];
        this.vitalRbBackSupported = (RadioButton) bindings[15];
        this.vitalRbElbow = (RadioButton) bindings[22];
        this.vitalRbLying = (RadioButton) bindings[13];
        this.vitalRbNeck = (RadioButton) bindings[21];
        this.vitalRbSitting = (RadioButton) bindings[14];
        this.vitalRbWrist = (RadioButton) bindings[20];
        this.vitalResetBtn = (KcsButton) bindings[32];
        this.vitalRgLocation = (RadioGroup) bindings[19];
        this.vitalRgPosition = (RadioGroup) bindings[12];
        this.vitalSaveBtn = (KcsButton) bindings[31];
        this.vitalTvBloodPressue = (KcsTextView) bindings[7];
        this.vitalTvPulseHeartrate = (KcsTextView) bindings[16];
        this.vitalTvRespiratory = (KcsTextView) bindings[28];
        this.vitalTvTemperature = (KcsTextView) bindings[23];
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings once, even though nothing is
        // bound.
        invalidateAll();
    }

    /**
     * No observable fields are tracked, so a change never forces a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 1 is the only flag this layout uses; setting it and requesting a rebind makes the next
     * frame run executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings first clears the flags, and again after each
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for every id, telling the caller that no variable was taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock, so hasPendingBindings turns false; there are no
     * expressions to evaluate afterwards.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragVitalsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragVitalsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast holds as long as
        // frag_vitals_add maps to this class.
        return (FragVitalsAddBinding) DataBindingUtil.inflate(inflater, R.layout.frag_vitals_add, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragVitalsAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragVitalsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then hands the new root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.frag_vitals_add, null, false), bindingComponent);
    }

    @NonNull
    public static FragVitalsAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragVitalsAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. A row_article view fails here, and so
        // does a view with no tag, which reports "null" in the message.
        if ("layout/frag_vitals_add_0".equals(view.getTag())) {
            return new FragVitalsAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
