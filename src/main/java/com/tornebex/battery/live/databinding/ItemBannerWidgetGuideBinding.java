/*
 * Wraps the item_banner_widget_guide layout's single ImageView in a typed field and provides
 * inflate and bind entry points. Inflate overloads end in ViewDataBinding.inflateInternal for
 * R.layout.item_banner_widget_guide, and bind overloads end in the base bind for that id. Where no
 * component is passed, DataBindingUtil.getDefaultComponent() is used.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Typed holder for the views of R.layout.item_banner_widget_guide; every field is set once in the
 * constructor and never null.
 */
public abstract class ItemBannerWidgetGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerWidgetGuideIv;

  /**
   * Only the ImageView is stored here; the base class receives the component, root and local field
   * count.
   */
  public ItemBannerWidgetGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerWidgetGuideIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerWidgetGuideIv = bannerWidgetGuideIv;
  }

  @NonNull
  public static ItemBannerWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the two-argument overload with the default component: no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBannerWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All explicit-parent inflation lands here. With attachToRoot true, the new views are added to
    // root.
    return ViewDataBinding.<ItemBannerWidgetGuideBinding>inflateInternal(inflater, R.layout.item_banner_widget_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBannerWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBannerWidgetGuideBinding>inflateInternal(inflater, R.layout.item_banner_widget_guide, null, false, component);
  }

  /**
   * Expects view to be the root of a tree inflated from R.layout.item_banner_widget_guide.
   */
  public static ItemBannerWidgetGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerWidgetGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBannerWidgetGuideBinding)bind(component, view, R.layout.item_banner_widget_guide);
  }
}
