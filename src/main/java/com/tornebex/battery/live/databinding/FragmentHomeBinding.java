/*
 * Exposes the home layout's title bar, the text views tempText, voltageText and capacityText, the
 * recycler view homeRv and the text view homeTvClean as public final fields, plus static ways to
 * obtain the binding. Callers use inflate when they need a new view tree and bind when a
 * fragment_home tree already exists. Both paths go through ViewDataBinding, and
 * FragmentHomeBindingImpl fills the fields from the tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tornebex.battery.live.R;
import com.tornebex.common.ui.views.TitleBarLayout;

/**
 * Typed holder for the views of R.layout.fragment_home; every field is set once in the
 * constructor and never null.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView voltageText;

  @NonNull
  public final TextView capacityText;

  @NonNull
  public final RecyclerView homeRv;

  @NonNull
  public final TextView homeTvClean;

  /**
   * The six view arguments arrive from FragmentHomeBindingImpl in slot order 1 to 6, so adding a
   * view means adding a field, a parameter and a cast at the same position.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout titleBar, TextView tempText, TextView voltageText, TextView capacityText,
      RecyclerView homeRv, TextView homeTvClean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tempText = tempText;
    this.voltageText = voltageText;
    this.capacityText = capacityText;
    this.homeRv = homeRv;
    this.homeTvClean = homeTvClean;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot true adds the inflated root to it at once; with false the
    // parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
