/*
 * Gives calling code typed references to the six id'd views of the frag_share_summary layout,
 * including a RecyclerView, a CheckBox and a KcsButton, and keeps the root LinearLayout privately.
 * sViewsWithIds numbers the views 1 to 6. The constructor lets mapBindings fill a 7-slot array
 * from the inflated tree and casts each slot into its field. No variables or observable fields
 * exist, so a rebind only clears the dirty flag. Instances come from inflate or bind, and bind
 * rejects any view not tagged as this layout's root.
 */
package com.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.health.R;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;

public class FragShareSummaryBinding extends ViewDataBinding {
    
    
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Slot numbers for the id'd views; the constructor reads each field from the same number,
         * and slot 0 holds the root.
         */
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.lnr_summary_top, 1);
            sViewsWithIds.put(R.id.lnr_email, 2);
            sViewsWithIds.put(R.id.sharesummary_edtemail, 3);
            sViewsWithIds.put(R.id.sharesummary_chk_selall, 4);
            sViewsWithIds.put(R.id.sharesummary_recycler, 5);
            // 6 is the highest slot, so mapBindings is asked for 7 entries; any view added here
            // also needs that count raised and a field with its cast.
            sViewsWithIds.put(R.id.sharesummary_btnsubmit, 6);
        }
        // views
        @NonNull
        public final LinearLayout lnrEmail;
        @NonNull
        public final LinearLayout lnrSummaryTop;
        /**
         * -1 marks a rebind as pending from construction; invalidateAll sets it to 1 and
         * executeBindings zeroes it, always under synchronized(this).
         */
        private long mDirtyFlags = -1L;
        @NonNull
        private final LinearLayout mboundView0;
        @NonNull
        public final KcsButton sharesummaryBtnsubmit;
        @NonNull
        public final CheckBox sharesummaryChkSelall;
        @NonNull
        public final KcsEditText sharesummaryEdtemail;
        /**
         * Uses the support-library RecyclerView class, so the layout must declare that same class
         * for the id or the cast in the constructor fails.
         */
        @NonNull
        public final android.support.v7.widget.RecyclerView sharesummaryRecycler;
    
        public FragShareSummaryBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            super(bindingComponent, root, 0);
            // Walks the tree once and returns seven entries indexed by sViewsWithIds, with the
            // root in slot 0.
            final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
            this.lnrEmail = (LinearLayout) bindings[2];
            this.lnrSummaryTop = (LinearLayout) bindings[1];
            this.mboundView0 = (LinearLayout) bindings[0];
            // Clears the layout marker tag on the root after it has been read, so calling bind
            // again on this view throws.
            this.mboundView0.setTag(null);
            this.sharesummaryBtnsubmit = (KcsButton) bindings[6];
            this.sharesummaryChkSelall = (CheckBox) bindings[4];
            this.sharesummaryEdtemail = (KcsEditText) bindings[3];
            this.sharesummaryRecycler = (android.support.v7.widget.RecyclerView) bindings[5];
            setRootTag(root);
            // Schedules the first pass, which only resets the dirty flag.
            invalidateAll();
        }
    
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                return mDirtyFlags != 0;
            }
        }
    
        /**
         * Refuses every variable id and returns false, since the layout declares none.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = false;
                return variableSet;
        }
    
        /**
         * The empty switch matches no field, so a change never requests a rebind.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
            }
            return false;
        }
    
        /**
         * Takes and zeroes the flag in one locked step; with nothing bound, that is the entire
         * pass.
         */
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
        }
    
        @NonNull
        public static FragShareSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragShareSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<FragShareSummaryBinding>inflate(inflater, com.health.R.layout.frag_share_summary, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static FragShareSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * Inflates with no parent, so the root's layout parameters are not resolved against a
         * container, and then applies bind's tag check.
         */
        @NonNull
        public static FragShareSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(com.health.R.layout.frag_share_summary, null, false), bindingComponent);
        }
        @NonNull
        public static FragShareSummaryBinding bind(@NonNull android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * Accepts only a view tagged layout/frag_share_summary_0 and throws a RuntimeException
         * naming the tag it found otherwise. Each inflate and bind overload ends here or in
         * DataBindingUtil.
         */
        @NonNull
        public static FragShareSummaryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            if (!"layout/frag_share_summary_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FragShareSummaryBinding(bindingComponent, view);
        }
    }
