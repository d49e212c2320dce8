/*
 * Gives typed access to three TextViews of the dialog_privacy_policy layout, built by inflating
 * that layout or by wrapping a view already inflated from it. The inflate and bind overloads
 * without a component argument add DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads pass R.layout.dialog_privacy_policy to ViewDataBinding. No
 * variables exist in the layout, so the binding only gives access to views.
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
 * Typed holder for the views of R.layout.dialog_privacy_policy; every field is set once in the
 * constructor and never null.
 */
public abstract class DialogPrivacyPolicyBinding extends ViewDataBinding {
  /**
   * From id tvPrivacy, slot 1 of the implementation's bindings array.
   */
  @NonNull
  public final TextView tvPrivacy;

  /**
   * From id privacy_agree, slot 2.
   */
  @NonNull
  public final TextView privacyAgree;

  /**
   * From id privacy_unAgree, slot 3.
   */
  @NonNull
  public final TextView privacyUnAgree;

  /**
   * Arguments follow slot order 1 to 3 as the implementation casts them, with 0 local fields.
   */
  public DialogPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPrivacy, TextView privacyAgree, TextView privacyUnAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrivacy = tvPrivacy;
    this.privacyAgree = privacyAgree;
    this.privacyUnAgree = privacyUnAgree;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component-only overload, so the inflated tree has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot does nothing and the root gets no layout params from a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate method of this class reaches here or the overload below; component may be
    // null.
    return ViewDataBinding.<DialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy, null, false, component);
  }

  public static DialogPrivacyPolicyBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from dialog_privacy_policy, since the inherited bind selects
    // the binding by this layout id.
    return (DialogPrivacyPolicyBinding)bind(component, view, R.layout.dialog_privacy_policy);
  }
}
