/*
 * Supplies window insets for platforms that expose gesture and tappable-element insets. Each of
 * the three values is read from the wrapped platform insets on first request, converted to
 * androidx Insets and cached in a field. A null field means not yet computed, and the constructor
 * starts all three as null. inset builds a new WindowInsetsCompat from the platform's own inset
 * result, and setSystemWindowInsets does nothing in this class.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class GestureWindowInsets extends DisplayCutoutWindowInsets
{
    /**
     * The caches are never cleared, which holds because the wrapped platform WindowInsets object
     * is immutable.
     */
    public Insets systemGestureInsets;
    public Insets mandatorySystemGestureInsets;
    public Insets tappableElementInsets;

    public GestureWindowInsets(final WindowInsetsCompat windowInsetsCompat, final WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public Insets getMandatorySystemGestureInsets() {
        Insets mandatorySystemGestureInsets;
        if (this.mandatorySystemGestureInsets != null) {
            mandatorySystemGestureInsets = this.mandatorySystemGestureInsets;
        }
        else {
            mandatorySystemGestureInsets = Insets.toCompatInsets(this.platformInsets.getMandatorySystemGestureInsets());
            this.mandatorySystemGestureInsets = mandatorySystemGestureInsets;
        }
        return mandatorySystemGestureInsets;
    }

    @Override
    public Insets getSystemGestureInsets() {
        Insets systemGestureInsets;
        if (this.systemGestureInsets != null) {
            systemGestureInsets = this.systemGestureInsets;
        }
        else {
            systemGestureInsets = Insets.toCompatInsets(this.platformInsets.getSystemGestureInsets());
            this.systemGestureInsets = systemGestureInsets;
        }
        return systemGestureInsets;
    }

    @Override
    public Insets getTappableElementInsets() {
        Insets tappableElementInsets;
        if (this.tappableElementInsets != null) {
            tappableElementInsets = this.tappableElementInsets;
        }
        else {
            tappableElementInsets = Insets.toCompatInsets(this.platformInsets.getTappableElementInsets());
            this.tappableElementInsets = tappableElementInsets;
        }
        return tappableElementInsets;
    }

    @Override
    public WindowInsetsCompat inset(final int n, final int n2, final int n3, final int n4) {
        // Only the platform's inset result is passed on, with null as the first argument, so the
        // new object starts with empty caches and none of this object's converted values.
        return WindowInsetsCompat.toWindowInsetsCompat(null, this.platformInsets.inset(n, n2, n3, n4));
    }

    @Override
    public void setSystemWindowInsets(final Insets systemWindowInsets) {
    }
}
