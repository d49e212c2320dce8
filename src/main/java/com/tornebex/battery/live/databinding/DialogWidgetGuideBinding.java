/*
 * Exposes four views of the dialog_widget_guide layout, a close ImageView, a Banner, its
 * CircleIndicator and a TextView, for callers that inflate the layout or bind an already inflated
 * view. The inflate and bind overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads pass
 * R.layout.dialog_widget_guide to ViewDataBinding. The layout declares no variables, so the
 * binding only holds these references and leaves all setup of the Banner to callers.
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Typed holder for the views of R.layout.dialog_widget_guide; every field is set once in the
 * constructor and never null.
 */
public abstract class DialogWidgetGuideBinding extends ViewDataBinding {
  /**
   * From id widgetGuide_ivClose, slot 1 of the implementation's bindings array.
   */
  @NonNull
  public final ImageView widgetGuideIvClose;

  /**
   * From id banner, slot 2; the binding does no configuration of it.
   */
  @NonNull
  public final Banner banner;

  /**
   * From id bannerIndicator, slot 3; the binding does not link it to banner.
   */
  @NonNull
  public final CircleIndicator bannerIndicator;

  /**
   * From id widgetGuide_tvAdd, slot 4.
   */
  @NonNull
  public final TextView widgetGuideTvAdd;

  /**
   * Parameters take slots 1 to 4 in order, as cast by the implementation, which passes 0 local
   * fields.
   */
  public DialogWidgetGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView widgetGuideIvClose, Banner banner, CircleIndicator bannerIndicator,
      TextView widgetGuideTvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetGuideIvClose = widgetGuideIvClose;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.widgetGuideTvAdd = widgetGuideTvAdd;
  }

  @NonNull
  public static DialogWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the component-only overload, so nothing is attached and there is no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only applies when root is non-null, in which case the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths of this class finish here or in the next overload; component may be null.
    return ViewDataBinding.<DialogWidgetGuideBinding>inflateInternal(inflater, R.layout.dialog_widget_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogWidgetGuideBinding>inflateInternal(inflater, R.layout.dialog_widget_guide, null, false, component);
  }

  public static DialogWidgetGuideBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWidgetGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind chooses the binding by this layout id, so the cast holds only for a view
    // inflated from dialog_widget_guide.
    return (DialogWidgetGuideBinding)bind(component, view, R.layout.dialog_widget_guide);
  }
}
