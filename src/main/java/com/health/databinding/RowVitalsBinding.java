/*
 * Binds one Model_GetVitals object to a vitals row layout and copies six of its text values into
 * that row's views. The constructor maps the inflated view tree into an array indexed by slot,
 * keeps each view in a final field, and marks the binding fully dirty. Setting the model sets a
 * dirty bit and requests a rebind. A later executeBindings call takes and clears the dirty bits
 * under the object lock, then writes the model's strings into the six value views. The static
 * inflate and bind helpers create the binding, and bind first checks the root view's tag.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.health.R;
import com.health.model.Model_GetVitals;
import com.zalrinor.KcsTextView;

public class RowVitalsBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to array slots 7 through 23 for views that have an id but no bound value.
	 * Slots 0 through 6 hold the root and the six bound value views, and the constructor clears
	 * their tags after mapping.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.card_view, 7);
		sViewsWithIds.put(R.id.row_systolic, 8);
		sViewsWithIds.put(R.id.row_diastolic, 9);
		sViewsWithIds.put(R.id.row_position, 10);
		sViewsWithIds.put(R.id.row_positionValue, 11);
		sViewsWithIds.put(R.id.row_heart_rate, 12);
		sViewsWithIds.put(R.id.row_location, 13);
		sViewsWithIds.put(R.id.row_locationValue, 14);
		sViewsWithIds.put(R.id.row_in_celsius, 15);
		sViewsWithIds.put(R.id.row_in_fahrenheit, 16);
		sViewsWithIds.put(R.id.row_respiratory_rate, 17);
		sViewsWithIds.put(R.id.view1, 18);
		sViewsWithIds.put(R.id.row_vitals_graph_imageview, 19);
		sViewsWithIds.put(R.id.row_vitals_imgDelete, 20);
		sViewsWithIds.put(R.id.date_reminder_textview, 21);
		sViewsWithIds.put(R.id.time_reminder_textview, 22);
		sViewsWithIds.put(R.id.row_vitals_imgEdit, 23);
	}
	public final CardView cardView;
	public final KcsTextView dateReminderTextview;
	private final LinearLayout mboundView0;
	public final KcsTextView rowDiastolic;
	public final KcsTextView rowDiastolicValue;
	public final KcsTextView rowHeartRate;
	public final KcsTextView rowHeartRateValue;
	public final KcsTextView rowInCelsius;
	public final KcsTextView rowInCelsiusValue;
	public final KcsTextView rowInFahrenheit;
	public final KcsTextView rowInFahrenheitValue;
	public final KcsTextView rowLocation;
	public final KcsTextView rowLocationValue;
	public final KcsTextView rowPosition;
	public final KcsTextView rowPositionValue;
	public final KcsTextView rowRespiratoryRate;
	public final KcsTextView rowRespiratoryRateValue;
	public final KcsTextView rowSystolic;
	public final KcsTextView rowSystolicValue;
	public final ImageView rowVitalsGraphImageview;
	public final ImageView rowVitalsImgDelete;
	public final ImageView rowVitalsImgEdit;
	public final KcsTextView timeReminderTextview;
	public final View view1;
	private Model_GetVitals mVitalModel;

	/**
	 * Bit 0x1 means the model changed and bit 0x2 means everything must be rebound. The field
	 * starts at -1, so every bit is set until the first pass clears it. Reads and writes happen
	 * inside synchronized(this).
	 */
	private long mDirtyFlags = -1L;

	public RowVitalsBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 24 is the total slot count, covering indices 0 through 23, and both index ranges above
		// fall inside it.
		final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
		this.cardView = ((android.support.v7.widget.CardView) bindings[7]);
		this.dateReminderTextview = ((KcsTextView) bindings[21]);
		this.mboundView0 = ((LinearLayout) bindings[0]);
		this.mboundView0.setTag(null);
		this.rowDiastolic = ((KcsTextView) bindings[9]);
		this.rowDiastolicValue = ((KcsTextView) bindings[2]);
		this.rowDiastolicValue.setTag(null);
		this.rowHeartRate = ((KcsTextView) bindings[12]);
		this.rowHeartRateValue = ((KcsTextView) bindings[3]);
		this.rowHeartRateValue.setTag(null);
		this.rowInCelsius = ((KcsTextView) bindings[15]);
		this.rowInCelsiusValue = ((KcsTextView) bindings[4]);
		this.rowInCelsiusValue.setTag(null);
		this.rowInFahrenheit = ((KcsTextView) bindings[16]);
		this.rowInFahrenheitValue = ((KcsTextView) bindings[5]);
		this.rowInFahrenheitValue.setTag(null);
		this.rowLocation = ((KcsTextView) bindings[13]);
		this.rowLocationValue = ((KcsTextView) bindings[14]);
		this.rowPosition = ((KcsTextView) bindings[10]);
		this.rowPositionValue = ((KcsTextView) bindings[11]);
		this.rowRespiratoryRate = ((KcsTextView) bindings[17]);
		this.rowRespiratoryRateValue = ((KcsTextView) bindings[6]);
		this.rowRespiratoryRateValue.setTag(null);
		this.rowSystolic = ((KcsTextView) bindings[8]);
		this.rowSystolicValue = ((KcsTextView) bindings[1]);
		this.rowSystolicValue.setTag(null);
		this.rowVitalsGraphImageview = ((ImageView) bindings[19]);
		this.rowVitalsImgDelete = ((ImageView) bindings[20]);
		this.rowVitalsImgEdit = ((ImageView) bindings[23]);
		this.timeReminderTextview = ((KcsTextView) bindings[22]);
		this.view1 = ((View) bindings[18]);
		setRootTag(root);
		// Marking all dirty means the first rebind writes all six texts even if no model was ever
		// set. In that case the texts are written as null.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns instead of ORing, so it replaces the initial -1 or any pending 0x1 with
			// just 0x2; either way the 0x3 mask in executeBindings still passes.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
			case 9 :
				setVitalModel((Model_GetVitals) variable);
				return true;
		}
		return false;
	}

	/**
	 * The new model is not compared with the old one, so every call marks the row dirty and
	 * requests a rebind, even when the same object is passed again.
	 */
	public void setVitalModel(Model_GetVitals VitalModel) {
		this.mVitalModel = VitalModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}
	public Model_GetVitals getVitalModel() {
		return mVitalModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so a field change never triggers a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared in one locked step. A setVitalModel call that
			// arrives after this copy sets 0x1 again and causes another pass instead of being
			// lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.health.model.Model_GetVitals vitalModel = mVitalModel;
		java.lang.String vitalModelPulseRate = null;
		java.lang.String vitalModelRateofBreathing = null;
		java.lang.String vitalModelBodyTempFer = null;
		java.lang.String vitalModelBodyTempCel = null;
		java.lang.String vitalModelBloodPressureDiaStolic = null;
		java.lang.String vitalModelBloodPressureSystolic = null;

		// The mask 0x3 covers both dirty bits; for example, after setVitalModel the flags are 0x1,
		// and 0x1 & 0x3 = 1, so the model is read.
		if ((dirtyFlags & 0x3L) != 0) {



				// With a null model, all six strings stay null, so the value views are cleared
				// rather than left holding old text.
				if (vitalModel != null) {
					// read vitalModel.PulseRate
					vitalModelPulseRate = vitalModel.PulseRate;
					// read vitalModel.RateofBreathing
					vitalModelRateofBreathing = vitalModel.RateofBreathing;
					// read vitalModel.BodyTempFer
					vitalModelBodyTempFer = vitalModel.BodyTempFer;
					// read vitalModel.BodyTempCel
					vitalModelBodyTempCel = vitalModel.BodyTempCel;
					// read vitalModel.BloodPressureDiaStolic
					vitalModelBloodPressureDiaStolic = vitalModel.BloodPressureDiaStolic;
					// read vitalModel.BloodPressureSystolic
					vitalModelBloodPressureSystolic = vitalModel.BloodPressureSystolic;
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// Only these six views are written; the position and location value views are never
			// set by this binding.
			TextViewBindingAdapter.setText(this.rowDiastolicValue, vitalModelBloodPressureDiaStolic);
			TextViewBindingAdapter.setText(this.rowHeartRateValue, vitalModelPulseRate);
			TextViewBindingAdapter.setText(this.rowInCelsiusValue, vitalModelBodyTempCel);
			TextViewBindingAdapter.setText(this.rowInFahrenheitValue, vitalModelBodyTempFer);
			TextViewBindingAdapter.setText(this.rowRespiratoryRateValue, vitalModelRateofBreathing);
			TextViewBindingAdapter.setText(this.rowSystolicValue, vitalModelBloodPressureSystolic);
		}
	}

	public static RowVitalsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static RowVitalsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (RowVitalsBinding)DataBindingUtil.<RowVitalsBinding>inflate(inflater, R.layout.row_vitals, root, attachToRoot, bindingComponent);
	}
	public static RowVitalsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static RowVitalsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflates with no parent and without attaching, then binds the resulting root.
		return bind(inflater.inflate(R.layout.row_vitals, null, false), bindingComponent);
	}
	public static RowVitalsBinding bind(android.view.View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static RowVitalsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
		// The root must carry this layout's tag, or a RuntimeException naming the actual tag is
		// thrown before any view is mapped.
		if (!"layout/row_vitals_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new RowVitalsBinding(bindingComponent, view);
	}
}
