/*
 * Binds the views of the act_add_document layout to typed public fields, with no bound variables
 * or expressions. Each inflate overload inflates that layout and ends in bind or DataBindingUtil,
 * and bind on an already inflated view calls the constructor. The constructor resolves every view
 * once through the static id table, stores them in final fields, and then marks the binding dirty.
 * The pending state lives in mDirtyFlags, which is guarded by the instance lock and cleared by
 * executeBindings.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsCheckBox;
import com.zalrinor.KcsCommonHeader;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsFlowLayout;
import com.zalrinor.KcsTextView;

public class ActAddDocumentBinding extends ViewDataBinding {
    /**
     * A null value tells mapBindings that no layouts are included into this one.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is absent
     * because the root is found by its layout tag rather than by an id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final KcsButton btnCaptureImages;
    public final CardView cardView;
    public final KcsCheckBox checkboxDocumentAgree;
    public final LinearLayout editemcprofileLnrcontactname;
    public final KcsEditText edtDocumentDate;
    public final KcsEditText edtDocumentDescription;
    public final KcsEditText edtDocumentName;
    public final KcsFlowLayout flowLayoutUploadDocument;
    public final ImageView ivDocumentCategory;
    public final LinearLayout lnrDate;
    public final LinearLayout mainLinear;
    private final LinearLayout mboundView0;
    /**
     * Any nonzero value means a binding pass is pending. The constructor sets -1, invalidateAll
     * sets 1 right after, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    public final LinearLayout secondLinear;
    public final KcsCommonHeader signupCommmonheader;
    public final Spinner spDocumentCategory;
    public final KcsButton submitButton;
    public final KcsTextView textUploadDocument;
    public final KcsTextView textviewDocumentTerm;
    public final RelativeLayout timeLnrrelationship;
    public final KcsTextView txtDocumentCategory;

    public static ActAddDocumentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActAddDocumentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        return (ActAddDocumentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.act_add_document, viewGroup, attachToRoot, dataBindingComponent);
    }

    public static ActAddDocumentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root is not attached and its layout
     * attributes produce no layout params. bind then checks the tag.
     */
    public static ActAddDocumentBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.act_add_document, null, false), dataBindingComponent);
    }

    public static ActAddDocumentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged "layout/act_add_document_0". Any other view, or one whose tag was
     * cleared, throws a RuntimeException that includes the tag it found.
     */
    public static ActAddDocumentBinding bind(View view, DataBindingComponent dataBindingComponent) {
        if ("layout/act_add_document_0".equals(view.getTag())) {
            return new ActAddDocumentBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signup_commmonheader, 1);
        sViewsWithIds.put(R.id.main_linear, 2);
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.second_linear, 4);
        sViewsWithIds.put(R.id.editemcprofile_lnrcontactname, 5);
        sViewsWithIds.put(R.id.edt_document_name, 6);
        sViewsWithIds.put(R.id.lnr_date, 7);
        sViewsWithIds.put(R.id.edt_document_date, 8);
        sViewsWithIds.put(R.id.time_lnrrelationship, 9);
        sViewsWithIds.put(R.id.sp_document_category, 10);
        sViewsWithIds.put(R.id.iv_document_category, 11);
        sViewsWithIds.put(R.id.txt_document_category, 12);
        sViewsWithIds.put(R.id.text_upload_document, 13);
        sViewsWithIds.put(R.id.btn_capture_images, 14);
        sViewsWithIds.put(R.id.flowLayout_upload_document, 15);
        sViewsWithIds.put(R.id.edt_document_description, 16);
        sViewsWithIds.put(R.id.checkbox_document_agree, 17);
        sViewsWithIds.put(R.id.textview_document_term, 18);
        sViewsWithIds.put(R.id.submit_button, 19);
    }

    /**
     * The third argument 0 is the number of observable fields, so onFieldChange has nothing to
     * watch. mapBindings fills 20 slots: slot 0 holds the root, and slots 1 to 19 come from
     * sViewsWithIds. For example, R.id.submit_button lands in slot 19 and becomes submitButton.
     * Each cast must match the view type in the layout, or construction fails with a
     * ClassCastException.
     */
    public ActAddDocumentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnCaptureImages = (KcsButton) bindings[14];
        this.cardView = (CardView) bindings[3];
        this.checkboxDocumentAgree = (KcsCheckBox) bindings[17];
        this.editemcprofileLnrcontactname = (LinearLayout) bindings[5];
        this.edtDocumentDate = (KcsEditText) bindings[8];
        this.edtDocumentDescription = (KcsEditText) bindings[16];
        this.edtDocumentName = (KcsEditText) bindings[6];
        this.flowLayoutUploadDocument = (KcsFlowLayout) bindings[15];
        this.ivDocumentCategory = (ImageView) bindings[11];
        this.lnrDate = (LinearLayout) bindings[7];
        this.mainLinear = (LinearLayout) bindings[2];
        // Slot 0 is the tagged root. Clearing its tag means a later bind on this same view fails
        // the tag check and throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondLinear = (LinearLayout) bindings[4];
        this.signupCommmonheader = (KcsCommonHeader) bindings[1];
        this.spDocumentCategory = (Spinner) bindings[10];
        this.submitButton = (KcsButton) bindings[19];
        this.textUploadDocument = (KcsTextView) bindings[13];
        this.textviewDocumentTerm = (KcsTextView) bindings[18];
        this.timeLnrrelationship = (RelativeLayout) bindings[9];
        this.txtDocumentCategory = (KcsTextView) bindings[12];
        // Stores this binding on the root so it can be found from the view. invalidateAll then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested outside the synchronized block, so the lock is not held while
        // the pass is scheduled.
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

    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock. With no expressions bound there is
            // nothing else to apply, and hasPendingBindings returns false until the next
            // invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns false for every variableId, which tells callers that this binding accepts no
     * variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
