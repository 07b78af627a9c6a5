/*
 * Exposes the act_setgoal views as typed public fields for a screen with no bound data. The id
 * table sends 19 ids to slots 1 to 19, and mapBindings fills a 20-slot array with the root in slot
 * 0. The constructor casts each slot into a field, so every cast depends on the layout keeping
 * those view types. The root LinearLayout is public here, as actSetgoal. invalidateAll and
 * executeBindings toggle one dirty flag under the object's lock, and hasPendingBindings reads it.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsCommonHeader;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

public class ActSetgoalBinding extends ViewDataBinding {
    public final LinearLayout actSetgoal;
    public final CardView cardView;
    public final KcsCommonHeader editprofileCommonheader;
    /**
     * Starts at -1, which is nonzero, so a binding pass is pending from the moment of
     * construction.
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view id, valued by slot; read by mapBindings in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final KcsButton setgoalBtnsubmit;
    public final KcsEditText setgoalEdtSetDate;
    public final ImageView setgoalImgWaist;
    public final ImageView setgoalImgweight;
    public final LinearLayout setgoalLnrDate;
    public final LinearLayout setgoalLnrbodymi;
    public final LinearLayout setgoalLnrheight;
    public final LinearLayout setgoalLnrhips;
    public final LinearLayout setgoalLnrwaist;
    public final LinearLayout setgoalLnrweight;
    public final Spinner setgoalSpinnerbodymi;
    public final Spinner setgoalSpinnerheight;
    public final Spinner setgoalSpinnerhips;
    public final Spinner setgoalSpinnerwaist;
    public final Spinner setgoalSpinnerweight;
    public final KcsTextView setgoalTxtLevelConvert;
    public final KcsTextView setgoalTxtweight;

    static {
        sViewsWithIds.put(R.id.editprofile_commonheader, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.setgoal_lnrDate, 3);
        sViewsWithIds.put(R.id.setgoal_edtSetDate, 4);
        sViewsWithIds.put(R.id.setgoal_lnrwaist, 5);
        sViewsWithIds.put(R.id.setgoal_spinnerwaist, 6);
        sViewsWithIds.put(R.id.setgoal_imgWaist, 7);
        sViewsWithIds.put(R.id.setgoal_lnrhips, 8);
        sViewsWithIds.put(R.id.setgoal_spinnerhips, 9);
        sViewsWithIds.put(R.id.setgoal_lnrheight, 10);
        sViewsWithIds.put(R.id.setgoal_spinnerheight, 11);
        sViewsWithIds.put(R.id.setgoal_lnrweight, 12);
        sViewsWithIds.put(R.id.setgoal_txtweight, 13);
        sViewsWithIds.put(R.id.setgoal_spinnerweight, 14);
        sViewsWithIds.put(R.id.setgoal_imgweight, 15);
        sViewsWithIds.put(R.id.setgoal_txtLevelConvert, 16);
        sViewsWithIds.put(R.id.setgoal_lnrbodymi, 17);
        sViewsWithIds.put(R.id.setgoal_spinnerbodymi, 18);
        sViewsWithIds.put(R.id.setgoal_btnsubmit, 19);
    }

    public ActSetgoalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Root plus 19 ids gives 20 slots. R.id.setgoal_spinnerweight maps to 14, so bindings[14]
        // becomes setgoalSpinnerweight; any view there that is not a Spinner would throw
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.actSetgoal = (LinearLayout) bindings[0];
        // The root is a public field, but its plain tag is cleared here, so the view no longer
        // matches the marker bind looks for.
        this.actSetgoal.setTag(null);
        this.cardView = (CardView) bindings[2];
        this.editprofileCommonheader = (KcsCommonHeader) bindings[1];
        this.setgoalBtnsubmit = (KcsButton) bindings[19];
        this.setgoalEdtSetDate = (KcsEditText) bindings[4];
        this.setgoalImgWaist = (ImageView) bindings[7];
        this.setgoalImgweight = (ImageView) bindings[15];
        this.setgoalLnrDate = (LinearLayout) bindings[3];
        this.setgoalLnrbodymi = (LinearLayout) bindings[17];
        this.setgoalLnrheight = (LinearLayout) bindings[10];
        this.setgoalLnrhips = (LinearLayout) bindings[8];
        this.setgoalLnrwaist = (LinearLayout) bindings[5];
        this.setgoalLnrweight = (LinearLayout) bindings[12];
        this.setgoalSpinnerbodymi = (Spinner) bindings[18];
        this.setgoalSpinnerheight = (Spinner) bindings[11];
        this.setgoalSpinnerhips = (Spinner) bindings[9];
        this.setgoalSpinnerwaist = (Spinner) bindings[6];
        this.setgoalSpinnerweight = (Spinner) bindings[14];
        this.setgoalTxtLevelConvert = (KcsTextView) bindings[16];
        this.setgoalTxtweight = (KcsTextView) bindings[13];
        // Stores this binding on the root, where the library can look it up from the view.
        setRootTag(root);
        // Sets the dirty flag and requests the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag value counts as pending; the lock pairs with the writers in invalidateAll
     * and executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    /**
     * With no layout variables declared, no id is accepted.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so this never reports a change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock; no views are updated, since nothing is bound.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActSetgoalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil with a parent; when attachToRoot is true the new view is added
     * to root, and the result is cast to this class.
     */
    public static ActSetgoalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActSetgoalBinding) DataBindingUtil.inflate(inflater, R.layout.act_setgoal, root, attachToRoot, bindingComponent);
    }

    public static ActSetgoalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActSetgoalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless path: plain LayoutInflater inflation, then bind verifies the root tag before
        // constructing.
        return bind(inflater.inflate(R.layout.act_setgoal, null, false), bindingComponent);
    }

    public static ActSetgoalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActSetgoalBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without exactly this layout's root marker, including one already bound, leads to
        // a RuntimeException showing the tag it had.
        if ("layout/act_setgoal_0".equals(view.getTag())) {
            return new ActSetgoalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
