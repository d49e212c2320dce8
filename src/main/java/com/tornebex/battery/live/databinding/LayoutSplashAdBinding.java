/*
 * Gives typed access to the splash-ad layout and its logo image view. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.layout_splash_ad, and the bind overloads hand a
 * view plus that id to ViewDataBinding's bind. The short forms add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take a component.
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
 * Typed holder for the views of R.layout.layout_splash_ad; every field is set once in the
 * constructor and never null.
 */
public abstract class LayoutSplashAdBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the mapped views, the view with id splashAd_ivLogo.
   */
  @NonNull
  public final ImageView splashAdIvLogo;

  public LayoutSplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView splashAdIvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashAdIvLogo = splashAdIvLogo;
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false and a root given, the root only lends its layout params.
   */
  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null component supplies the binding adapters used by the created binding.
   */
  @NonNull
  @Deprecated
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSplashAdBinding>inflateInternal(inflater, R.layout.layout_splash_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSplashAdBinding>inflateInternal(inflater, R.layout.layout_splash_ad, null, false, component);
  }

  /**
   * Binds a view already inflated from R.layout.layout_splash_ad; no inflation happens here.
   */
  public static LayoutSplashAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSplashAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSplashAdBinding)bind(component, view, R.layout.layout_splash_ad);
  }
}
