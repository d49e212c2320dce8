/*
 * Holds typed references to the ten views of the APK watch dialog layout: two ConstraintLayout
 * sections, three images, two text views, a CustomProgressBar, a plain View and a native ad
 * container. The static inflate and bind methods supply the default binding component when none is
 * given and delegate to ViewDataBinding with R.layout.dialog_apk_watch. The root view has no field
 * here; DialogApkWatchBindingImpl keeps it privately and passes the other views to this
 * constructor in its parameter order.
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
import com.tornebex.common.ui.views.CustomProgressBar;
import com.tornebex.topon.views.NativeAdLayout;

public abstract class DialogApkWatchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clClean;

  @NonNull
  public final ConstraintLayout clComplete;

  @NonNull
  public final NativeAdLayout adLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivComplete;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final View viewLine;

  public DialogApkWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clClean, ConstraintLayout clComplete, NativeAdLayout adLayout,
      AppCompatImageView ivClose, AppCompatImageView ivComplete, AppCompatImageView ivIcon,
      CustomProgressBar progressBar, AppCompatTextView tvComplete, AppCompatTextView tvDesc,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClean = clClean;
    this.clComplete = clComplete;
    this.adLayout = adLayout;
    this.ivClose = ivClose;
    this.ivComplete = ivComplete;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvComplete = tvComplete;
    this.tvDesc = tvDesc;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogApkWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogApkWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogApkWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogApkWatchBinding>inflateInternal(inflater, R.layout.dialog_apk_watch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogApkWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attachment.
    return ViewDataBinding.<DialogApkWatchBinding>inflateInternal(inflater, R.layout.dialog_apk_watch, null, false, component);
  }

  public static DialogApkWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogApkWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base lookup result, so the view must have been inflated from dialog_apk_watch.
    return (DialogApkWatchBinding)bind(component, view, R.layout.dialog_apk_watch);
  }
}
