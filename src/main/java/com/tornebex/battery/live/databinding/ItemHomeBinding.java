/*
 * Holds the item_home layout's icon ImageView and title TextView as typed fields and supplies the
 * creation paths. Inflate overloads end in ViewDataBinding.inflateInternal for R.layout.item_home,
 * and bind overloads end in the base bind for that id. The overloads without a component argument
 * use DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of R.layout.item_home; every field is set once in the
 * constructor and never null.
 */
public abstract class ItemHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemHomeIvIcon;

  @NonNull
  public final TextView itemHomeTvTitle;

  /**
   * Icon and title have different types, so passing them in the wrong order fails to compile.
   */
  public ItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemHomeIvIcon, TextView itemHomeTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHomeIvIcon = itemHomeIvIcon;
    this.itemHomeTvTitle = itemHomeTvTitle;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When it is non-null and attachToRoot is false, it only lends layout
    // parameters to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeBinding>inflateInternal(inflater, R.layout.item_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree because the parent is null and attachToRoot is false.
    return ViewDataBinding.<ItemHomeBinding>inflateInternal(inflater, R.layout.item_home, null, false, component);
  }

  /**
   * Expects view to be the root of a tree inflated from R.layout.item_home, and casts the base
   * result.
   */
  public static ItemHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeBinding)bind(component, view, R.layout.item_home);
  }
}
