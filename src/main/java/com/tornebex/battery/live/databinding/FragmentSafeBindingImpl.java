/*
 * Builds FragmentSafeBinding from an inflated fragment_safe tree whose root is a LinearLayout.
 * mapBindings fills eight slots, with the root at 0 and the seven registered ids at 1 to 7. The
 * private constructor casts them in parameter order for the parent. Because the class holds no
 * variables, setVariable keeps nothing, and the dirty-flag methods only track whether the initial
 * rebind has run.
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
public class FragmentSafeBindingImpl extends FragmentSafeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The locked views take slots 2 to 4 and the unlock views slots 5 to 7, each in TextView,
        // RecyclerView, Group order, matching the casts below.
        sViewsWithIds.put(R.id.safe_titleBar, 1);
        sViewsWithIds.put(R.id.safe_tvLockedCount, 2);
        sViewsWithIds.put(R.id.safe_rvLocked, 3);
        sViewsWithIds.put(R.id.safe_groupLocked, 4);
        sViewsWithIds.put(R.id.safe_tvUnlockCount, 5);
        sViewsWithIds.put(R.id.safe_rvUnlock, 6);
        sViewsWithIds.put(R.id.safe_groupUnlock, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the LinearLayout root plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the value rather than OR-ing into it is enough, since 0x1 is the only
                // bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts; after construction the value is 1 until
                // executeBindings clears it.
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
