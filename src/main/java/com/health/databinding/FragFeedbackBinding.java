/*
 * Collects the feedback screen's views into typed fields: a message text, a mood radio group with
 * five radio buttons from very bad to excellent, a detail text box and a submit button. The static
 * table puts the nine view ids in slots 1 to 9, and the constructor lets the data binding library
 * fill a 10-slot array from the inflated tree and casts each entry. Unlike the other bindings
 * shown, these fields use plain platform widgets. Every inflate overload and bind end in the
 * constructor once the root tag matches, and with no bound data the dirty flags only mark a
 * pending pass.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.health.R;

public class FragFeedbackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots start at 1 because slot 0 is the root LinearLayout, hence the array size of 10 below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button feelinglogBtnSubmit;
    public final RadioGroup feelinglogRadiogroupMood;
    public final EditText feelinglogTxtMooddetail;
    public final TextView feelinglogTxtMsg;
    /**
     * -1 at creation, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final RadioButton radioBad;
    public final RadioButton radioExcellent;
    public final RadioButton radioGood;
    public final RadioButton radioVeryBad;
    public final RadioButton radioVeryGood;

    static {
        sViewsWithIds.put(R.id.feelinglog_txt_msg, 1);
        sViewsWithIds.put(R.id.feelinglog_radiogroup_mood, 2);
        sViewsWithIds.put(R.id.radioVeryBad, 3);
        sViewsWithIds.put(R.id.radioBad, 4);
        sViewsWithIds.put(R.id.radioGood, 5);
        sViewsWithIds.put(R.id.radioVeryGood, 6);
        sViewsWithIds.put(R.id.radioExcellent, 7);
        sViewsWithIds.put(R.id.feelinglog_txt_mooddetail, 8);
        sViewsWithIds.put(R.id.feelinglog_btnSubmit, 9);
    }

    public FragFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, feelinglog_btnSubmit mapped to 9 ends up in bindings[9] and is cast to
        // Button. A missing view leaves its slot, and so its field, null.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.feelinglogBtnSubmit = (Button) bindings[9];
        this.feelinglogRadiogroupMood = (RadioGroup) bindings[2];
        this.feelinglogTxtMooddetail = (EditText) bindings[8];
        this.feelinglogTxtMsg = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag, so a second bind on this view fails the check in bind.
        this.mboundView0.setTag(null);
        this.radioBad = (RadioButton) bindings[4];
        this.radioExcellent = (RadioButton) bindings[7];
        this.radioGood = (RadioButton) bindings[5];
        this.radioVeryBad = (RadioButton) bindings[3];
        this.radioVeryGood = (RadioButton) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass after every field is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Always returns false, so no variable id is accepted.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always returns false, in line with the zero observable fields passed to super.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending state under the lock; no view is changed because nothing is bound.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Shortcut that supplies the library's default component.
     */
    public static FragFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.frag_feedback, root, attachToRoot, bindingComponent);
    }

    public static FragFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the root gets no parent layout params, then checks the tag
     * in bind.
     */
    public static FragFeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frag_feedback, null, false), bindingComponent);
    }

    public static FragFeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Anything but this layout's tag, including null, throws below with the tag shown in the
        // message.
        if ("layout/frag_feedback_0".equals(view.getTag())) {
            return new FragFeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
