/*
 * Decides whether a configuration change means the activity's screen size changed, guided by flags
 * in a shared registry. When checking is off it answers false, and when the activity-check flag is
 * on it answers whether the activity is in multi-window mode. Otherwise it compares the real
 * display size with the configuration's size converted to pixels, and reports a change when either
 * dimension differs by more than a threshold given in dp.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ConfigChangeChecker extends FieldInfo {
  public ConfigChangeChecker(int i) {
    super(i);
  }

  @Override
  public final boolean isScreenSizeChanged(Activity activity, Configuration newConfig) {
    // Flags are unboxed directly, so each one must be present or a NullPointerException is thrown.
    Boolean isCheckEnabled = (Boolean) FlagRegistry.instance.flags.get(ConfigFlags.SCREEN_CHECK_ENABLED);
    if (!isCheckEnabled) {
      return false;
    }

    Boolean useActivityCheck = (Boolean) FlagRegistry.instance.flags.get(ConfigFlags.USE_ACTIVITY_CHECK);
    if (useActivityCheck) {
      return activity.isInMultiWindowMode();
    }

    // Screen size given by the configuration, in pixels.
    DisplayUtils displayUtils = ClientSingletons.instance.displayUtils;
    int configHeightPx = DisplayUtils.dpToPx(activity, newConfig.screenHeightDp);
    int screenWidthDp = newConfig.screenWidthDp;
    int configWidthPx = DisplayUtils.dpToPxForMetrics(activity.getResources().getDisplayMetrics(), screenWidthDp);

    WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(
            Context.WINDOW_SERVICE);
    ShareUtils shareUtils = AppComponents.INSTANCE.pathResolver;
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    int screenHeight = metrics.heightPixels;
    int screenWidth = metrics.widthPixels;
    int statusBarHeightId = activity.getResources()
            .getIdentifier("status_bar_height", "dimen", "android");
    int statusBarHeightPixels =
            statusBarHeightId > 0 ? activity.getResources().getDimensionPixelSize(statusBarHeightId)
                    : 0;

    // The threshold is given in dp and converted to pixels.
    int scale = (int) Math.round(activity.getResources().getDisplayMetrics().density + 0.5);
    int thresholdPixels = (Integer) FlagRegistry.instance.flags.get(ConfigFlags.SIZE_THRESHOLD_DP) * scale;

    // The status bar height is added to the configuration height before it is compared with the
    // display height; width is compared directly.
    return Math.abs(screenHeight - (configHeightPx + statusBarHeightPixels)) > thresholdPixels ||
            Math.abs(screenWidth - configWidthPx) > thresholdPixels;
  }
}
