package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Window set-up of the player before its views exist.
 */
public final class WindowHelper {
    // The content is laid out under the status and navigation bars, so the video can use the
    // whole screen; the controls keep clear of the bars through their inset margins.
    public static void prepareWindow(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
