/*
 * Maps an inflated fragment_result tree onto FragmentResultBinding's fields. mapBindings fills a
 * fifteen-slot array with the ConstraintLayout root at 0 and the views registered in sViewsWithIds
 * at 1 to 14. The private constructor then casts each slot to the type of the matching parent
 * parameter. No data reaches these views: the overrides only keep a single dirty bit, set at
 * construction and by invalidateAll, and cleared by executeBindings.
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
public class FragmentResultBindingImpl extends FragmentResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids are numbered in the order of the parent constructor's parameters; for example,
        // result_groupEx at 8 becomes the Group argument and result_llSafe at 9 the LinearLayout.
        sViewsWithIds.put(R.id.result_titleBar, 1);
        sViewsWithIds.put(R.id.result_tvFinishTitle, 2);
        sViewsWithIds.put(R.id.result_tvFinishDes, 3);
        sViewsWithIds.put(R.id.result_ivExIcon, 4);
        sViewsWithIds.put(R.id.result_tvExTitle, 5);
        sViewsWithIds.put(R.id.result_tvExDes, 6);
        sViewsWithIds.put(R.id.result_tvExClick, 7);
        sViewsWithIds.put(R.id.result_groupEx, 8);
        sViewsWithIds.put(R.id.result_llSafe, 9);
        sViewsWithIds.put(R.id.result_safeDNS, 10);
        sViewsWithIds.put(R.id.result_safeSSL, 11);
        sViewsWithIds.put(R.id.result_safeWeb, 12);
        sViewsWithIds.put(R.id.result_safeWiFi, 13);
        sViewsWithIds.put(R.id.result_safeMore, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 14 registered ids plus the root, so registering an id at slot 15 would
        // need this raised to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one pending rebind, which requestRebind schedules and which executeBindings
        // answers by clearing the flag.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no change can require a rebind.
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
