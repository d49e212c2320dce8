/*
 * Holds typed references to the seven id views of fragment_safe and supplies factories that create
 * the binding, either by inflating the layout or by wrapping an existing tree. The views are a
 * title bar followed by two runs of a TextView, a RecyclerView and a ConstraintLayout Group.
 * Because a Group passes its visibility to the views it references, safeGroupLocked and
 * safeGroupUnlock each show or hide their referenced views with a single call.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tornebex.battery.live.R;
import com.tornebex.common.ui.views.TitleBarLayout;

/**
 * Typed holder for the views of R.layout.fragment_safe; every field is set once in the
 * constructor and never null.
 */
public abstract class FragmentSafeBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout safeTitleBar;

  @NonNull
  public final TextView safeTvLockedCount;

  @NonNull
  public final RecyclerView safeRvLocked;

  @NonNull
  public final Group safeGroupLocked;

  @NonNull
  public final TextView safeTvUnlockCount;

  @NonNull
  public final RecyclerView safeRvUnlock;

  @NonNull
  public final Group safeGroupUnlock;

  /**
   * Arguments are taken in slot order 1 to 7 from FragmentSafeBindingImpl. safeRvLocked and
   * safeRvUnlock share a type, so swapping their positions would still compile yet bind each field
   * to the other list.
   */
  public FragmentSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout safeTitleBar, TextView safeTvLockedCount, RecyclerView safeRvLocked,
      Group safeGroupLocked, TextView safeTvUnlockCount, RecyclerView safeRvUnlock,
      Group safeGroupUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.safeTitleBar = safeTitleBar;
    this.safeTvLockedCount = safeTvLockedCount;
    this.safeRvLocked = safeRvLocked;
    this.safeGroupLocked = safeGroupLocked;
    this.safeTvUnlockCount = safeTvUnlockCount;
    this.safeRvUnlock = safeRvUnlock;
    this.safeGroupUnlock = safeGroupUnlock;
  }

  @NonNull
  public static FragmentSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent only lends layout params unless attachToRoot is true, in which case the inflated
    // root is added to it.
    return ViewDataBinding.<FragmentSafeBinding>inflateInternal(inflater, R.layout.fragment_safe, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSafeBinding>inflateInternal(inflater, R.layout.fragment_safe, null, false, component);
  }

  public static FragmentSafeBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSafeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSafeBinding)bind(component, view, R.layout.fragment_safe);
  }
}
