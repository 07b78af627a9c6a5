/*
 * Binds one health-care provider row layout to a Model_DisplayMyProvider, writing its name,
 * contact number, address and other details into four text views. The category, date and time
 * reminder texts, the call, graph, delete and edit images, and view1 are only found by id and are
 * left for other code. The constructor maps the views and calls invalidateAll, which schedules
 * executeBindings. setHcproviderModel, used directly or through setVariable with id 7, stores the
 * model, sets bit 0x1 in mDirtyFlags under the object lock and schedules the same pass.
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
import com.health.model.Model_DisplayMyProvider;

public class RowHcproviderBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5 to 13 are id-only views. Slot 0 is the root, and slots 1 to 4 are the bound text
   * views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.card_view, 5);
    sViewsWithIds.put(R.id.row_hcprovider_category, 6);
    sViewsWithIds.put(R.id.hcprovider_call, 7);
    sViewsWithIds.put(R.id.view1, 8);
    sViewsWithIds.put(R.id.row_hcprovider_graph_imageview, 9);
    sViewsWithIds.put(R.id.row_hcprovider_imgDelete, 10);
    sViewsWithIds.put(R.id.date_reminder_textview, 11);
    sViewsWithIds.put(R.id.time_reminder_textview, 12);
    sViewsWithIds.put(R.id.row_hcprovider_imgEdit, 13);
  }

  // views
  public final android.support.v7.widget.CardView cardView;
  public final com.zalrinor.KcsTextView dateReminderTextview;
  public final android.widget.ImageView hcproviderCall;
  private final android.widget.LinearLayout mboundView0;
  public final com.zalrinor.KcsTextView rowHcproviderAddress;
  public final com.zalrinor.KcsTextView rowHcproviderCategory;
  public final com.zalrinor.KcsTextView rowHcproviderContactnumber;
  public final android.widget.ImageView rowHcproviderGraphImageview;
  public final android.widget.ImageView rowHcproviderImgDelete;
  public final android.widget.ImageView rowHcproviderImgEdit;
  public final com.zalrinor.KcsTextView rowHcproviderName;
  public final com.zalrinor.KcsTextView rowHcproviderOtherdetails;
  public final com.zalrinor.KcsTextView timeReminderTextview;
  public final android.view.View view1;
  // variables
  private Model_DisplayMyProvider mHcproviderModel;

  /**
   * Bit 0x1 marks a replaced model and bit 0x2 a full invalidate. -1L sets every bit until the
   * constructor's invalidateAll leaves only 0x2.
   */
  private long mDirtyFlags = -1L;

  public RowHcproviderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Fourteen slots cover indices 0 to 13.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.cardView = (android.support.v7.widget.CardView) bindings[5];
    this.dateReminderTextview = (com.zalrinor.KcsTextView) bindings[11];
    this.hcproviderCall = (android.widget.ImageView) bindings[7];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rowHcproviderAddress = (com.zalrinor.KcsTextView) bindings[3];
    this.rowHcproviderAddress.setTag(null);
    // The category view sits in an id-only slot, so unlike the four bound text views it gets no
    // tag clearing and no text from the model.
    this.rowHcproviderCategory = (com.zalrinor.KcsTextView) bindings[6];
    this.rowHcproviderContactnumber = (com.zalrinor.KcsTextView) bindings[2];
    this.rowHcproviderContactnumber.setTag(null);
    this.rowHcproviderGraphImageview = (android.widget.ImageView) bindings[9];
    this.rowHcproviderImgDelete = (android.widget.ImageView) bindings[10];
    this.rowHcproviderImgEdit = (android.widget.ImageView) bindings[13];
    this.rowHcproviderName = (com.zalrinor.KcsTextView) bindings[1];
    this.rowHcproviderName.setTag(null);
    this.rowHcproviderOtherdetails = (com.zalrinor.KcsTextView) bindings[4];
    this.rowHcproviderOtherdetails.setTag(null);
    this.timeReminderTextview = (com.zalrinor.KcsTextView) bindings[12];
    this.view1 = (android.view.View) bindings[8];
    setRootTag(root);
    // requires, invalidateAll() call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites pending bits with 0x2. Either bit passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work from construction, or from any setter call, until executeBindings
        // resets the flags to zero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    // Only variable id 7 is handled. Other ids return false without changing state, and a wrong
    // value type throws ClassCastException at the cast.
    switch(variableId) {
        case 7 :
            setHcproviderModel((Model_DisplayMyProvider) variable);
            break;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setHcproviderModel(Model_DisplayMyProvider HcproviderModel) {
    this.mHcproviderModel = HcproviderModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on this binding that variable 7 changed, then schedules the rebind.
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public Model_DisplayMyProvider getHcproviderModel() {
    return mHcproviderModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No model fields are observed, so editing the model after it is set does not refresh the row;
    // the model has to be set again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and clearing the flags under the lock lets a concurrent setter trigger a fresh
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String hcproviderModelAddress = null;
    java.lang.String hcproviderModelOtherDetails = null;
    java.lang.String hcproviderModelContactNumber = null;
    java.lang.String hcproviderModelName = null;
    com.health.model.Model_DisplayMyProvider hcproviderModel = mHcproviderModel;

    if ((dirtyFlags & 0x3L) != 0) {



                // This model's values are read straight from its public fields, not through
                // getters. A null model leaves all four values null.
                if (hcproviderModel != null) {
                    // read HcproviderModel.address
                    hcproviderModelAddress = hcproviderModel.address;
                    // read HcproviderModel.otherDetails
                    hcproviderModelOtherDetails = hcproviderModel.otherDetails;
                    // read HcproviderModel.contactNumber
                    hcproviderModelContactNumber = hcproviderModel.contactNumber;
                    // read HcproviderModel.name
                    hcproviderModelName = hcproviderModel.name;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // All four text views are rewritten whenever either dirty bit is set, even if a value did
        // not change.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rowHcproviderAddress, hcproviderModelAddress);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rowHcproviderContactnumber, hcproviderModelContactNumber);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rowHcproviderName, hcproviderModelName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rowHcproviderOtherdetails, hcproviderModelOtherDetails);
    }
  }

  public static RowHcproviderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static RowHcproviderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With a parent given, DataBindingUtil inflates the row and attaches it to root only if
    // attachToRoot is true.
    return (RowHcproviderBinding)DataBindingUtil.<RowHcproviderBinding>inflate(inflater, com.health.R.layout.row_hcprovider, root, attachToRoot, bindingComponent);
  }
  public static RowHcproviderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static RowHcproviderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates the row with no parent, then runs bind to check the root tag.
    return bind(inflater.inflate(com.health.R.layout.row_hcprovider, null, false), bindingComponent);
  }
  public static RowHcproviderBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static RowHcproviderBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // The root must carry the tag "layout/row_hcprovider_0". Any other tag, or none, throws a
    // RuntimeException.
    if (!"layout/row_hcprovider_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RowHcproviderBinding(bindingComponent, view);
  }
}
