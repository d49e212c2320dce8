/*
 * Concrete lock screen binding: it looks up the layout's views once, hands them to the parent
 * constructor and keeps a single dirty flag. sViewsWithIds gives five view ids slots 1 to 5 of a
 * six-slot array, and slot 0 holds the root. With no variables or observed fields, setVariable
 * stores nothing and executeBindings only clears the flag.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class ActivityLockScreenBindingImpl extends ActivityLockScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lockScreen_ivBg, 1);
        sViewsWithIds.put(R.id.lockScreen_titleBar, 2);
        sViewsWithIds.put(R.id.lockScreen_fl, 3);
        sViewsWithIds.put(R.id.lockScreen_flAd, 4);
        sViewsWithIds.put(R.id.lockScreen_ivUnlock, 5);
    }

    public ActivityLockScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root in slot 0 plus the five mapped ids; for example lockScreen_flAd maps
        // to 4, so bindings[4] becomes adLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLockScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot set in the static block, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.tornebex.topon.views.NativeAdLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.tornebex.battery.live.ui.views.SlidingFinishLayout) bindings[0]
            , (com.tornebex.common.ui.views.TitleBarLayout) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the flag is set and a rebind requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value; only bit 0 is used, and any nonzero value
                // means bindings are pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll makes hasPendingBindings return false
            // until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
