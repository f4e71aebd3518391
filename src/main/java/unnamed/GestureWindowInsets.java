package unnamed;

import android.view.WindowInsets;

/**
 * Gesture and tappable insets are converted from platformInsets on first request, then cached. The
 * fields start null.
 */
public class GestureWindowInsets extends DisplayCutoutWindowInsets
{
    public Insets2 systemGestureInsets;
    public Insets2 mandatorySystemGestureInsets;
    public Insets2 tappableElementInsets;

    public GestureWindowInsets(final WindowInsetsCompat windowInsetsCompat, final WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public Insets2 getMandatorySystemGestureInsets() {
        Insets2 mandatorySystemGestureInsets;
        // After the first call, this returns the same cached object.
        if (this.mandatorySystemGestureInsets != null) {
            mandatorySystemGestureInsets = this.mandatorySystemGestureInsets;
        }
        else {
            mandatorySystemGestureInsets = Insets2.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
            this.mandatorySystemGestureInsets = mandatorySystemGestureInsets;
        }
        return mandatorySystemGestureInsets;
    }

    @Override
    public Insets2 getSystemGestureInsets() {
        Insets2 systemGestureInsets;
        if (this.systemGestureInsets != null) {
            systemGestureInsets = this.systemGestureInsets;
        }
        else {
            systemGestureInsets = Insets2.fromPlatform(this.platformInsets.getSystemGestureInsets());
            this.systemGestureInsets = systemGestureInsets;
        }
        return systemGestureInsets;
    }

    @Override
    public Insets2 getTappableElementInsets() {
        Insets2 tappableElementInsets;
        if (this.tappableElementInsets != null) {
            tappableElementInsets = this.tappableElementInsets;
        }
        else {
            tappableElementInsets = Insets2.fromPlatform(this.platformInsets.getTappableElementInsets());
            this.tappableElementInsets = tappableElementInsets;
        }
        return tappableElementInsets;
    }

    @Override
    public WindowInsetsCompat inset(final int n, final int n2, final int n3, final int n4) {
        // This wraps the new platform insets that inset() returns, and this instance's caches are
        // not carried over.
        return WindowInsetsCompat.h(null, this.platformInsets.inset(n, n2, n3, n4));
    }

    /**
     * The value is ignored, so system window insets stay whatever platformInsets reports.
     */
    @Override
    public void setSystemWindowInsets(final Insets2 systemWindowInsets) {
    }
}
