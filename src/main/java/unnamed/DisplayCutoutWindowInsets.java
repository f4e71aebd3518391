/*
 * Extends the API 21 insets implementation with display cutout support. It reads the platform
 * WindowInsets cutout and converts it into compat types, and equality compares both the platform
 * insets and the consumed insets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.core.view.DisplayCutoutCompat;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends InsetsImpl21 {
    public DisplayCutoutWindowInsets(WindowInsetsCompat wi, WindowInsets oldWindowInsets) {
        super(wi, oldWindowInsets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        // Consuming yields new compat insets around the platform's consumed result, with no view
        // attached.
        return WindowInsetsCompat.toWindowInsetsCompat(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // No cutout gives null rather than an empty DisplayCutoutCompat.
        if (displayCutout == null) {
            return null;
        }
        // The safe inset on each side becomes the Rect, and the bounding rects pass through
        // unchanged.
        return new DisplayCutoutCompat(new Rect(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(),
                displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom()), displayCutout.getBoundingRects());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        DisplayCutoutWindowInsets insets = (DisplayCutoutWindowInsets) o;
        return Objects.equals(this.platformInsets, insets.platformInsets) && Objects.equals(this.consumedInsets, insets.consumedInsets);
    }

    @Override
    public int hashCode() {
        // Uses only platformInsets. Equal objects share platformInsets, so the hash contract still
        // holds.
        return this.platformInsets.hashCode();
    }
}
