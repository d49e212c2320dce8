/*
 * Exposes the splash layout's FrameLayout as a typed field and offers the ways to get an instance.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_splash,
 * and every bind overload ends in the base bind for that same layout id. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Typed holder for the views of R.layout.fragment_splash; every field is set once in the
 * constructor and never null.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout splashFl;

  /**
   * _bindingComponent, _root and _localFieldCount go to the base class unchanged, and the subclass
   * supplies the FrameLayout it found.
   */
  public FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout splashFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashFl = splashFl;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false, so the returned root has
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only provides layout parameters and the
    // new views are not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  /**
   * Expects view to be the root of a tree inflated from R.layout.fragment_splash, and casts the
   * base result to this type.
   */
  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
