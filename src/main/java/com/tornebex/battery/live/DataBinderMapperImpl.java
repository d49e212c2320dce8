/*
 * Maps each of the app's 28 data binding layouts to its binding class, and maps root tags back to
 * layout ids. Two tables are built in static blocks: INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout
 * id into a small local constant for the switch in getDataBinder, and InnerLayoutIdLookup.sKeys
 * turns a root tag string into an R.layout id for getLayoutId. Before getDataBinder constructs a
 * BindingImpl, it checks that the view's tag is the expected "layout/<name>_0" string, and it
 * throws on a missing or mismatched tag. Both tables and the switch must list the same layouts, so
 * a new layout needs a constant, an entry in each table and a case.
 */
package com.tornebex.battery.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.databinding.ActivityLockScreenBindingImpl;
import com.tornebex.battery.live.databinding.ActivityWebBindingImpl;
import com.tornebex.battery.live.databinding.DialogApkWatchBindingImpl;
import com.tornebex.battery.live.databinding.DialogBatteryWatchBindingImpl;
import com.tornebex.battery.live.databinding.DialogDailyTipsMorningBindingImpl;
import com.tornebex.battery.live.databinding.DialogDailyTipsNightBindingImpl;
import com.tornebex.battery.live.databinding.DialogDailyTipsNoonBindingImpl;
import com.tornebex.battery.live.databinding.DialogHintBindingImpl;
import com.tornebex.battery.live.databinding.DialogOutBindingImpl;
import com.tornebex.battery.live.databinding.DialogPrivacyPolicyBindingImpl;
import com.tornebex.battery.live.databinding.DialogWidgetGuideBindingImpl;
import com.tornebex.battery.live.databinding.FragmentAboutBindingImpl;
import com.tornebex.battery.live.databinding.FragmentGarbageCleanBindingImpl;
import com.tornebex.battery.live.databinding.FragmentHomeBindingImpl;
import com.tornebex.battery.live.databinding.FragmentMainBindingImpl;
import com.tornebex.battery.live.databinding.FragmentResultBindingImpl;
import com.tornebex.battery.live.databinding.FragmentSafeBindingImpl;
import com.tornebex.battery.live.databinding.FragmentSettingBindingImpl;
import com.tornebex.battery.live.databinding.FragmentSplashBindingImpl;
import com.tornebex.battery.live.databinding.FragmentTransitionBindingImpl;
import com.tornebex.battery.live.databinding.FragmentUnlockBindingImpl;
import com.tornebex.battery.live.databinding.ItemAppBindingImpl;
import com.tornebex.battery.live.databinding.ItemBannerWidgetGuideBindingImpl;
import com.tornebex.battery.live.databinding.ItemHomeBindingImpl;
import com.tornebex.battery.live.databinding.LayoutLockScreenChargingBindingImpl;
import com.tornebex.battery.live.databinding.LayoutLockScreenDefaultBindingImpl;
import com.tornebex.battery.live.databinding.LayoutSplashAdBindingImpl;
import com.tornebex.battery.live.databinding.LayoutSplashPrivacyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper, in the form the data binding compiler writes: it finds the
 * binding of a layout by the tag "layout/<name>_0" that the layout's root carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats anything not above 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYLOCKSCREEN = 1;
  private static final int LAYOUT_ACTIVITYWEB = 2;
  private static final int LAYOUT_DIALOGAPKWATCH = 3;
  private static final int LAYOUT_DIALOGBATTERYWATCH = 4;
  private static final int LAYOUT_DIALOGDAILYTIPSMORNING = 5;
  private static final int LAYOUT_DIALOGDAILYTIPSNIGHT = 6;
  private static final int LAYOUT_DIALOGDAILYTIPSNOON = 7;
  private static final int LAYOUT_DIALOGHINT = 8;
  private static final int LAYOUT_DIALOGOUT = 9;
  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 10;
  private static final int LAYOUT_DIALOGWIDGETGUIDE = 11;
  /**
   * The ids follow the alphabetical order of the layout names, and both static blocks and the
   * switch list them in that same order; the order does not affect lookup, but it keeps the three
   * lists easy to compare.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 12;
  private static final int LAYOUT_FRAGMENTGARBAGECLEAN = 13;
  private static final int LAYOUT_FRAGMENTHOME = 14;
  private static final int LAYOUT_FRAGMENTMAIN = 15;
  private static final int LAYOUT_FRAGMENTRESULT = 16;
  private static final int LAYOUT_FRAGMENTSAFE = 17;
  private static final int LAYOUT_FRAGMENTSETTING = 18;
  private static final int LAYOUT_FRAGMENTSPLASH = 19;
  private static final int LAYOUT_FRAGMENTTRANSITION = 20;
  private static final int LAYOUT_FRAGMENTUNLOCK = 21;
  private static final int LAYOUT_ITEMAPP = 22;
  private static final int LAYOUT_ITEMBANNERWIDGETGUIDE = 23;
  private static final int LAYOUT_ITEMHOME = 24;
  private static final int LAYOUT_LAYOUTLOCKSCREENCHARGING = 25;
  private static final int LAYOUT_LAYOUTLOCKSCREENDEFAULT = 26;
  private static final int LAYOUT_LAYOUTSPLASHAD = 27;
  /**
   * The last local id equals the layout count, 28, which is also the initial capacity given to
   * both lookup tables.
   */
  private static final int LAYOUT_LAYOUTSPLASHPRIVACY = 28;

  /**
   * A capacity of 28 fits every entry, so the array does not grow while the static block fills it;
   * keys are R.layout ids and values are the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // A layout missing from this table gets null from getDataBinder even if it has a case below,
    // because the lookup yields 0 and the switch is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.activity_lock_screen, LAYOUT_ACTIVITYLOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.dialog_apk_watch, LAYOUT_DIALOGAPKWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.dialog_battery_watch, LAYOUT_DIALOGBATTERYWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.dialog_daily_tips_morning, LAYOUT_DIALOGDAILYTIPSMORNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.dialog_daily_tips_night, LAYOUT_DIALOGDAILYTIPSNIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.dialog_daily_tips_noon, LAYOUT_DIALOGDAILYTIPSNOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.dialog_hint, LAYOUT_DIALOGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.dialog_out, LAYOUT_DIALOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.dialog_widget_guide, LAYOUT_DIALOGWIDGETGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_garbage_clean, LAYOUT_FRAGMENTGARBAGECLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_safe, LAYOUT_FRAGMENTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_transition, LAYOUT_FRAGMENTTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.fragment_unlock, LAYOUT_FRAGMENTUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.item_banner_widget_guide, LAYOUT_ITEMBANNERWIDGETGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.layout_lock_screen_charging, LAYOUT_LAYOUTLOCKSCREENCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.layout_lock_screen_default, LAYOUT_LAYOUTLOCKSCREENDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.layout_splash_ad, LAYOUT_LAYOUTSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornebex.battery.live.R.layout.layout_splash_privacy, LAYOUT_LAYOUTSPLASHPRIVACY);
  }

  /**
   * For a known layout, the result is the binding constructed on view, or an exception for a bad
   * tag; for an unknown layout id, the result is null, meaning this mapper does not handle it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_web maps to 2 and enters the switch, while an id absent from the
    // table maps to the default 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before any case, so each case only has to compare strings; this
      // message does not name the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 28 has a case, and each case either returns or throws, so nothing
      // inside the switch reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOCKSCREEN: {
          // The literal is the receiver of equals, so a non-String tag simply fails the match
          // instead of throwing a ClassCastException.
          if ("layout/activity_lock_screen_0".equals(tag)) {
            return new ActivityLockScreenBindingImpl(component, view);
          }
          // A tag from another layout, or one with a suffix other than _0, ends here; for example,
          // "layout/activity_web_0" on an activity_lock_screen view throws with that tag in the
          // message.
          throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          // Each case follows the same pattern: match the single tag for its layout, build that
          // layout's BindingImpl on view, or throw; no case falls through to the next.
          if ("layout/activity_web_0".equals(tag)) {
            // ActivityWebBindingImpl's constructor maps the view tree into its bindings array and
            // schedules the first rebind.
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPKWATCH: {
          // The dialog layouts are matched the same way; each one needs its own tag even though
          // several dialogs may share a look.
          if ("layout/dialog_apk_watch_0".equals(tag)) {
            return new DialogApkWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_apk_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBATTERYWATCH: {
          if ("layout/dialog_battery_watch_0".equals(tag)) {
            return new DialogBatteryWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_battery_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDAILYTIPSMORNING: {
          // The morning, night and noon daily-tip layouts each have their own id, tag and binding
          // class, so one tag never matches another of the three.
          if ("layout/dialog_daily_tips_morning_0".equals(tag)) {
            return new DialogDailyTipsMorningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_daily_tips_morning is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDAILYTIPSNIGHT: {
          if ("layout/dialog_daily_tips_night_0".equals(tag)) {
            return new DialogDailyTipsNightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_daily_tips_night is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDAILYTIPSNOON: {
          if ("layout/dialog_daily_tips_noon_0".equals(tag)) {
            return new DialogDailyTipsNoonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_daily_tips_noon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINT: {
          if ("layout/dialog_hint_0".equals(tag)) {
            return new DialogHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOUT: {
          if ("layout/dialog_out_0".equals(tag)) {
            return new DialogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_out is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIDGETGUIDE: {
          if ("layout/dialog_widget_guide_0".equals(tag)) {
            return new DialogWidgetGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_widget_guide is invalid. Received: " + tag);
        }
        // The fragment layouts follow; a fragment's inflated root must carry its own layout tag
        // for this check to pass.
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGARBAGECLEAN: {
          if ("layout/fragment_garbage_clean_0".equals(tag)) {
            return new FragmentGarbageCleanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_garbage_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if ("layout/fragment_result_0".equals(tag)) {
            return new FragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAFE: {
          if ("layout/fragment_safe_0".equals(tag)) {
            return new FragmentSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSITION: {
          if ("layout/fragment_transition_0".equals(tag)) {
            return new FragmentTransitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNLOCK: {
          if ("layout/fragment_unlock_0".equals(tag)) {
            return new FragmentUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlock is invalid. Received: " + tag);
        }
        // The item layouts get the same check, which applies to every root view passed in, not
        // only to whole screens.
        case  LAYOUT_ITEMAPP: {
          if ("layout/item_app_0".equals(tag)) {
            return new ItemAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERWIDGETGUIDE: {
          if ("layout/item_banner_widget_guide_0".equals(tag)) {
            return new ItemBannerWidgetGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_widget_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOCKSCREENCHARGING: {
          // The charging and default lock-screen layouts are separate entries, so each needs its
          // own tag and binding class.
          if ("layout/layout_lock_screen_charging_0".equals(tag)) {
            return new LayoutLockScreenChargingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lock_screen_charging is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOCKSCREENDEFAULT: {
          if ("layout/layout_lock_screen_default_0".equals(tag)) {
            return new LayoutLockScreenDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lock_screen_default is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPLASHAD: {
          // The two splash layouts, the ad one and the privacy one, are likewise distinct entries
          // with distinct tags.
          if ("layout/layout_splash_ad_0".equals(tag)) {
            return new LayoutSplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPLASHPRIVACY: {
          if ("layout/layout_splash_privacy_0".equals(tag)) {
            return new LayoutSplashPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_splash_privacy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id had no entry in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Returns null for every input, so a caller that binds several root views gets no binding from
   * this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this app has a merge root, so none binds several root views.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id; 0 means unknown, which matches the
   * miss value of the forward table.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept a null key and just miss, but the early return makes the 0 result
    // explicit without touching the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_home_0" gives R.layout.item_home, while "layout/item_home_1" or
    // "item_home" gives 0, since only exact keys match.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a non-null value, so a miss cannot throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a BR id's name; only id 0 is present, and any other id returns null from the
   * SparseArray.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other binding mappers are declared as dependencies, so every call returns a new, empty
    // list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * The JVM runs each nested holder's static block only when that class is first used, so the BR
   * table and the tag table are built on the first convertBrIdToString or getLayoutId call, not
   * when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to the name "_all" and is the only BR id this table knows.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder compares against, and values are R.layout
   * ids; a key that differs from its case's literal makes getLayoutId and getDataBinder disagree
   * about that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // These are the same 28 layouts as INTERNAL_LAYOUT_ID_LOOKUP, in the same order, keyed the
      // other way round by tag.
      sKeys.put("layout/activity_lock_screen_0", com.tornebex.battery.live.R.layout.activity_lock_screen);
      sKeys.put("layout/activity_web_0", com.tornebex.battery.live.R.layout.activity_web);
      sKeys.put("layout/dialog_apk_watch_0", com.tornebex.battery.live.R.layout.dialog_apk_watch);
      sKeys.put("layout/dialog_battery_watch_0", com.tornebex.battery.live.R.layout.dialog_battery_watch);
      sKeys.put("layout/dialog_daily_tips_morning_0", com.tornebex.battery.live.R.layout.dialog_daily_tips_morning);
      sKeys.put("layout/dialog_daily_tips_night_0", com.tornebex.battery.live.R.layout.dialog_daily_tips_night);
      sKeys.put("layout/dialog_daily_tips_noon_0", com.tornebex.battery.live.R.layout.dialog_daily_tips_noon);
      sKeys.put("layout/dialog_hint_0", com.tornebex.battery.live.R.layout.dialog_hint);
      sKeys.put("layout/dialog_out_0", com.tornebex.battery.live.R.layout.dialog_out);
      sKeys.put("layout/dialog_privacy_policy_0", com.tornebex.battery.live.R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_widget_guide_0", com.tornebex.battery.live.R.layout.dialog_widget_guide);
      sKeys.put("layout/fragment_about_0", com.tornebex.battery.live.R.layout.fragment_about);
      sKeys.put("layout/fragment_garbage_clean_0", com.tornebex.battery.live.R.layout.fragment_garbage_clean);
      sKeys.put("layout/fragment_home_0", com.tornebex.battery.live.R.layout.fragment_home);
      sKeys.put("layout/fragment_main_0", com.tornebex.battery.live.R.layout.fragment_main);
      sKeys.put("layout/fragment_result_0", com.tornebex.battery.live.R.layout.fragment_result);
      sKeys.put("layout/fragment_safe_0", com.tornebex.battery.live.R.layout.fragment_safe);
      sKeys.put("layout/fragment_setting_0", com.tornebex.battery.live.R.layout.fragment_setting);
      sKeys.put("layout/fragment_splash_0", com.tornebex.battery.live.R.layout.fragment_splash);
      sKeys.put("layout/fragment_transition_0", com.tornebex.battery.live.R.layout.fragment_transition);
      sKeys.put("layout/fragment_unlock_0", com.tornebex.battery.live.R.layout.fragment_unlock);
      sKeys.put("layout/item_app_0", com.tornebex.battery.live.R.layout.item_app);
      sKeys.put("layout/item_banner_widget_guide_0", com.tornebex.battery.live.R.layout.item_banner_widget_guide);
      sKeys.put("layout/item_home_0", com.tornebex.battery.live.R.layout.item_home);
      sKeys.put("layout/layout_lock_screen_charging_0", com.tornebex.battery.live.R.layout.layout_lock_screen_charging);
      sKeys.put("layout/layout_lock_screen_default_0", com.tornebex.battery.live.R.layout.layout_lock_screen_default);
      sKeys.put("layout/layout_splash_ad_0", com.tornebex.battery.live.R.layout.layout_splash_ad);
      sKeys.put("layout/layout_splash_privacy_0", com.tornebex.battery.live.R.layout.layout_splash_privacy);
    }
  }
}
