/*
 * Binds the views of the act_document_discharge_summary layout to typed public fields: a header, a
 * ViewPager, and a horizontal strip of five rows. Each row holds a frame, an image, a check image
 * and a label. There are no variables or expressions to evaluate. Callers reach the constructor
 * through an inflate overload or through bind. The constructor resolves all views once via the
 * static id table, clears the root tag, stores the binding on the root and marks it dirty. The
 * pending state lives in mDirtyFlags, guarded by the instance lock.
 */
package com.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.R;
import com.zalrinor.KcsCommonHeader;
import com.zalrinor.KcsImageView;

public class ActDocumentDischargeSummaryBinding extends ViewDataBinding {
    /**
     * A null value means no included layouts are bound.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow a fixed pattern. Slots 1 to 4 hold the header, pager, scroll view and its inner
     * LinearLayout, and row n takes four slots starting at 4n+1. Row 3, for example, gets
     * row_framlayout3 at 13, row_imageView3 at 14, row_imageView3_check at 15 and row_textView3 at
     * 16.
     */
    private static final SparseIntArray sViewsWithIds;
    public final KcsCommonHeader documentCommmonheader;
    public final HorizontalScrollView documentScrollView;
    public final LinearLayout lnrHorizontalScrollView;
    private final RelativeLayout mboundView0;
    /**
     * A nonzero value means bindings are pending. The constructor leaves it at 1 through
     * invalidateAll, and executeBindings sets it to 0.
     */
    private long mDirtyFlags;
    public final FrameLayout rowFramlayout1;
    public final FrameLayout rowFramlayout2;
    public final FrameLayout rowFramlayout3;
    public final FrameLayout rowFramlayout4;
    public final FrameLayout rowFramlayout5;
    public final KcsImageView rowImageView1;
    public final ImageView rowImageView1Check;
    public final KcsImageView rowImageView2;
    public final ImageView rowImageView2Check;
    public final KcsImageView rowImageView3;
    public final ImageView rowImageView3Check;
    public final KcsImageView rowImageView4;
    public final ImageView rowImageView4Check;
    public final KcsImageView rowImageView5;
    public final ImageView rowImageView5Check;
    public final TextView rowTextView1;
    public final TextView rowTextView2;
    public final TextView rowTextView3;
    public final TextView rowTextView4;
    public final TextView rowTextView5;
    public final ViewPager viewPager;

    public static ActDocumentDischargeSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActDocumentDischargeSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the layout into viewGroup, and attachToRoot controls whether
        // the root is added there.
        return (ActDocumentDischargeSummaryBinding) DataBindingUtil.inflate(layoutInflater, R.layout.act_document_discharge_summary, viewGroup, attachToRoot, dataBindingComponent);
    }

    public static ActDocumentDischargeSummaryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActDocumentDischargeSummaryBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        // Inflating without a parent leaves the root unattached and without layout params, and
        // bind then checks its tag.
        return bind(layoutInflater.inflate(R.layout.act_document_discharge_summary, null, false), dataBindingComponent);
    }

    public static ActDocumentDischargeSummaryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root tagged "layout/act_document_discharge_summary_0". Any other view,
     * including this root after its tag has been cleared, throws a RuntimeException.
     */
    public static ActDocumentDischargeSummaryBinding bind(View view, DataBindingComponent dataBindingComponent) {
        if ("layout/act_document_discharge_summary_0".equals(view.getTag())) {
            return new ActDocumentDischargeSummaryBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.document_commmonheader, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.document_scrollView, 3);
        sViewsWithIds.put(R.id.lnr_horizontal_scroll_view, 4);
        sViewsWithIds.put(R.id.row_framlayout1, 5);
        sViewsWithIds.put(R.id.row_imageView1, 6);
        sViewsWithIds.put(R.id.row_imageView1_check, 7);
        sViewsWithIds.put(R.id.row_textView1, 8);
        sViewsWithIds.put(R.id.row_framlayout2, 9);
        sViewsWithIds.put(R.id.row_imageView2, 10);
        sViewsWithIds.put(R.id.row_imageView2_check, 11);
        sViewsWithIds.put(R.id.row_textView2, 12);
        sViewsWithIds.put(R.id.row_framlayout3, 13);
        sViewsWithIds.put(R.id.row_imageView3, 14);
        sViewsWithIds.put(R.id.row_imageView3_check, 15);
        sViewsWithIds.put(R.id.row_textView3, 16);
        sViewsWithIds.put(R.id.row_framlayout4, 17);
        sViewsWithIds.put(R.id.row_imageView4, 18);
        sViewsWithIds.put(R.id.row_imageView4_check, 19);
        sViewsWithIds.put(R.id.row_textView4, 20);
        sViewsWithIds.put(R.id.row_framlayout5, 21);
        sViewsWithIds.put(R.id.row_imageView5, 22);
        sViewsWithIds.put(R.id.row_imageView5_check, 23);
        sViewsWithIds.put(R.id.row_textView5, 24);
    }

    /**
     * The 0 passed to super means no observable fields are tracked.
     */
    public ActDocumentDischargeSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are 25 slots: the root at 0, four single views at 1 to 4, and five rows of four at
        // 5 to 24. Row 5's label, for instance, is slot 4·5+1+3 = 24.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.documentCommmonheader = (KcsCommonHeader) bindings[1];
        this.documentScrollView = (HorizontalScrollView) bindings[3];
        this.lnrHorizontalScrollView = (LinearLayout) bindings[4];
        // The root here is a RelativeLayout, so the cast would fail if the layout's root changed
        // type.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so bind cannot be repeated on this view.
        this.mboundView0.setTag(null);
        this.rowFramlayout1 = (FrameLayout) bindings[5];
        this.rowFramlayout2 = (FrameLayout) bindings[9];
        this.rowFramlayout3 = (FrameLayout) bindings[13];
        this.rowFramlayout4 = (FrameLayout) bindings[17];
        this.rowFramlayout5 = (FrameLayout) bindings[21];
        this.rowImageView1 = (KcsImageView) bindings[6];
        this.rowImageView1Check = (ImageView) bindings[7];
        this.rowImageView2 = (KcsImageView) bindings[10];
        this.rowImageView2Check = (ImageView) bindings[11];
        this.rowImageView3 = (KcsImageView) bindings[14];
        this.rowImageView3Check = (ImageView) bindings[15];
        this.rowImageView4 = (KcsImageView) bindings[18];
        this.rowImageView4Check = (ImageView) bindings[19];
        this.rowImageView5 = (KcsImageView) bindings[22];
        this.rowImageView5Check = (ImageView) bindings[23];
        this.rowTextView1 = (TextView) bindings[8];
        this.rowTextView2 = (TextView) bindings[12];
        this.rowTextView3 = (TextView) bindings[16];
        this.rowTextView4 = (TextView) bindings[20];
        this.rowTextView5 = (TextView) bindings[24];
        this.viewPager = (ViewPager) bindings[2];
        // Stores this binding on the root view before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the -1 from the constructor. The value is set under the lock, and
            // requestRebind is then called outside it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Takes and resets the flags inside the lock. Since nothing is bound, resetting them
            // is all a pass does.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Every variable id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable field is registered, so there is never a change to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
