/*
 * Declares the typed binding for the activity_web layout and the static methods that create one.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_web, and
 * both bind overloads go through ViewDataBinding.bind with that id. In both cases the binding
 * class is resolved through the registered mapper, which picks ActivityWebBindingImpl by the
 * root's tag. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;
import com.tornebex.common.ui.views.TitleBarLayout;

/**
 * Typed holder for the views of R.layout.activity_web; every field is set once in the
 * constructor and never null.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout webTitleBar;

  @NonNull
  public final ImageView webIvClose;

  @NonNull
  public final LinearLayoutCompat webContainer;

  /**
   * _localFieldCount is the number of observed fields; ActivityWebBindingImpl passes 0.
   */
  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout webTitleBar, ImageView webIvClose, LinearLayoutCompat webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webTitleBar = webTitleBar;
    this.webIvClose = webIvClose;
    this.webContainer = webContainer;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and no container layout
    // params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_web whose root carries the tag
   * "layout/activity_web_0"; any other tag makes the mapper throw.
   */
  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns an ActivityWebBindingImpl for this layout id.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
