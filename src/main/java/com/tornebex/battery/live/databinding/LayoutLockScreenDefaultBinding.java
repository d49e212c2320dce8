/*
 * Typed entry point for the default lock-screen layout, which exposes no child views, only the
 * root that ViewDataBinding keeps. The inflate overloads funnel into inflateInternal with
 * R.layout.layout_lock_screen_default, and the bind overloads into ViewDataBinding's bind for that
 * id. DataBindingUtil.getDefaultComponent() is filled in where no component is passed.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Typed holder for the views of R.layout.layout_lock_screen_default; every field is set once in the
 * constructor and never null.
 */
public abstract class LayoutLockScreenDefaultBinding extends ViewDataBinding {
  /**
   * No view parameters follow the base arguments because the layout has no id views.
   */
  public LayoutLockScreenDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static LayoutLockScreenDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLockScreenDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLockScreenDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLockScreenDefaultBinding>inflateInternal(inflater, R.layout.layout_lock_screen_default, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLockScreenDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLockScreenDefaultBinding>inflateInternal(inflater, R.layout.layout_lock_screen_default, null, false, component);
  }

  public static LayoutLockScreenDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning the binding registered for this layout id.
   */
  @Deprecated
  public static LayoutLockScreenDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLockScreenDefaultBinding)bind(component, view, R.layout.layout_lock_screen_default);
  }
}
