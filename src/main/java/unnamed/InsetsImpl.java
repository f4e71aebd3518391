package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;

/**
 * The insets behind a WindowInsetsCompat. This base holds no platform insets, so every inset is
 * empty; the subclasses read them from the platform object, by API level.
 */
public class InsetsImpl {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat();

    public final WindowInsetsCompat host;
    public WindowInsetsCompat rootWindowInsets;
    public Insets[] overriddenInsets;

    public InsetsImpl(WindowInsetsCompat host) {
        this.host = host;
    }

    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    public Insets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    // the insets of the given types (WindowInsetsCompat.Type bits)
    public Insets inset(int typeMask) {
        return Insets.NONE;
    }

    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public WindowInsetsCompat consumeDisplayCutout() {
        return this.host;
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public void setSystemWindowInsets(Insets insets) {
    }

    // the insets a builder set, one slot per type
    public void setOverriddenInsets(Insets[] insets) {
        this.overriddenInsets = insets;
    }

    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
        this.rootWindowInsets = rootWindowInsets;
    }

    // Only the insets of a platform object depend on the root view.
    public void copyRootViewBounds(View rootView) {
    }
}
