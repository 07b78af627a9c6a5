/*
 * Gives typed access to the views of a form layout: a spinner, four KcsEditText fields, two
 * ImageViews, a KcsButton, and a CardView and LinearLayout nested under the root. A static
 * id-to-slot map lets the data binding library find these views in one walk of the inflated tree.
 * The constructor then casts each array slot to its field type. Every static inflate and bind
 * overload funnels into that constructor. A dirty bitmask tracks pending rebinds, though no
 * expressions are evaluated, so the views keep whatever the layout gave them.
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
import com.zalrinor.KcsEditText;

public class FragHcareprovideraddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ten ids get slots 1 to 10. Slot 0 is the root, which is why mapBindings is asked for 11
     * entries.
     */
    private static final SparseIntArray viewsWithIds;
    public final CardView cardView;
    public final KcsButton hcproviderBtnsubmit;
    public final ImageView hcproviderContact;
    public final KcsEditText hcproviderEdtaddress;
    public final KcsEditText hcproviderEdtcontactnumber;
    public final KcsEditText hcproviderEdtname;
    public final KcsEditText hcproviderOtherdetails;
    public final Spinner hcproviderSpinnercategory;
    /**
     * Guarded by synchronized(this). It is 1 after invalidateAll and 0 after executeBindings runs.
     */
    private long mDirtyFlags;
    public final LinearLayout mainLinear;
    private final LinearLayout mboundView0;
    public final ImageView setgoalImgWaist;

    static {
        viewsWithIds = new SparseIntArray();
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.main_linear, 1);
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.card_view, 2);
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.hcprovider_spinnercategory, 3);
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.setgoal_imgWaist, 4);
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.hcprovider_edtname, 5);
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.hcprovider_edtaddress, 6);
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.hcprovider_edtcontactnumber, 7);
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.hcprovider_contact, 8);
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.hcprovider_otherdetails, 9);
        FragHcareprovideraddBinding.viewsWithIds.put(R.id.hcprovider_btnsubmit, 10);
    }

    public FragHcareprovideraddBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The returned array is indexed by the slots in viewsWithIds. A slot whose id is absent
        // from the inflated tree stays null, and its field is then null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, FragHcareprovideraddBinding.includes, FragHcareprovideraddBinding.viewsWithIds);
        this.cardView = (CardView) bindings[2];
        // The KcsButton and KcsEditText casts at slots 10, 5, 6, 7 and 9 require the inflated
        // views to be of those types, or a ClassCastException is thrown here.
        this.hcproviderBtnsubmit = (KcsButton) bindings[10];
        this.hcproviderContact = (ImageView) bindings[8];
        this.hcproviderEdtaddress = (KcsEditText) bindings[6];
        this.hcproviderEdtcontactnumber = (KcsEditText) bindings[7];
        this.hcproviderEdtname = (KcsEditText) bindings[5];
        this.hcproviderOtherdetails = (KcsEditText) bindings[9];
        this.hcproviderSpinnercategory = (Spinner) bindings[3];
        this.mainLinear = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's plain tag after mapping, which was the string bind checked.
        this.mboundView0.setTag((Object) null);
        this.setgoalImgWaist = (ImageView) bindings[4];
        // Records this binding on the root view for later lookup by the library.
        this.setRootTag(root);
        // Flags the binding dirty and asks for a first rebind.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier mask with the single bit 1 before scheduling.
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock so the monitor is not held while a rebind is requested.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a rebind is still pending.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts no variable id, so every call returns false and nothing is stored.
        return false;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clearing under the same lock as the read keeps a concurrent invalidateAll from being
            // lost.
            this.mDirtyFlags = 0L;
        }
    }

    public static FragHcareprovideraddBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragHcareprovideraddBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate R.layout.frag_hcareprovideradd and create the matching
        // binding.
        return DataBindingUtil.inflate(inflater, R.layout.frag_hcareprovideradd, root, attachToRoot, bindingComponent);
    }

    public static FragHcareprovideraddBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragHcareprovideraddBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so no parent layout params are applied, then
        // validates through bind.
        return bind(inflater.inflate(R.layout.frag_hcareprovideradd, (ViewGroup) null, false), bindingComponent);
    }

    public static FragHcareprovideraddBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragHcareprovideraddBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag string is accepted. Any other tag, including
        // null, ends in the RuntimeException below.
        if ("layout/frag_hcareprovideradd_0".equals(view.getTag())) {
            return new FragHcareprovideraddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
