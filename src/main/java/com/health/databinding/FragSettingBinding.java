/*
 * Gives calling code typed references to the five id'd views of the frag_setting layout and keeps
 * the root LinearLayout privately. The id table assigns slots 1 to 5. The constructor has
 * mapBindings fill a 6-slot array from the inflated tree and casts each slot into its field. The
 * layout has no variables, so a rebind only clears the dirty flag. Callers get an instance from
 * inflate or bind, and bind throws unless the view is tagged as this layout's root.
 */
package com.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.health.R;
import com.zalrinor.KcsTextView;

public class FragSettingBinding extends ViewDataBinding {
    
    
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Slot numbers for the id'd views; the constructor's casts read the same numbers, and slot
         * 0 is left for the root.
         */
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.lnr_changepassword, 1);
            sViewsWithIds.put(R.id.setting_txtChangePass, 2);
            sViewsWithIds.put(R.id.lnr_fingerlogin, 3);
            sViewsWithIds.put(R.id.setting_txtfingerlogin, 4);
            // 5 is the highest slot, hence the count of 6 passed to mapBindings; a new view needs
            // an entry here, a higher count, and a field with its cast.
            sViewsWithIds.put(R.id.setting_switch, 5);
        }
        // views
        @NonNull
        public final RelativeLayout lnrChangepassword;
        @NonNull
        public final RelativeLayout lnrFingerlogin;
        /**
         * Starts at -1, so a rebind is pending from construction; it is accessed only under
         * synchronized(this).
         */
        private long mDirtyFlags = -1L;
        @NonNull
        private final LinearLayout mboundView0;
        @NonNull
        public final Switch settingSwitch;
        @NonNull
        public final KcsTextView settingTxtChangePass;
        @NonNull
        public final KcsTextView settingTxtfingerlogin;
    
        public FragSettingBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            super(bindingComponent, root, 0);
            // Returns six entries: the root in slot 0 and the views from sViewsWithIds at their
            // numbers.
            final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
            this.lnrChangepassword = (RelativeLayout) bindings[1];
            this.lnrFingerlogin = (RelativeLayout) bindings[3];
            this.mboundView0 = (LinearLayout) bindings[0];
            // Clears the root's layout marker tag after mapBindings has read it, so the same view
            // fails a second bind.
            this.mboundView0.setTag(null);
            this.settingSwitch = (Switch) bindings[5];
            this.settingTxtChangePass = (KcsTextView) bindings[2];
            this.settingTxtfingerlogin = (KcsTextView) bindings[4];
            setRootTag(root);
            invalidateAll();
        }
    
        /**
         * Sets the dirty bit under the lock and asks the base class to schedule executeBindings.
         */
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
         * No layout variables exist, so every id is refused and false is returned.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = false;
                return variableSet;
        }
    
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
            }
            return false;
        }
    
        /**
         * Zeroes the flag under the lock; nothing is bound, so this is the whole pass and
         * hasPendingBindings turns false.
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
        public static FragSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<FragSettingBinding>inflate(inflater, com.health.R.layout.frag_setting, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static FragSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(com.health.R.layout.frag_setting, null, false), bindingComponent);
        }
        @NonNull
        public static FragSettingBinding bind(@NonNull android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * Throws a RuntimeException showing the tag it found unless the view is tagged
         * layout/frag_setting_0. The other inflate and bind overloads all end here or in
         * DataBindingUtil.
         */
        @NonNull
        public static FragSettingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            if (!"layout/frag_setting_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FragSettingBinding(bindingComponent, view);
        }
    }
