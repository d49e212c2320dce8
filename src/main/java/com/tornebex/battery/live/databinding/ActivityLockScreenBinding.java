/*
 * Holds typed references to the views of the lock screen layout: a frame, a native ad container,
 * background and unlock images, a sliding root and a title bar. Instances come from the static
 * inflate or bind methods, which fill in the default binding component when none is passed and
 * then delegate to ViewDataBinding with R.layout.activity_lock_screen.
 * ActivityLockScreenBindingImpl looks the views up and passes them to this constructor, so its
 * casts must follow this parameter order.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;
import com.tornebex.battery.live.ui.views.SlidingFinishLayout;
import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.topon.views.NativeAdLayout;

public abstract class ActivityLockScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NativeAdLayout adLayout;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivUnlock;

  /**
   * The sliding root is the layout's top view, taken from slot 0 of the lookup array.
   */
  @NonNull
  public final SlidingFinishLayout rootLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  public ActivityLockScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, NativeAdLayout adLayout, AppCompatImageView ivBackground,
      AppCompatImageView ivUnlock, SlidingFinishLayout rootLayout, TitleBarLayout titleBar) {
    // _localFieldCount is the number of observed fields; the lock screen subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.adLayout = adLayout;
    this.ivBackground = ivBackground;
    this.ivUnlock = ivUnlock;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; that overload creates the view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockScreenBinding>inflateInternal(inflater, R.layout.activity_lock_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLockScreenBinding>inflateInternal(inflater, R.layout.activity_lock_screen, null, false, component);
  }

  public static ActivityLockScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_lock_screen, since the result is cast to this type.
    return (ActivityLockScreenBinding)bind(component, view, R.layout.activity_lock_screen);
  }
}
