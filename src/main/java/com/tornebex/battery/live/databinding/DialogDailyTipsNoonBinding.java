/*
 * Exposes the one ConstraintLayout with an id in the dialog_daily_tips_noon layout, for callers
 * that inflate the layout or wrap a view already inflated from it. The one-argument inflate, the
 * three-argument inflate and the one-argument bind fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those overloads hand the fixed layout id to
 * ViewDataBinding. No variables are declared, so the binding only holds a view reference.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Typed holder for the views of R.layout.dialog_daily_tips_noon; every field is set once in the
 * constructor and never null.
 */
public abstract class DialogDailyTipsNoonBinding extends ViewDataBinding {
  /**
   * Taken from id dailyTipsNoon_cl, slot 1; the layout root is a FrameLayout, not this view.
   */
  @NonNull
  public final ConstraintLayout dailyTipsNoonCl;

  /**
   * The implementation casts bindings slot 1 into this parameter and passes 0 local fields.
   */
  public DialogDailyTipsNoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dailyTipsNoonCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyTipsNoonCl = dailyTipsNoonCl;
  }

  @NonNull
  public static DialogDailyTipsNoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false through the component-only overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDailyTipsNoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only matters when root is non-null; then the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDailyTipsNoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths of this class end here or in the next overload; a null component is
    // allowed.
    return ViewDataBinding.<DialogDailyTipsNoonBinding>inflateInternal(inflater, R.layout.dialog_daily_tips_noon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDailyTipsNoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<DialogDailyTipsNoonBinding>inflateInternal(inflater, R.layout.dialog_daily_tips_noon, null, false, component);
  }

  public static DialogDailyTipsNoonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDailyTipsNoonBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind builds a binding for the view under this layout id; the cast holds only
    // when the view was inflated from dialog_daily_tips_noon.
    return (DialogDailyTipsNoonBinding)bind(component, view, R.layout.dialog_daily_tips_noon);
  }
}
