/*
 * Holds typed references to seven views of the morning daily tips dialog layout: a
 * ConstraintLayout, a native ad container, close and header images, and three text views for
 * title, subtitle and check. The static inflate and bind methods supply the default binding
 * component when none is given and delegate to ViewDataBinding with
 * R.layout.dialog_daily_tips_morning. DialogDailyTipsMorningBindingImpl finds the views and passes
 * them here in this constructor's parameter order; the root is kept only there.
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

public abstract class DialogDailyTipsMorningBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final NativeAdLayout adLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatTextView tvCheck;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogDailyTipsMorningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl, NativeAdLayout adLayout, AppCompatImageView ivClose,
      AppCompatImageView ivHeader, AppCompatTextView tvCheck, AppCompatTextView tvSubTitle,
      AppCompatTextView tvTitle) {
    // Base-class setup comes before the field assignments; the subclass passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.adLayout = adLayout;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.tvCheck = tvCheck;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDailyTipsMorningBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDailyTipsMorningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false supplies only layout parameters; with true, the view
    // is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDailyTipsMorningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDailyTipsMorningBinding>inflateInternal(inflater, R.layout.dialog_daily_tips_morning, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDailyTipsMorningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDailyTipsMorningBinding>inflateInternal(inflater, R.layout.dialog_daily_tips_morning, null, false, component);
  }

  public static DialogDailyTipsMorningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDailyTipsMorningBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from dialog_daily_tips_morning, because the result is cast to this
    // type.
    return (DialogDailyTipsMorningBinding)bind(component, view, R.layout.dialog_daily_tips_morning);
  }
}
