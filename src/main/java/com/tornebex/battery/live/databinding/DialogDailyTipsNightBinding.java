/*
 * Gives callers typed access to two views of the dialog_daily_tips_night layout, either by
 * inflating that layout or by wrapping a view already inflated from it. The three-argument
 * inflate, the one-argument inflate and the one-argument bind supply DataBindingUtil's default
 * component and forward to the deprecated overloads. Only those deprecated overloads pass the
 * fixed layout id on to ViewDataBinding's inflateInternal or bind. The layout declares no
 * variables, so a binding here is only a lookup of views.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Typed holder for the views of R.layout.dialog_daily_tips_night; every field is set once in the
 * constructor and never null.
 */
public abstract class DialogDailyTipsNightBinding extends ViewDataBinding {
  /**
   * Taken from the view with id dailyTipsNight_ivClose, slot 1 of the implementation's bindings
   * array.
   */
  @NonNull
  public final ImageView dailyTipsNightIvClose;

  /**
   * Taken from id dailyTipsNight_cl, slot 2; the layout root is also a ConstraintLayout but is not
   * this field.
   */
  @NonNull
  public final ConstraintLayout dailyTipsNightCl;

  /**
   * The views arrive already cast from the mapped bindings array in slot order; the implementation
   * passes 0 for _localFieldCount because it observes nothing.
   */
  public DialogDailyTipsNightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dailyTipsNightIvClose, ConstraintLayout dailyTipsNightCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyTipsNightIvClose = dailyTipsNightIvClose;
    this.dailyTipsNightCl = dailyTipsNightCl;
  }

  @NonNull
  public static DialogDailyTipsNightBinding inflate(@NonNull LayoutInflater inflater) {
    // Routed through the component-only overload, so the inflated tree gets no parent and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDailyTipsNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDailyTipsNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path of this class ends here or in the overload below; component may be null.
    return ViewDataBinding.<DialogDailyTipsNightBinding>inflateInternal(inflater, R.layout.dialog_daily_tips_night, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDailyTipsNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogDailyTipsNightBinding>inflateInternal(inflater, R.layout.dialog_daily_tips_night, null, false, component);
  }

  public static DialogDailyTipsNightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDailyTipsNightBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind builds a binding for the view under this layout id; the cast holds only
    // for a view inflated from dialog_daily_tips_night.
    return (DialogDailyTipsNightBinding)bind(component, view, R.layout.dialog_daily_tips_night);
  }
}
