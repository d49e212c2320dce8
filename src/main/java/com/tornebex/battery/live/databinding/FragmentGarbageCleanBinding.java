/*
 * Gives callers direct, typed access to the count text, progress bar and recycler view of
 * fragment_garbage_clean, and supplies static factories that create the binding. The inflate and
 * bind overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those hand the layout id to inflateInternal or to
 * ViewDataBinding.bind, and the subclass FragmentGarbageCleanBindingImpl fills the fields from the
 * inflated tree.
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
import com.tornebex.common.ui.views.CustomProgressBar;

/**
 * Typed holder for the views of R.layout.fragment_garbage_clean; every field is set once in the
 * constructor and never null.
 */
public abstract class FragmentGarbageCleanBinding extends ViewDataBinding {
  @NonNull
  public final TextView cleanTvCount;

  @NonNull
  public final CustomProgressBar cleanProgress;

  @NonNull
  public final RecyclerView cleanRecycle;

  /**
   * Parameter order is the order in which the subclass passes its casts, so a reordered signature
   * must be matched there; the subclass passes 0 for _localFieldCount because it observes nothing.
   */
  public FragmentGarbageCleanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cleanTvCount, CustomProgressBar cleanProgress, RecyclerView cleanRecycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanTvCount = cleanTvCount;
    this.cleanProgress = cleanProgress;
    this.cleanRecycle = cleanRecycle;
  }

  @NonNull
  public static FragmentGarbageCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGarbageCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGarbageCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGarbageCleanBinding>inflateInternal(inflater, R.layout.fragment_garbage_clean, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGarbageCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's own layout_ attributes are not turned
    // into layout params until the caller adds it to a container.
    return ViewDataBinding.<FragmentGarbageCleanBinding>inflateInternal(inflater, R.layout.fragment_garbage_clean, null, false, component);
  }

  public static FragmentGarbageCleanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGarbageCleanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGarbageCleanBinding)bind(component, view, R.layout.fragment_garbage_clean);
  }
}
