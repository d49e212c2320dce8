/*
 * Concrete morning tips dialog binding: seven view ids take slots 1 to 7 of an eight-slot array,
 * the constructor casts them into the parent's fields, and the ConstraintLayout root in slot 0 is
 * kept in a private field. A lone dirty flag marks pending work; with no variables or observed
 * fields, executeBindings just clears it and setVariable stores nothing.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class DialogDailyTipsMorningBindingImpl extends DialogDailyTipsMorningBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The close image takes slot 1 ahead of the ConstraintLayout at slot 2, so slot order
        // differs from the parent's field order.
        sViewsWithIds.put(R.id.dailyTipsMorning_ivClose, 1);
        sViewsWithIds.put(R.id.dailyTipsMorning_cl, 2);
        sViewsWithIds.put(R.id.dailyTipsMorning_ivHeader, 3);
        sViewsWithIds.put(R.id.dailyTipsMorning_tvTitle, 4);
        sViewsWithIds.put(R.id.dailyTipsMorning_tvSubTitle, 5);
        sViewsWithIds.put(R.id.dailyTipsMorning_tvCheck, 6);
        sViewsWithIds.put(R.id.dailyTipsMorning_flAd, 7);
    }
    /**
     * Root held here only so its tag can be cleared; the parent has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogDailyTipsMorningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogDailyTipsMorningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slots, e.g. bindings[2] is the ConstraintLayout passed as cl and
        // bindings[7] is the ad container.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.tornebex.topon.views.NativeAdLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0, the only bit in use.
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
        // No observed fields, so field changes never request a rebind.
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
