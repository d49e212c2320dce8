/*
 * Holds typed references to the fourteen id views of fragment_result and supplies the static
 * inflate and bind factories that produce the binding. The fields are a title bar, an ImageView,
 * ten TextViews, a ConstraintLayout Group and a LinearLayout, all set once by the constructor. The
 * overloads without a component argument add DataBindingUtil's default component and forward to
 * the deprecated overloads that do the work.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;
import com.tornebex.common.ui.views.TitleBarLayout;

/**
 * Typed holder for the views of R.layout.fragment_result; every field is set once in the
 * constructor and never null.
 */
public abstract class FragmentResultBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout resultTitleBar;

  @NonNull
  public final TextView resultTvFinishTitle;

  @NonNull
  public final TextView resultTvFinishDes;

  @NonNull
  public final ImageView resultIvExIcon;

  @NonNull
  public final TextView resultTvExTitle;

  @NonNull
  public final TextView resultTvExDes;

  @NonNull
  public final TextView resultTvExClick;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so changing
   * this one view's visibility shows or hides all of those views together.
   */
  @NonNull
  public final Group resultGroupEx;

  @NonNull
  public final LinearLayout resultLlSafe;

  @NonNull
  public final TextView resultSafeDNS;

  @NonNull
  public final TextView resultSafeSSL;

  @NonNull
  public final TextView resultSafeWeb;

  @NonNull
  public final TextView resultSafeWiFi;

  @NonNull
  public final TextView resultSafeMore;

  /**
   * The fourteen view parameters are in slot order 1 to 14, as FragmentResultBindingImpl casts
   * them. The two lists must change together, because swapping two TextView parameters would still
   * compile yet put each view in the other's field.
   */
  public FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout resultTitleBar, TextView resultTvFinishTitle, TextView resultTvFinishDes,
      ImageView resultIvExIcon, TextView resultTvExTitle, TextView resultTvExDes,
      TextView resultTvExClick, Group resultGroupEx, LinearLayout resultLlSafe,
      TextView resultSafeDNS, TextView resultSafeSSL, TextView resultSafeWeb,
      TextView resultSafeWiFi, TextView resultSafeMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultTitleBar = resultTitleBar;
    this.resultTvFinishTitle = resultTvFinishTitle;
    this.resultTvFinishDes = resultTvFinishDes;
    this.resultIvExIcon = resultIvExIcon;
    this.resultTvExTitle = resultTvExTitle;
    this.resultTvExDes = resultTvExDes;
    this.resultTvExClick = resultTvExClick;
    this.resultGroupEx = resultGroupEx;
    this.resultLlSafe = resultLlSafe;
    this.resultSafeDNS = resultSafeDNS;
    this.resultSafeSSL = resultSafeSSL;
    this.resultSafeWeb = resultSafeWeb;
    this.resultSafeWiFi = resultSafeWiFi;
    this.resultSafeMore = resultSafeMore;
  }

  /**
   * Shortest path: no parent, not attached, default component.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_result through DataBindingUtil and returns the binding
    // with its view fields already filled.
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, null, false, component);
  }

  public static FragmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating a new one; the layout id tells
    // ViewDataBinding which binding to build for that tree.
    return (FragmentResultBinding)bind(component, view, R.layout.fragment_result);
  }
}
