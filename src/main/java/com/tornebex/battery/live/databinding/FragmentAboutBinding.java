/*
 * Gives typed access to three views of the fragment_about layout: a TitleBarLayout and two
 * TextViews. Callers either inflate that layout or wrap a view already inflated from it. The
 * inflate and bind overloads without a component argument add DataBindingUtil's default component
 * and call the deprecated overloads. Those overloads pass R.layout.fragment_about to
 * ViewDataBinding's inflateInternal or bind. No variables are declared here, so the binding only
 * holds references to the views.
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
import com.tornebex.common.ui.views.TitleBarLayout;

/**
 * Typed holder for the views of R.layout.fragment_about; every field is set once in the
 * constructor and never null.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * The title bar view, passed in by the subclass constructor.
   */
  @NonNull
  public final TitleBarLayout aboutTitleBar;

  /**
   * TextView whose content this binding never sets; callers fill it.
   */
  @NonNull
  public final TextView aboutTvVersion;

  /**
   * TextView whose content this binding never sets; callers fill it.
   */
  @NonNull
  public final TextView aboutTvServer;

  /**
   * Views must be passed in the same order as the parameters; _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout aboutTitleBar, TextView aboutTvVersion, TextView aboutTvServer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTitleBar = aboutTitleBar;
    this.aboutTvVersion = aboutTvVersion;
    this.aboutTvServer = aboutTvServer;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-only overload, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no effect and the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate method of this class ends here or in the overload below; a null component is
    // allowed.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind chooses the binding by this layout id, so the cast holds only for a view
    // inflated from fragment_about.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
