package unnamed;

import android.view.animation.Interpolator;

/**
 * The insets animation of systems before API 30, which keep its state themselves.
 */
public final class LegacyInsetsAnimation extends InsetsAnimation {
    public LegacyInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }
}
