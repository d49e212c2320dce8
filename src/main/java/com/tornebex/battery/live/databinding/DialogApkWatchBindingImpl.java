/*
 * Concrete APK watch dialog binding: it maps ten view ids to slots 1 to 10 of an eleven-slot
 * array, casts each slot into the parent's fields and keeps the FrameLayout root from slot 0 in
 * its own private field. A single dirty flag tracks pending work; since no variables or observed
 * fields exist, setVariable stores nothing and executeBindings only clears the flag.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class DialogApkWatchBindingImpl extends DialogApkWatchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.apkWatch_clClean, 1);
        sViewsWithIds.put(R.id.apkWatch_ivIcon, 2);
        sViewsWithIds.put(R.id.apkWatch_tvDesc, 3);
        sViewsWithIds.put(R.id.apkWatch_pb, 4);
        sViewsWithIds.put(R.id.apkWatch_clComplete, 5);
        sViewsWithIds.put(R.id.apkWatch_ivComplete, 6);
        sViewsWithIds.put(R.id.apkWatch_tvComplete, 7);
        sViewsWithIds.put(R.id.apkWatch_ivClose, 8);
        sViewsWithIds.put(R.id.apkWatch_viewLine, 9);
        sViewsWithIds.put(R.id.apkWatch_flAd, 10);
    }
    /**
     * The root FrameLayout, kept only so its tag can be cleared; the parent class has no field for
     * it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogApkWatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten ids in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogApkWatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the static slots, e.g. apkWatch_pb is 4, so bindings[4] becomes
        // progressBar, and apkWatch_flAd at 10 becomes adLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.tornebex.topon.views.NativeAdLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.tornebex.common.ui.views.CustomProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag associates this binding with the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with bit 0 alone; any nonzero value counts
                // as pending.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
