/*
 * Builds an ItemAppBinding from an inflated item_app tree. mapBindings fills five entries; entries
 * 1 to 4 are cast to ImageView, TextView, TextView and ImageView for the superclass, and entry 0,
 * a LinearLayout, is kept as the root. No variables or observed fields exist, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test mDirtyFlags.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Slot 0 of the bindings array is the layout root; sViewsWithIds gives each id view its slot.
 */
public class ItemAppBindingImpl extends ItemAppBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 here fix the cast each view gets in the private constructor, with slot 0 left
     * for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemClean_ivIcon, 1);
        sViewsWithIds.put(R.id.itemClean_tvName, 2);
        sViewsWithIds.put(R.id.itemClean_tvState, 3);
        sViewsWithIds.put(R.id.itemClean_ivIsSelect, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed local fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // True from construction until the first executeBindings.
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

    /**
     * Always false: with no observed fields, no change can require a rebind.
     */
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
