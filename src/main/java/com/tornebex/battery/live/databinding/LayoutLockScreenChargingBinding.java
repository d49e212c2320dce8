/*
 * Gives typed access to the charging lock-screen layout and its background image view. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_lock_screen_charging, and both bind overloads pass that same layout id to
 * ViewDataBinding's bind. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated form. Callers hold this
 * abstract type while the library returns the concrete binding that fills the field.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Typed holder for the views of R.layout.layout_lock_screen_charging; every field is set once in the
 * constructor and never null.
 */
public abstract class LayoutLockScreenChargingBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views, the view with id lockScreenCharging_ivChargingBg.
   */
  @NonNull
  public final ImageView lockScreenChargingIvChargingBg;

  /**
   * _localFieldCount is the number of observed fields handed to ViewDataBinding; the concrete
   * binding passes 0.
   */
  public LayoutLockScreenChargingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView lockScreenChargingIvChargingBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockScreenChargingIvChargingBg = lockScreenChargingIvChargingBg;
  }

  @NonNull
  public static LayoutLockScreenChargingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when given, supplies layout params; attachToRoot decides whether the new view is also
   * added to it.
   */
  @NonNull
  public static LayoutLockScreenChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLockScreenChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLockScreenChargingBinding>inflateInternal(inflater, R.layout.layout_lock_screen_charging, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLockScreenChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLockScreenChargingBinding>inflateInternal(inflater, R.layout.layout_lock_screen_charging, null, false, component);
  }

  /**
   * The view must have been inflated from this layout for the library to return this type.
   */
  public static LayoutLockScreenChargingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLockScreenChargingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLockScreenChargingBinding)bind(component, view, R.layout.layout_lock_screen_charging);
  }
}
