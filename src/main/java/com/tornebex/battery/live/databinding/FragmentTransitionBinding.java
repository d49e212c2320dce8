/*
 * Holds typed references to the transition layout's two ImageViews and its TextView, and supplies
 * the entry points that create them. The inflate overloads all end in
 * ViewDataBinding.inflateInternal for R.layout.fragment_transition, and the bind overloads end in
 * the base bind for the same id. The short overloads pass DataBindingUtil.getDefaultComponent() to
 * the longer ones.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Typed holder for the views of R.layout.fragment_transition; every field is set once in the
 * constructor and never null.
 */
public abstract class FragmentTransitionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView transitionIvRing;

  @NonNull
  public final ImageView transitionIvIcon;

  @NonNull
  public final TextView transitionTvTitle;

  /**
   * The views arrive in ring, icon, title order. The two ImageViews share a type, so swapping them
   * at a call site still compiles and wires the wrong view.
   */
  public FragmentTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView transitionIvRing, ImageView transitionIvIcon, TextView transitionTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transitionIvRing = transitionIvRing;
    this.transitionIvIcon = transitionIvIcon;
    this.transitionTvTitle = transitionTvTitle;
  }

  @NonNull
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflateInternal with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransitionBinding>inflateInternal(inflater, R.layout.fragment_transition, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root is returned detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentTransitionBinding>inflateInternal(inflater, R.layout.fragment_transition, null, false, component);
  }

  /**
   * Expects view to be the root inflated from R.layout.fragment_transition so the cast of the base
   * result holds.
   */
  public static FragmentTransitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransitionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTransitionBinding)bind(component, view, R.layout.fragment_transition);
  }
}
