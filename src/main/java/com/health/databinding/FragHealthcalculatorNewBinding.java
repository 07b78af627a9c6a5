/*
 * Gives calling code direct, typed references to the id'd views of the frag_healthcalculator_new
 * layout, so nothing has to look them up by id. A static table assigns each view id a slot number.
 * The constructor has the base class walk the inflated tree once and fill a 62-slot array by those
 * numbers, then casts each slot into its field. The layout declares no variables and no observable
 * fields, so a rebind only clears the dirty flag. Instances come from the inflate and bind
 * factories, and bind rejects any view whose tag does not mark it as this layout's root.
 */
package com.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.health.R;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

/**
 * Slot 0 of the bindings array is the root RelativeLayout, and slots 1 to 61 are the views listed
 * in sViewsWithIds, each read back by the same number in the constructor.
 */
public class FragHealthcalculatorNewBinding extends ViewDataBinding {
    
    
        /**
         * Null because the layout has no included sub-layouts for mapBindings to bind as separate
         * objects.
         */
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Maps a view id to its slot in the array that mapBindings returns. The constructor's
         * casts use the same numbers, so if an entry here changes without the matching cast, a
         * field gets the wrong view or the cast throws ClassCastException.
         */
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new android.util.SparseIntArray();
            // Numbering starts at 1 because slot 0 holds the root, which has no entry in this
            // table.
            sViewsWithIds.put(R.id.lnr_main, 1);
            sViewsWithIds.put(R.id.helth_calcy_edtDate, 2);
            sViewsWithIds.put(R.id.health_calcy_edit_imageview, 3);
            sViewsWithIds.put(R.id.health_calcy_delete_imageview, 4);
            sViewsWithIds.put(R.id.health_calcy_ScrollView, 5);
            sViewsWithIds.put(R.id.row_body_indices, 6);
            sViewsWithIds.put(R.id.row_setgoal, 7);
            sViewsWithIds.put(R.id.card_view, 8);
            sViewsWithIds.put(R.id.lnr_body_mass_index, 9);
            sViewsWithIds.put(R.id.row_body_mass_index, 10);
            sViewsWithIds.put(R.id.lnr_body_mass_str, 11);
            sViewsWithIds.put(R.id.row_body_mass_index_value, 12);
            sViewsWithIds.put(R.id.row_body_mass_index_value_str, 13);
            sViewsWithIds.put(R.id.lnr_metabolic_mealplan, 14);
            sViewsWithIds.put(R.id.row_basic_metabolic_rate, 15);
            sViewsWithIds.put(R.id.lnr_metabolic_meal, 16);
            sViewsWithIds.put(R.id.row_basic_metabolic_rate_value, 17);
            sViewsWithIds.put(R.id.row_basic_metabolic_rate_meal, 18);
            sViewsWithIds.put(R.id.row_ideal_body, 19);
            sViewsWithIds.put(R.id.row_ideal_body_value, 20);
            sViewsWithIds.put(R.id.row_ideal_body_value_str, 21);
            sViewsWithIds.put(R.id.row_waist_height_ratio, 22);
            sViewsWithIds.put(R.id.row_waist_height_ratio_value, 23);
            sViewsWithIds.put(R.id.row_waist_height_ratio_value_str, 24);
            sViewsWithIds.put(R.id.row_body_shap, 25);
            sViewsWithIds.put(R.id.row_body_shap_value, 26);
            sViewsWithIds.put(R.id.row_body_fat, 27);
            sViewsWithIds.put(R.id.row_body_fat_value, 28);
            sViewsWithIds.put(R.id.row_body_fat_value_str, 29);
            sViewsWithIds.put(R.id.row_your_lean_mass, 30);
            sViewsWithIds.put(R.id.row_your_lean_mass_value, 31);
            sViewsWithIds.put(R.id.row_daily_intake, 32);
            sViewsWithIds.put(R.id.card_view_daily, 33);
            sViewsWithIds.put(R.id.row_calories, 34);
            sViewsWithIds.put(R.id.lnr_calories, 35);
            sViewsWithIds.put(R.id.row_calories_value, 36);
            sViewsWithIds.put(R.id.row_calories_meal, 37);
            sViewsWithIds.put(R.id.row_carbohydrates, 38);
            sViewsWithIds.put(R.id.lnr_carbohydrates, 39);
            sViewsWithIds.put(R.id.row_carbohydrates_value, 40);
            sViewsWithIds.put(R.id.row_carbohydrates_sources, 41);
            sViewsWithIds.put(R.id.row_proteins, 42);
            sViewsWithIds.put(R.id.lnr_proteins, 43);
            sViewsWithIds.put(R.id.row_proteins_value, 44);
            sViewsWithIds.put(R.id.row_proteins_sources, 45);
            sViewsWithIds.put(R.id.row_fat_day, 46);
            sViewsWithIds.put(R.id.lnr_fat_day, 47);
            sViewsWithIds.put(R.id.row_fat_day_value, 48);
            sViewsWithIds.put(R.id.row_fat_day_sources, 49);
            sViewsWithIds.put(R.id.row_medical_parameters, 50);
            sViewsWithIds.put(R.id.card_view_medical, 51);
            sViewsWithIds.put(R.id.row_maximum, 52);
            sViewsWithIds.put(R.id.row_maximum_value, 53);
            sViewsWithIds.put(R.id.row_target_heart, 54);
            sViewsWithIds.put(R.id.row_target_heart_value, 55);
            sViewsWithIds.put(R.id.row_tbw, 56);
            sViewsWithIds.put(R.id.row_tbw_value, 57);
            sViewsWithIds.put(R.id.lnrNorecordfound_calcy, 58);
            sViewsWithIds.put(R.id.imgNorecordfound_doc, 59);
            sViewsWithIds.put(R.id.txtNorecordfound_doc, 60);
            // 61 is the highest slot, which is why the constructor asks mapBindings for 62 slots.
            // Adding a view means adding an entry here, raising that count, and adding a field and
            // a cast.
            sViewsWithIds.put(R.id.health_calcy_imgInfo, 61);
        }
        // views
        @NonNull
        public final CardView cardView;
        @NonNull
        public final CardView cardViewDaily;
        @NonNull
        public final CardView cardViewMedical;
        @NonNull
        public final ImageView healthCalcyDeleteImageview;
        @NonNull
        public final ImageView healthCalcyEditImageview;
        @NonNull
        public final ImageView healthCalcyImgInfo;
        @NonNull
        public final ScrollView healthCalcyScrollView;
        @NonNull
        public final KcsEditText helthCalcyEdtDate;
        @NonNull
        public final ImageView imgNorecordfoundDoc;
        @NonNull
        public final LinearLayout lnrBodyMassIndex;
        @NonNull
        public final LinearLayout lnrBodyMassStr;
        @NonNull
        public final LinearLayout lnrCalories;
        @NonNull
        public final LinearLayout lnrCarbohydrates;
        @NonNull
        public final LinearLayout lnrFatDay;
        @NonNull
        public final LinearLayout lnrMain;
        @NonNull
        public final LinearLayout lnrMetabolicMeal;
        @NonNull
        public final LinearLayout lnrMetabolicMealplan;
        @NonNull
        public final LinearLayout lnrNorecordfoundCalcy;
        @NonNull
        public final LinearLayout lnrProteins;
        /**
         * Nonzero means a rebind is pending. It starts at -1 (all bits set), invalidateAll sets it
         * to 1, and executeBindings zeroes it. It is read and written only inside
         * synchronized(this).
         */
        private long mDirtyFlags = -1L;
        /**
         * The root of the layout, kept private; callers reach it through the base class's root
         * view instead.
         */
        @NonNull
        private final RelativeLayout mboundView0;
        /**
         * Each KcsTextView or KcsEditText field is cast from its slot without a check, so the
         * layout must declare exactly that widget class for the id, or construction fails.
         */
        @NonNull
        public final KcsTextView rowBasicMetabolicRate;
        @NonNull
        public final KcsTextView rowBasicMetabolicRateMeal;
        @NonNull
        public final KcsTextView rowBasicMetabolicRateValue;
        @NonNull
        public final KcsTextView rowBodyFat;
        @NonNull
        public final KcsTextView rowBodyFatValue;
        @NonNull
        public final KcsTextView rowBodyFatValueStr;
        @NonNull
        public final KcsTextView rowBodyIndices;
        @NonNull
        public final KcsTextView rowBodyMassIndex;
        @NonNull
        public final KcsTextView rowBodyMassIndexValue;
        @NonNull
        public final KcsTextView rowBodyMassIndexValueStr;
        @NonNull
        public final KcsTextView rowBodyShap;
        @NonNull
        public final KcsTextView rowBodyShapValue;
        @NonNull
        public final KcsTextView rowCalories;
        @NonNull
        public final KcsTextView rowCaloriesMeal;
        @NonNull
        public final KcsTextView rowCaloriesValue;
        @NonNull
        public final KcsTextView rowCarbohydrates;
        @NonNull
        public final KcsTextView rowCarbohydratesSources;
        @NonNull
        public final KcsTextView rowCarbohydratesValue;
        @NonNull
        public final KcsTextView rowDailyIntake;
        @NonNull
        public final KcsTextView rowFatDay;
        @NonNull
        public final KcsTextView rowFatDaySources;
        @NonNull
        public final KcsTextView rowFatDayValue;
        @NonNull
        public final KcsTextView rowIdealBody;
        @NonNull
        public final KcsTextView rowIdealBodyValue;
        @NonNull
        public final KcsTextView rowIdealBodyValueStr;
        @NonNull
        public final KcsTextView rowMaximum;
        @NonNull
        public final KcsTextView rowMaximumValue;
        @NonNull
        public final KcsTextView rowMedicalParameters;
        @NonNull
        public final KcsTextView rowProteins;
        @NonNull
        public final KcsTextView rowProteinsSources;
        @NonNull
        public final KcsTextView rowProteinsValue;
        @NonNull
        public final KcsTextView rowSetgoal;
        @NonNull
        public final KcsTextView rowTargetHeart;
        @NonNull
        public final KcsTextView rowTargetHeartValue;
        @NonNull
        public final KcsTextView rowTbw;
        @NonNull
        public final KcsTextView rowTbwValue;
        @NonNull
        public final KcsTextView rowWaistHeightRatio;
        @NonNull
        public final KcsTextView rowWaistHeightRatioValue;
        @NonNull
        public final KcsTextView rowWaistHeightRatioValueStr;
        @NonNull
        public final KcsTextView rowYourLeanMass;
        @NonNull
        public final KcsTextView rowYourLeanMassValue;
        @NonNull
        public final KcsTextView txtNorecordfoundDoc;
    
        /**
         * root must be the inflated root of this layout, because every cast below assumes the slot
         * holds the widget type declared for its field.
         */
        public FragHealthcalculatorNewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // The 0 tells the base class there are no observable fields to listen to, which
            // matches the empty onFieldChange.
            super(bindingComponent, root, 0);
            // Walks the tree under root once and returns 62 entries indexed by sViewsWithIds, with
            // the root itself in slot 0.
            final Object[] bindings = mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds);
            this.cardView = (CardView) bindings[8];
            this.cardViewDaily = (CardView) bindings[33];
            this.cardViewMedical = (CardView) bindings[51];
            this.healthCalcyDeleteImageview = (ImageView) bindings[4];
            this.healthCalcyEditImageview = (ImageView) bindings[3];
            this.healthCalcyImgInfo = (ImageView) bindings[61];
            this.healthCalcyScrollView = (ScrollView) bindings[5];
            this.helthCalcyEdtDate = (KcsEditText) bindings[2];
            this.imgNorecordfoundDoc = (ImageView) bindings[59];
            this.lnrBodyMassIndex = (LinearLayout) bindings[9];
            this.lnrBodyMassStr = (LinearLayout) bindings[11];
            this.lnrCalories = (LinearLayout) bindings[35];
            this.lnrCarbohydrates = (LinearLayout) bindings[39];
            this.lnrFatDay = (LinearLayout) bindings[47];
            this.lnrMain = (LinearLayout) bindings[1];
            this.lnrMetabolicMeal = (LinearLayout) bindings[16];
            this.lnrMetabolicMealplan = (LinearLayout) bindings[14];
            this.lnrNorecordfoundCalcy = (LinearLayout) bindings[58];
            this.lnrProteins = (LinearLayout) bindings[43];
            this.mboundView0 = (RelativeLayout) bindings[0];
            // Clears the layout marker tag on the root now that mapBindings has read it.
            this.mboundView0.setTag(null);
            this.rowBasicMetabolicRate = (KcsTextView) bindings[15];
            this.rowBasicMetabolicRateMeal = (KcsTextView) bindings[18];
            this.rowBasicMetabolicRateValue = (KcsTextView) bindings[17];
            this.rowBodyFat = (KcsTextView) bindings[27];
            this.rowBodyFatValue = (KcsTextView) bindings[28];
            this.rowBodyFatValueStr = (KcsTextView) bindings[29];
            this.rowBodyIndices = (KcsTextView) bindings[6];
            this.rowBodyMassIndex = (KcsTextView) bindings[10];
            this.rowBodyMassIndexValue = (KcsTextView) bindings[12];
            this.rowBodyMassIndexValueStr = (KcsTextView) bindings[13];
            this.rowBodyShap = (KcsTextView) bindings[25];
            this.rowBodyShapValue = (KcsTextView) bindings[26];
            this.rowCalories = (KcsTextView) bindings[34];
            this.rowCaloriesMeal = (KcsTextView) bindings[37];
            this.rowCaloriesValue = (KcsTextView) bindings[36];
            this.rowCarbohydrates = (KcsTextView) bindings[38];
            this.rowCarbohydratesSources = (KcsTextView) bindings[41];
            this.rowCarbohydratesValue = (KcsTextView) bindings[40];
            this.rowDailyIntake = (KcsTextView) bindings[32];
            this.rowFatDay = (KcsTextView) bindings[46];
            this.rowFatDaySources = (KcsTextView) bindings[49];
            this.rowFatDayValue = (KcsTextView) bindings[48];
            this.rowIdealBody = (KcsTextView) bindings[19];
            this.rowIdealBodyValue = (KcsTextView) bindings[20];
            this.rowIdealBodyValueStr = (KcsTextView) bindings[21];
            this.rowMaximum = (KcsTextView) bindings[52];
            this.rowMaximumValue = (KcsTextView) bindings[53];
            this.rowMedicalParameters = (KcsTextView) bindings[50];
            this.rowProteins = (KcsTextView) bindings[42];
            this.rowProteinsSources = (KcsTextView) bindings[45];
            this.rowProteinsValue = (KcsTextView) bindings[44];
            this.rowSetgoal = (KcsTextView) bindings[7];
            this.rowTargetHeart = (KcsTextView) bindings[54];
            this.rowTargetHeartValue = (KcsTextView) bindings[55];
            this.rowTbw = (KcsTextView) bindings[56];
            this.rowTbwValue = (KcsTextView) bindings[57];
            this.rowWaistHeightRatio = (KcsTextView) bindings[22];
            this.rowWaistHeightRatioValue = (KcsTextView) bindings[23];
            this.rowWaistHeightRatioValueStr = (KcsTextView) bindings[24];
            this.rowYourLeanMass = (KcsTextView) bindings[30];
            this.rowYourLeanMassValue = (KcsTextView) bindings[31];
            this.txtNorecordfoundDoc = (KcsTextView) bindings[60];
            // Stores this binding on the root view so the base class can later find the existing
            // binding for that view.
            setRootTag(root);
            // Marks the binding dirty and schedules the first pass; with nothing bound, that pass
            // only resets the flag.
            invalidateAll();
        }
    
        /**
         * Sets the one dirty bit under the lock, then asks the base class to schedule
         * executeBindings.
         */
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    
        /**
         * True from construction or invalidateAll until the next executeBindings has zeroed the
         * flag.
         */
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                return mDirtyFlags != 0;
            }
        }
    
        /**
         * No variables exist in this layout, so every variableId is refused and false is returned,
         * whatever the value.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = false;
                return variableSet;
        }
    
        /**
         * No observable fields are registered, so the empty switch matches nothing and a field
         * change never triggers a rebind.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
            }
            return false;
        }
    
        /**
         * Copies and zeroes the flags in one locked step, so an invalidateAll racing with this
         * pass is either consumed here or left pending for the next one. No expressions are bound,
         * so nothing else is applied.
         */
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
        }
    
        /**
         * Uses the application's default binding component and otherwise behaves like the
         * four-argument overload.
         */
        @NonNull
        public static FragHealthcalculatorNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * DataBindingUtil inflates frag_healthcalculator_new under root, adds it to root only if
         * attachToRoot is true, and returns the binding built for its root view.
         */
        @NonNull
        public static FragHealthcalculatorNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<FragHealthcalculatorNewBinding>inflate(inflater, com.health.R.layout.frag_healthcalculator_new, root, attachToRoot, bindingComponent);
        }
        /**
         * Inflates with no parent, so the layout's own root layout parameters are not resolved
         * against a container.
         */
        @NonNull
        public static FragHealthcalculatorNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * Inflates detached and passes the view through bind, so the tag check applies here too.
         */
        @NonNull
        public static FragHealthcalculatorNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(com.health.R.layout.frag_healthcalculator_new, null, false), bindingComponent);
        }
        /**
         * Wraps a view that is already inflated, using the default component.
         */
        @NonNull
        public static FragHealthcalculatorNewBinding bind(@NonNull android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * The view must carry the tag layout/frag_healthcalculator_new_0. Any other view throws a
         * RuntimeException with the tag that was found, including the root of an already built
         * binding, whose tag the constructor cleared.
         */
        @NonNull
        public static FragHealthcalculatorNewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            if (!"layout/frag_healthcalculator_new_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FragHealthcalculatorNewBinding(bindingComponent, view);
        }
    }
