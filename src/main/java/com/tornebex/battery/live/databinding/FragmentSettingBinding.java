/*
 * Exposes the fragment_setting title bar and the four text views settingClear, settingServer,
 * settingPrivacy and settingAbout as public final fields, and supplies static factories that
 * produce the binding. inflate creates a new tree from the layout id, while bind wraps a tree that
 * already exists. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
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
import com.tornebex.common.ui.views.TitleBarLayout;

/**
 * Typed holder for the views of R.layout.fragment_setting; every field is set once in the
 * constructor and never null.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout settingTitleBar;

  @NonNull
  public final TextView settingClear;

  @NonNull
  public final TextView settingServer;

  @NonNull
  public final TextView settingPrivacy;

  @NonNull
  public final TextView settingAbout;

  /**
   * The four TextView parameters share one type, so the caller's argument order alone decides
   * which view lands in which field.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout settingTitleBar, TextView settingClear, TextView settingServer,
      TextView settingPrivacy, TextView settingAbout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingTitleBar = settingTitleBar;
    this.settingClear = settingClear;
    this.settingServer = settingServer;
    this.settingPrivacy = settingPrivacy;
    this.settingAbout = settingAbout;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's layout_ attributes produce no layout params
    // until it is placed in a container.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view lets ViewDataBinding choose the binding for
    // fragment_setting before the cast.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
