/*
 * Exposes the two TextViews of the dialog_out layout, for callers that inflate it or bind a view
 * already inflated from it. The plain inflate and bind methods supply DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those overloads pass R.layout.dialog_out to
 * ViewDataBinding. Since the layout declares no variables, the binding is just a holder for the
 * two views.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

/**
 * Typed holder for the views of R.layout.dialog_out; every field is set once in the
 * constructor and never null.
 */
public abstract class DialogOutBinding extends ViewDataBinding {
  /**
   * Taken from id out_tvThink, slot 1 of the implementation's bindings array.
   */
  @NonNull
  public final TextView outTvThink;

  /**
   * Taken from id out_tvOut, slot 2.
   */
  @NonNull
  public final TextView outTvOut;

  /**
   * The implementation casts slots 1 and 2 into these parameters in order and passes 0 local
   * fields.
   */
  public DialogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView outTvThink, TextView outTvOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outTvThink = outTvThink;
    this.outTvOut = outTvOut;
  }

  @NonNull
  public static DialogOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the component-only overload, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot takes effect only with a non-null root, adding the inflated tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Final step for every inflate path of this class; a null component is accepted.
    return ViewDataBinding.<DialogOutBinding>inflateInternal(inflater, R.layout.dialog_out, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.<DialogOutBinding>inflateInternal(inflater, R.layout.dialog_out, null, false, component);
  }

  public static DialogOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind chooses the binding by this layout id, so the cast holds only for a view
    // inflated from dialog_out.
    return (DialogOutBinding)bind(component, view, R.layout.dialog_out);
  }
}
