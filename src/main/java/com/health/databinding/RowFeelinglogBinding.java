/*
 * Binds one feeling-log row layout to a Model_FeelingLog, writing its mood and mood detail into
 * two text views. The date text view and the mood image are only looked up by id and get no bound
 * value here. Construction maps the views, then invalidateAll marks the row dirty and schedules
 * executeBindings. setFeelingLog, reached directly or through setVariable with id 6, stores the
 * model, sets dirty bit 0x1 and schedules the same pass. The setters and executeBindings share
 * mDirtyFlags under the object lock.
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
import com.health.model.Model_FeelingLog;

public class RowFeelinglogBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3 to 5 are id-only views. Slot 0 is the root, and slots 1 and 2 are the bound mood text
   * views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.card_view, 3);
    sViewsWithIds.put(R.id.feelinglog_txt_date, 4);
    sViewsWithIds.put(R.id.feelinglog_img_mood, 5);
  }

  // views
  public final android.support.v7.widget.CardView cardView;
  public final android.widget.ImageView feelinglogImgMood;
  public final android.widget.TextView feelinglogTxtDate;
  public final android.widget.TextView feelinglogTxtMood;
  public final android.widget.TextView feelinglogTxtMooddetail;
  private final android.widget.LinearLayout mboundView0;
  // variables
  private Model_FeelingLog mFeelingLog;

  /**
   * Bit 0x1 marks a new model and bit 0x2 marks invalidateAll. The -1L start keeps every bit set
   * until the constructor narrows the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  public RowFeelinglogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Six slots cover indices 0 to 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.cardView = (android.support.v7.widget.CardView) bindings[3];
    this.feelinglogImgMood = (android.widget.ImageView) bindings[5];
    this.feelinglogTxtDate = (android.widget.TextView) bindings[4];
    this.feelinglogTxtMood = (android.widget.TextView) bindings[1];
    // Tags are cleared only on the root and the two bound text views, once they are assigned.
    this.feelinglogTxtMood.setTag(null);
    this.feelinglogTxtMooddetail = (android.widget.TextView) bindings[2];
    this.feelinglogTxtMooddetail.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // requires, invalidateAll() call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2, which still falls inside the 0x3 mask that
        // executeBindings tests.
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
      boolean variableSet = true;
    // Only variable id 6 is accepted. Other ids return false, and a value that is not a
    // Model_FeelingLog fails the cast.
    switch(variableId) {
        case 6 :
            setFeelingLog((Model_FeelingLog) variable);
            break;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setFeelingLog(Model_FeelingLog FeelingLog) {
    this.mFeelingLog = FeelingLog;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding hear about variable 6 before the rebind is scheduled.
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  public Model_FeelingLog getFeelingLog() {
    return mFeelingLog;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Changes made inside the model after it is set are not observed, so the model must be set
    // again to refresh the row.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setter that runs mid-pass schedules a
      // new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String feelingLogMood = null;
    com.health.model.Model_FeelingLog feelingLog = mFeelingLog;
    java.lang.String feelingLogMoodDetail = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both texts null.
                if (feelingLog != null) {
                    // read feelingLog.mood
                    feelingLogMood = feelingLog.getMood();
                    // read feelingLog.moodDetail
                    feelingLogMoodDetail = feelingLog.getMoodDetail();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both text views are written whenever either dirty bit was set.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.feelinglogTxtMood, feelingLogMood);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.feelinglogTxtMooddetail, feelingLogMoodDetail);
    }
  }

  public static RowFeelinglogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static RowFeelinglogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With a parent given, inflation goes through DataBindingUtil, and attachToRoot decides
    // whether the row is added to root.
    return (RowFeelinglogBinding)DataBindingUtil.<RowFeelinglogBinding>inflate(inflater, com.health.R.layout.row_feelinglog, root, attachToRoot, bindingComponent);
  }
  public static RowFeelinglogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static RowFeelinglogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent, then bind checks the root tag.
    return bind(inflater.inflate(com.health.R.layout.row_feelinglog, null, false), bindingComponent);
  }
  public static RowFeelinglogBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static RowFeelinglogBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // The root view must be tagged "layout/row_feelinglog_0". Any other tag, or none, raises a
    // RuntimeException.
    if (!"layout/row_feelinglog_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RowFeelinglogBinding(bindingComponent, view);
  }
}
