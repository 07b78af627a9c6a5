/*
 * Binds the row_expenses layout, a card row with amount, notes, date, an "in" text, a divider view
 * and delete and edit images, to a Model_Expenses variable. setExpenseModel, reached directly or
 * through setVariable with id 3, sets dirty bit 1 and schedules a rebind. executeBindings then
 * puts getAmount into rowExpensesAmount and getOtherDetails into rowExpensesNotes. The date, the
 * "in" text and the images are only mapped, so callers must fill them or wire their clicks
 * themselves.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.health.R;
import com.health.model.Model_Expenses;
import com.zalrinor.KcsTextView;

public class RowExpensesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers the six views with ids at slots 3 to 8; the amount and notes at slots 1 and 2 are
     * located by mapBindings through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardView;
    /**
     * Begins with every bit set, so the first executeBindings passes the mask test.
     */
    private long mDirtyFlags = -1;
    /**
     * The bound expense; it may be null, in which case amount and notes are set to null.
     */
    private Model_Expenses mExpenseModel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final KcsTextView rowExpensesAmount;
    @NonNull
    public final KcsTextView rowExpensesDate;
    @NonNull
    public final ImageView rowExpensesImgDelete;
    @NonNull
    public final ImageView rowExpensesImgEdit;
    @NonNull
    public final KcsTextView rowExpensesIn;
    @NonNull
    public final KcsTextView rowExpensesNotes;
    /**
     * A plain View at slot 6, mapped only by its id.
     */
    @NonNull
    public final View view1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.row_expenses_in, 4);
        sViewsWithIds.put(R.id.row_expenses_date, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.row_expenses_imgDelete, 7);
        sViewsWithIds.put(R.id.row_expenses_imgEdit, 8);
    }

    public RowExpensesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root, the two bound texts and the six id-mapped views; the array size
        // and the slot numbers above must agree.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowExpensesAmount = (KcsTextView) bindings[1];
        // Only the bound views and the root have their tags cleared; id-only views keep whatever
        // tag the layout gave them.
        this.rowExpensesAmount.setTag(null);
        this.rowExpensesDate = (KcsTextView) bindings[5];
        this.rowExpensesImgDelete = (ImageView) bindings[7];
        this.rowExpensesImgEdit = (ImageView) bindings[8];
        this.rowExpensesIn = (KcsTextView) bindings[4];
        this.rowExpensesNotes = (KcsTextView) bindings[2];
        this.rowExpensesNotes.setTag(null);
        this.view1 = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-invalidate bit 2 and requests a rebind; 2 & 3 is nonzero, so the next
            // executeBindings writes amount and notes.
            this.mDirtyFlags = 2;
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
     * Id 3 selects the expense variable; an object of another type throws ClassCastException, and
     * any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setExpenseModel((Model_Expenses) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Assigns the field before raising bit 1 so the rebind sees the new model.
     * notifyPropertyChanged(3) reports the change to observers of this binding, and requestRebind
     * schedules executeBindings.
     */
    public void setExpenseModel(@Nullable Model_Expenses ExpenseModel) {
        this.mExpenseModel = ExpenseModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Model_Expenses getExpenseModel() {
        return this.mExpenseModel;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing the flags inside the lock means a setter running concurrently raises a flag
            // for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        String expenseModelAmount = null;
        String expenseModelOtherDetails = null;
        Model_Expenses expenseModel = this.mExpenseModel;
        // Mask 3 matches either the model bit or the full-invalidate bit; with flags of 1 after
        // setExpenseModel, 1 & 3 = 1, so the getters run.
        if ((dirtyFlags & 3) != 0) {
            if (expenseModel != null) {
                expenseModelAmount = expenseModel.getAmount();
                expenseModelOtherDetails = expenseModel.getOtherDetails();
            }
        }
        // Both texts are written under the same mask, so a null model clears both rather than
        // leaving stale values from a recycled row.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.rowExpensesAmount, expenseModelAmount);
            TextViewBindingAdapter.setText(this.rowExpensesNotes, expenseModelOtherDetails);
        }
    }

    @NonNull
    public static RowExpensesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowExpensesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowExpensesBinding) DataBindingUtil.inflate(inflater, R.layout.row_expenses, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowExpensesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowExpensesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.row_expenses, null, false), bindingComponent);
    }

    @NonNull
    public static RowExpensesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowExpensesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for row_expenses; otherwise a RuntimeException names the tag
        // it found, or "null" if the view has no tag.
        if ("layout/row_expenses_0".equals(view.getTag())) {
            return new RowExpensesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
