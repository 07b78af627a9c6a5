/*
 * Exposes every view of the expense-entry form (a spinner, date, amount and notes fields, and save
 * and reset buttons) as a typed final field on one object, so screen code reads views without id
 * lookups. A static table gives each view id a slot, and the constructor has the data binding
 * library walk the inflated tree into a 13-slot array, then casts each slot into its field. Every
 * inflate overload and bind ends in that constructor, and only after the root's layout tag
 * matches. No variables or observable fields are bound, so the dirty flags only record that a pass
 * is pending and executeBindings just clears them.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;

public class FragExpensesAddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Slot 0 is the root layout, so ids start at 1, and the
     * array size of 13 in the constructor must stay one above the highest slot (12).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final KcsButton expenseBtnreset;
    public final ImageView expenseImgWaist;
    public final LinearLayout expenseLnramount;
    public final LinearLayout expenseLnrdate;
    public final LinearLayout expenseLnrin;
    public final LinearLayout expenseLnrnotes;
    public final ScrollView expenseScrollview;
    public final Spinner expenseSpinnerin;
    public final KcsEditText expensesEdtamount;
    public final KcsEditText expensesEdtdate;
    public final KcsEditText expensesEdtnotes;
    public final KcsButton expesesBtnsave;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before invalidateAll
     * runs; 0 means nothing is pending.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.expense_scrollview, 1);
        sViewsWithIds.put(R.id.expense_lnrin, 2);
        sViewsWithIds.put(R.id.expense_spinnerin, 3);
        sViewsWithIds.put(R.id.expense_imgWaist, 4);
        sViewsWithIds.put(R.id.expense_lnrdate, 5);
        sViewsWithIds.put(R.id.expenses_edtdate, 6);
        sViewsWithIds.put(R.id.expense_lnramount, 7);
        sViewsWithIds.put(R.id.expenses_edtamount, 8);
        sViewsWithIds.put(R.id.expense_lnrnotes, 9);
        sViewsWithIds.put(R.id.expenses_edtnotes, 10);
        sViewsWithIds.put(R.id.expeses_btnsave, 11);
        sViewsWithIds.put(R.id.expense_btnreset, 12);
    }

    public FragExpensesAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each listed view lands at its slot, e.g. expense_btnreset mapped to 12 ends up in
        // bindings[12]. A slot whose view is absent stays null, and a view of another type fails
        // its cast below with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.expenseBtnreset = (KcsButton) bindings[12];
        this.expenseImgWaist = (ImageView) bindings[4];
        this.expenseLnramount = (LinearLayout) bindings[7];
        this.expenseLnrdate = (LinearLayout) bindings[5];
        this.expenseLnrin = (LinearLayout) bindings[2];
        this.expenseLnrnotes = (LinearLayout) bindings[9];
        this.expenseScrollview = (ScrollView) bindings[1];
        this.expenseSpinnerin = (Spinner) bindings[3];
        this.expensesEdtamount = (KcsEditText) bindings[8];
        this.expensesEdtdate = (KcsEditText) bindings[6];
        this.expensesEdtnotes = (KcsEditText) bindings[10];
        this.expesesBtnsave = (KcsButton) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root view; clearing its layout marker tag means a second bind on this
        // same view fails the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so executeBindings runs once after
        // construction.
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

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the same lock that invalidateAll and hasPendingBindings
     * use, so they agree across threads. No view is updated because the layout binds no
     * expressions.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragExpensesAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The library reads the root's layout tag to build this class. With attachToRoot false, root
     * only supplies layout params.
     */
    public static FragExpensesAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragExpensesAddBinding) DataBindingUtil.inflate(inflater, R.layout.frag_expenses_add, root, attachToRoot, bindingComponent);
    }

    public static FragExpensesAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params, and bind then checks the
     * tag.
     */
    public static FragExpensesAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frag_expenses_add, null, false), bindingComponent);
    }

    public static FragExpensesAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragExpensesAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws, and the message shows the tag that was found.
        if ("layout/frag_expenses_add_0".equals(view.getTag())) {
            return new FragExpensesAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
