/*
 * Holds typed references to seven views of the battery watch dialog layout: a ConstraintLayout, a
 * native ad container, battery and close images, title and subtitle text views and a plain View.
 * The static inflate and bind methods add the default binding component when none is passed and
 * delegate to ViewDataBinding with R.layout.dialog_battery_watch. The root view has no field here;
 * DialogBatteryWatchBindingImpl holds it and passes the seven views to this constructor.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;
import com.tornebex.topon.views.NativeAdLayout;

public abstract class DialogBatteryWatchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final NativeAdLayout adLayout;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  public DialogBatteryWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, NativeAdLayout adLayout, AppCompatImageView ivBattery,
      AppCompatImageView ivClose, AppCompatTextView tvSubTitle, AppCompatTextView tvTitle,
      View viewLine) {
    // The subclass passes 0 as _localFieldCount since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.adLayout = adLayout;
    this.ivBattery = ivBattery;
    this.ivClose = ivClose;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogBatteryWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBatteryWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters; true also adds the
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBatteryWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBatteryWatchBinding>inflateInternal(inflater, R.layout.dialog_battery_watch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBatteryWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attachment, so the inflated view has no parent.
    return ViewDataBinding.<DialogBatteryWatchBinding>inflateInternal(inflater, R.layout.dialog_battery_watch, null, false, component);
  }

  public static DialogBatteryWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBatteryWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from dialog_battery_watch, as the result is cast to this type.
    return (DialogBatteryWatchBinding)bind(component, view, R.layout.dialog_battery_watch);
  }
}
