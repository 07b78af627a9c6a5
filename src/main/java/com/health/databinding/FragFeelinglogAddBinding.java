/*
 * Holds typed references to the views of a layout with a radio group of four radio buttons, a text
 * field, a message text and a button, so callers can reach them without looking up ids. A static
 * map gives each view with an id a slot. The constructor passes that map to the data binding
 * library, which walks the inflated tree once and returns an array whose slot 0 is the root
 * LinearLayout. Each static inflate and bind factory ends in that constructor. The dirty-flag
 * methods follow the library's rebind protocol, but no values are pushed into the views.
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

public class FragFeelinglogAddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings returns. Slot 0 is kept for the root,
     * so 8 entries plus the root give the size 9 passed in the constructor.
     */
    private static final SparseIntArray viewsWithIds;
    public final Button feelinglogBtnSubmit;
    public final RadioGroup feelinglogRadiogroupMood;
    public final EditText feelinglogTxtMooddetail;
    public final TextView feelinglogTxtMsg;
    /**
     * Bitmask of pending rebinds, read and written only under synchronized(this). invalidateAll
     * sets it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final RadioButton radioBad;
    public final RadioButton radioGood;
    public final RadioButton radioModerate;
    public final RadioButton radioVeryGood;

    static {
        viewsWithIds = new SparseIntArray();
        FragFeelinglogAddBinding.viewsWithIds.put(R.id.feelinglog_txt_msg, 1);
        FragFeelinglogAddBinding.viewsWithIds.put(R.id.feelinglog_radiogroup_mood, 2);
        FragFeelinglogAddBinding.viewsWithIds.put(R.id.radioVeryGood, 3);
        FragFeelinglogAddBinding.viewsWithIds.put(R.id.radioGood, 4);
        FragFeelinglogAddBinding.viewsWithIds.put(R.id.radioModerate, 5);
        FragFeelinglogAddBinding.viewsWithIds.put(R.id.radioBad, 6);
        FragFeelinglogAddBinding.viewsWithIds.put(R.id.feelinglog_txt_mooddetail, 7);
        FragFeelinglogAddBinding.viewsWithIds.put(R.id.feelinglog_btnSubmit, 8);
    }

    public FragFeelinglogAddBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The casts below depend on slot numbers matching the static map. For example,
        // R.id.feelinglog_btnSubmit is mapped to 8, so bindings[8] must be a Button or the cast
        // throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, FragFeelinglogAddBinding.includes, FragFeelinglogAddBinding.viewsWithIds);
        this.feelinglogBtnSubmit = (Button) bindings[8];
        this.feelinglogRadiogroupMood = (RadioGroup) bindings[2];
        this.feelinglogTxtMooddetail = (EditText) bindings[7];
        this.feelinglogTxtMsg = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which bind compared against the layout string, once the
        // mapping is done.
        this.mboundView0.setTag((Object) null);
        this.radioBad = (RadioButton) bindings[6];
        this.radioGood = (RadioButton) bindings[4];
        this.radioModerate = (RadioButton) bindings[5];
        this.radioVeryGood = (RadioButton) bindings[3];
        // Stores this binding on the root so the library can later find it from the view.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after leaving the synchronized block, so scheduling a rebind does not hold this
        // object's monitor.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, final Object variable) {
        // No variable id is recognised, so every call reports false.
        return false;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing happen in one synchronized block, so an invalidateAll racing
            // with this pass either lands before the read or leaves a fresh 1 for the next pass.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static FragFeelinglogAddBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragFeelinglogAddBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for R.layout.frag_feelinglog_add and builds it.
        return DataBindingUtil.inflate(inflater, R.layout.frag_feelinglog_add, root, attachToRoot, bindingComponent);
    }

    public static FragFeelinglogAddBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragFeelinglogAddBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply, then
        // goes through bind's tag check.
        return bind(inflater.inflate(R.layout.frag_feelinglog_add, (ViewGroup) null, false), bindingComponent);
    }

    public static FragFeelinglogAddBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragFeelinglogAddBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Accepts only a root still carrying this layout's tag string. A view whose tag is null
        // throws with a message ending in ":null".
        if ("layout/frag_feelinglog_add_0".equals(view.getTag())) {
            return new FragFeelinglogAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
