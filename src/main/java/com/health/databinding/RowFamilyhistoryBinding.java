/*
 * Binds one family-history row layout to a Model_FamilyHistory, writing its relation, age with
 * unit, medical condition, alive status and cause of death into five text views. The constructor
 * looks up the views once through mapBindings, then invalidateAll marks the row dirty and
 * requestRebind schedules executeBindings, which reads the model and sets the texts. Replacing the
 * model through setFamilyModel or setVariable raises a dirty bit and schedules the same pass.
 * mDirtyFlags is the state shared between the setters and executeBindings, and every access to it
 * holds the object lock. Instances are created through the static inflate and bind methods.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.model.Model_FamilyHistory;

public class RowFamilyhistoryBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots in the array that mapBindings returns. These four views have no bound
   * expression and are found by id, while slot 0 holds the root and slots 1 to 5 hold the bound
   * text views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.card_view, 6);
    sViewsWithIds.put(R.id.view1, 7);
    sViewsWithIds.put(R.id.row_family_imgDelete, 8);
    sViewsWithIds.put(R.id.row_hcprovider_imgEdit, 9);
  }

  // views
  public final android.support.v7.widget.CardView cardView;
  private final android.widget.LinearLayout mboundView0;
  public final android.widget.ImageView rowFamilyImgDelete;
  public final com.zalrinor.KcsTextView rowFammilyAge;
  public final com.zalrinor.KcsTextView rowFammilyAlivestatus;
  public final com.zalrinor.KcsTextView rowFammilyCauseofdeath;
  public final com.zalrinor.KcsTextView rowFammilyMcondition;
  public final com.zalrinor.KcsTextView rowFammilyRelation;
  public final android.widget.ImageView rowHcproviderImgEdit;
  public final android.view.View view1;
  // variables
  private Model_FamilyHistory mFamilyModel;

  /**
   * Bit 0x1 means the model was replaced and bit 0x2 means invalidateAll asked for a full rebind.
   * Starting at -1L keeps every bit set until the constructor's invalidateAll narrows the value to
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public RowFamilyhistoryBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Ten slots cover indices 0 to 9, the highest index used. Each cast below depends on the
    // layout placing that kind of view at that slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.cardView = (android.support.v7.widget.CardView) bindings[6];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root and the bound text views were located by their tags, so each of those tags is
    // cleared once the view is assigned. The id-only views are left as they are.
    this.mboundView0.setTag(null);
    this.rowFamilyImgDelete = (android.widget.ImageView) bindings[8];
    this.rowFammilyAge = (com.zalrinor.KcsTextView) bindings[2];
    this.rowFammilyAge.setTag(null);
    this.rowFammilyAlivestatus = (com.zalrinor.KcsTextView) bindings[4];
    this.rowFammilyAlivestatus.setTag(null);
    this.rowFammilyCauseofdeath = (com.zalrinor.KcsTextView) bindings[5];
    this.rowFammilyCauseofdeath.setTag(null);
    this.rowFammilyMcondition = (com.zalrinor.KcsTextView) bindings[3];
    this.rowFammilyMcondition.setTag(null);
    this.rowFammilyRelation = (com.zalrinor.KcsTextView) bindings[1];
    this.rowFammilyRelation.setTag(null);
    this.rowHcproviderImgEdit = (android.widget.ImageView) bindings[9];
    this.view1 = (android.view.View) bindings[7];
    // Stores this binding on the root view so that it can be recovered from the view later.
    setRootTag(root);
    // requires, invalidateAll() call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites the flags instead of OR-ing into them, so a pending 0x1 is replaced by
        // 0x2. Both bits fall inside the 0x3 mask, so the texts are still refreshed.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction, and after any setter call, until executeBindings clears
        // the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    // Variable id 4 is the only one this layout accepts. Any other id returns false and changes
    // nothing. A value of the wrong type fails the cast with ClassCastException.
    switch(variableId) {
        case 4 :
            setFamilyModel((Model_FamilyHistory) variable);
            break;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setFamilyModel(Model_FamilyHistory FamilyModel) {
    this.mFamilyModel = FamilyModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered on this binding that variable 4 changed, before the rebind is
    // scheduled.
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public Model_FamilyHistory getFamilyModel() {
    return mFamilyModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so edits made inside the model after it is set do not
    // refresh the row; the model has to be set again.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A setter that runs during this pass
    // therefore sets fresh bits and schedules another pass, and its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String familyModelCauseOfDeath = null;
    java.lang.String familyModelAgeUnit = null;
    com.health.model.Model_FamilyHistory familyModel = mFamilyModel;
    java.lang.String familyModelAgeToStringCharFamilyModelAgeUnit = null;
    java.lang.String familyModelAliveStatus = null;
    java.lang.String familyModelAgeToString = null;
    java.lang.String familyModelRelation = null;
    java.lang.String familyModelMedicalCondition = null;
    java.lang.Integer familyModelAge = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every getter value below stays null.
                if (familyModel != null) {
                    // read familyModel.causeOfDeath
                    familyModelCauseOfDeath = familyModel.getCauseOfDeath();
                    // read familyModel.ageUnit
                    familyModelAgeUnit = familyModel.getAgeUnit();
                    // read familyModel.aliveStatus
                    familyModelAliveStatus = familyModel.getAliveStatus();
                    // read familyModel.relation
                    familyModelRelation = familyModel.getRelation();
                    // read familyModel.medicalCondition
                    familyModelMedicalCondition = familyModel.getMedicalCondition();
                    // read familyModel.age
                    familyModelAge = familyModel.getAge();
                }
        if((dirtyFlags & 0x3L) != 0) {
                    if(familyModelAge != null) {
                        // read familyModel.age.toString()
                        familyModelAgeToString = familyModelAge.toString();
                    }
                // Joins age and unit with one space. For example, age 42 and unit "years" give "42
                // years".
                familyModelAgeToStringCharFamilyModelAgeUnit = familyModelAgeToString + " " + familyModelAgeUnit;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // On every pass where either dirty bit is set, all five text views are written, whether or
        // not their values changed.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rowFammilyAge, familyModelAgeToStringCharFamilyModelAgeUnit);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rowFammilyAlivestatus, familyModelAliveStatus);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rowFammilyCauseofdeath, familyModelCauseOfDeath);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rowFammilyMcondition, familyModelMedicalCondition);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rowFammilyRelation, familyModelRelation);
    }
  }

  public static RowFamilyhistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Uses the default DataBindingComponent held by DataBindingUtil.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static RowFamilyhistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With a parent given, inflation goes through DataBindingUtil, which attaches the row to root
    // only when attachToRoot is true.
    return (RowFamilyhistoryBinding)DataBindingUtil.<RowFamilyhistoryBinding>inflate(inflater, com.health.R.layout.row_familyhistory, root, attachToRoot, bindingComponent);
  }
  public static RowFamilyhistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static RowFamilyhistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Without a parent, the layout is inflated unattached and then passed through bind for the tag
    // check.
    return bind(inflater.inflate(com.health.R.layout.row_familyhistory, null, false), bindingComponent);
  }
  public static RowFamilyhistoryBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static RowFamilyhistoryBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // The root view must carry the tag "layout/row_familyhistory_0". Any other view, including one
    // with no tag, is rejected with a RuntimeException.
    if (!"layout/row_familyhistory_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RowFamilyhistoryBinding(bindingComponent, view);
  }
}
