/*
 * Gives typed access to the splash privacy layout and its four text views: welcome, content, agree
 * and disagree. Inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.layout_splash_privacy, and bind overloads hand a view and that id to ViewDataBinding's
 * bind. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated form.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Typed holder for the views of R.layout.layout_splash_privacy; every field is set once in the
 * constructor and never null.
 */
public abstract class LayoutSplashPrivacyBinding extends ViewDataBinding {
  /**
   * Slot 1 of the mapped views, id splashPrivacy_tvWelcome.
   */
  @NonNull
  public final TextView splashPrivacyTvWelcome;

  /**
   * Slot 2, id splashPrivacy_tvContent.
   */
  @NonNull
  public final TextView splashPrivacyTvContent;

  /**
   * Slot 3, id splashPrivacy_tvAgree.
   */
  @NonNull
  public final TextView splashPrivacyTvAgree;

  /**
   * Slot 4, id splashPrivacy_tvDisagree.
   */
  @NonNull
  public final TextView splashPrivacyTvDisagree;

  /**
   * The four views arrive in slot order 1 to 4. Since all four are TextView, swapping two
   * arguments would swap the fields without any error.
   */
  public LayoutSplashPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView splashPrivacyTvWelcome, TextView splashPrivacyTvContent,
      TextView splashPrivacyTvAgree, TextView splashPrivacyTvDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashPrivacyTvWelcome = splashPrivacyTvWelcome;
    this.splashPrivacyTvContent = splashPrivacyTvContent;
    this.splashPrivacyTvAgree = splashPrivacyTvAgree;
    this.splashPrivacyTvDisagree = splashPrivacyTvDisagree;
  }

  @NonNull
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when given, supplies layout params; attachToRoot true also adds the view to it.
   */
  @NonNull
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSplashPrivacyBinding>inflateInternal(inflater, R.layout.layout_splash_privacy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSplashPrivacyBinding>inflateInternal(inflater, R.layout.layout_splash_privacy, null, false, component);
  }

  /**
   * Expects a view inflated from this layout.
   */
  public static LayoutSplashPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSplashPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSplashPrivacyBinding)bind(component, view, R.layout.layout_splash_privacy);
  }
}
