/*
 * Offers typed fields for the item_app layout's icon, name text, state text and second ImageView,
 * and the factory methods that produce them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal for R.layout.item_app, and each bind overload ends in the base
 * bind for that layout id. Overloads without a component argument hand on
 * DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of R.layout.item_app; every field is set once in the
 * constructor and never null.
 */
public abstract class ItemAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemCleanIvIcon;

  @NonNull
  public final TextView itemCleanTvName;

  @NonNull
  public final TextView itemCleanTvState;

  @NonNull
  public final ImageView itemCleanIvIsSelect;

  /**
   * Views come in icon, name, state, itemCleanIvIsSelect order. Both the ImageViews and the
   * TextViews share a type, so a swapped argument compiles and only shows up as the wrong view at
   * runtime.
   */
  public ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemCleanIvIcon, TextView itemCleanTvName, TextView itemCleanTvState,
      ImageView itemCleanIvIsSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCleanIvIcon = itemCleanIvIcon;
    this.itemCleanTvName = itemCleanTvName;
    this.itemCleanTvState = itemCleanTvState;
    this.itemCleanIvIsSelect = itemCleanIvIsSelect;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the inflated root takes layout parameters from parent
    // but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, null, false, component);
  }

  /**
   * Expects view to be the root of a tree inflated from R.layout.item_app, and casts the base
   * result to ItemAppBinding.
   */
  public static ItemAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAppBinding)bind(component, view, R.layout.item_app);
  }
}
