/*
 * Concrete battery watch dialog binding: sViewsWithIds gives seven view ids slots 1 to 7 of an
 * eight-slot array, the constructor casts those slots into the parent's fields, and the
 * FrameLayout root in slot 0 stays in a private field. With no variables or observed fields, its
 * single dirty flag is set by invalidateAll and cleared by executeBindings, with nothing applied
 * to the views.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class DialogBatteryWatchBindingImpl extends DialogBatteryWatchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.batteryWatch_cl, 1);
        sViewsWithIds.put(R.id.batteryWatch_ivBattery, 2);
        sViewsWithIds.put(R.id.batteryWatch_tvTitle, 3);
        sViewsWithIds.put(R.id.batteryWatch_tvSubTitle, 4);
        sViewsWithIds.put(R.id.batteryWatch_ivClose, 5);
        sViewsWithIds.put(R.id.batteryWatch_viewLine, 6);
        sViewsWithIds.put(R.id.batteryWatch_flAd, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogBatteryWatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at index 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogBatteryWatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers from the static block pick each cast, e.g. batteryWatch_tvTitle is 3, so
        // bindings[3] becomes tvTitle, and slot 4 becomes tvSubTitle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.tornebex.topon.views.NativeAdLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so a rebind is requested only once every field is assigned.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Reset under the lock, so hasPendingBindings sees zero until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
