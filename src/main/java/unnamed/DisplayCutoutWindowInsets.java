package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

/**
 * Insets wrapper that adds display cutout access on top of InsetsImpl21.
 */
public class DisplayCutoutWindowInsets extends InsetsImpl21 {
    public DisplayCutoutWindowInsets(WindowInsetsCompat wi, WindowInsets oldWindowInsets) {
        super(wi, oldWindowInsets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        // The platform returns new insets with the cutout consumed, and the result is wrapped with
        // no view.
        return WindowInsetsCompat.getInsetsForView(null, this.windowInsets.consumeDisplayCutout());
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout displayCutout = this.windowInsets.getDisplayCutout();
        // With no cutout the caller gets null, not an empty wrapper.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(displayCutout);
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
        return Objects.equals(this.windowInsets, insets.windowInsets) && Objects.equals(this.consumedInsets, insets.consumedInsets);
    }

    @Override
    public int hashCode() {
        // Uses only windowInsets. Equal objects share windowInsets, so the hash contract still
        // holds.
        return this.windowInsets.hashCode();
    }
}
