/*
 * Reacts to window insets for an activity in one of two modes. Mode 0 shifts the playback screen's
 * option view and message view by the system window insets, but only when those insets change. Any
 * other mode saves the display cutout rectangles to settings once and sets the window's cutout
 * mode to 2. In both modes the view then applies the insets itself.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;

import java.util.Iterator;
import java.util.Locale;

public final class WindowInsetsListener2 implements View.OnApplyWindowInsetsListener {
    public final int mode;
    public final Activity activity;

    public WindowInsetsListener2(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        switch (this.mode) {
            case 0:
                BPPlaybackUI bPPlaybackUI = (BPPlaybackUI) this.activity;
                // Null insets skip the adjustment but are still passed on to the view.
                if (insets != null) {
                    Rect rect = new Rect();
                    rect.left = insets.getSystemWindowInsetLeft();
                    rect.right = insets.getSystemWindowInsetRight();
                    rect.top = insets.getSystemWindowInsetTop();
                    rect.bottom = insets.getSystemWindowInsetBottom();
                    // Equal insets leave the layout untouched, so repeated dispatches with the
                    // same values do no work.
                    if (!bPPlaybackUI.touchBounds.equals(rect)) {
                        bPPlaybackUI.touchBounds = rect;
                        // When the left inset is -100, the option and message views are left as
                        // they are, but applyInsetMargins still runs.
                        if (bPPlaybackUI.touchBounds.left != -100) {
                            // A lastOrientation of 2 picks osdopt2_l, and any other value picks
                            // osdopt2_p.
                            int osdId = bPPlaybackUI.lastOrientation == 2 ? R.id.osdopt2_l : R.id.osdopt2_p;
                            View findViewById = bPPlaybackUI.rootView.findViewById(osdId);

                            if (findViewById != null) {
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById.getLayoutParams();

                                // -100 means the original left margin has not been captured yet
                                if (bPPlaybackUI.lastY == -100) {
                                    bPPlaybackUI.lastY = layoutParams.leftMargin;
                                }
                                int x = bPPlaybackUI.lastY;
                                // The left margin is the captured base plus the current left
                                // inset; for example, base 20 and inset 48 give 68. Starting from
                                // the base each time keeps insets from piling up across changes.
                                layoutParams.setMargins(x + bPPlaybackUI.touchBounds.left, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                                findViewById.setLayoutParams(layoutParams);
                            }

                            // The top margin is 32dp converted to pixels plus the top inset; at
                            // 480 dpi that is 96 plus the top inset.
                            if (bPPlaybackUI.messageView != null) {
                                ((ConstraintLayout.LayoutParams) bPPlaybackUI.messageView.getLayoutParams()).topMargin = (int) ((float) bPPlaybackUI.getResources().getDisplayMetrics().densityDpi / 160.0f * 32.0f) + bPPlaybackUI.touchBounds.top;
                            }
                        }
                        bPPlaybackUI.applyInsetMargins();
                    }

                }
                return view.onApplyWindowInsets(insets);
            default:
                PlaybackSettings settings = AppComponents.INSTANCE.settings.get();
                // Cutouts are recorded only while the setting is still null. Once anything is
                // saved, even an empty string, this branch is skipped.
                if (settings.getCutoutRects() == null) {
                    DisplayCutout displayCutout = insets.getDisplayCutout();
                    String bspBoundRects = "";
                    if (displayCutout != null) {
                        Iterator it = displayCutout.getBoundingRects().iterator();
                        while (it.hasNext()) {
                            Rect rect2 = (Rect) it.next();
                            Locale locale = Locale.US;
                            // Each rectangle is written as left,top,right,bottom, and rectangles
                            // are joined with a bar. For example, two cutouts give
                            // 0,0,100,80|980,0,1080,80.
                            String aBSaveRect = rect2.left + "," + rect2.top + "," + rect2.right + "," + rect2.bottom;
                            if (!TextUtils.isEmpty(bspBoundRects)) {
                                bspBoundRects = bspBoundRects.concat("|");
                            }
                            bspBoundRects = bspBoundRects.concat(aBSaveRect);
                        }
                        settings.setCutoutRects(bspBoundRects);
                    } else {
                        // A device without a cutout stores an empty string, so the check above
                        // does not repeat.
                        settings.setCutoutRects("");
                    }
                }
                Window window = this.activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Attributes are written back only when the current mode is not already 2.
                if (2 != attributes.layoutInDisplayCutoutMode) {
                    DeviceScreenUtils.setDisplayCutoutMode(attributes, 2);
                    window.setAttributes(attributes);
                }
                return view.onApplyWindowInsets(insets);
        }
    }
}
