/*
 * Gives typed access to the unlock layout's title bar, two TextViews and PatternLockerView, plus
 * the ways to create or attach the holder. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_unlock, and the bind overloads reach the
 * base bind for the same layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.github.ihsg.patternlocker.PatternLockerView;
import com.tornebex.common.ui.views.TitleBarLayout;

/**
 * Typed holder for the views of R.layout.fragment_unlock; every field is set once in the
 * constructor and never null.
 */
public abstract class FragmentUnlockBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout unlockTitleBar;

  @NonNull
  public final TextView unlockTvStatus;

  @NonNull
  public final PatternLockerView unlockPatternLockerView;

  @NonNull
  public final TextView unlockTvClear;

  /**
   * Parameter order is title bar, status text, pattern view, clear text. The two TextViews share a
   * type, so swapping them at a call site still compiles but wires the wrong view.
   */
  public FragmentUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout unlockTitleBar, TextView unlockTvStatus,
      PatternLockerView unlockPatternLockerView, TextView unlockTvClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unlockTitleBar = unlockTitleBar;
    this.unlockTvStatus = unlockTvStatus;
    this.unlockPatternLockerView = unlockPatternLockerView;
    this.unlockTvClear = unlockTvClear;
  }

  @NonNull
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When it is non-null and attachToRoot is false, it only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnlockBinding>inflateInternal(inflater, R.layout.fragment_unlock, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUnlockBinding>inflateInternal(inflater, R.layout.fragment_unlock, null, false, component);
  }

  /**
   * Uses the default component, and expects view to be the root of a tree inflated from
   * R.layout.fragment_unlock.
   */
  public static FragmentUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUnlockBinding)bind(component, view, R.layout.fragment_unlock);
  }
}
