/*
 * Adapts a platform WindowInsetsAnimation to the InsetsAnimation type by forwarding duration,
 * interpolated fraction, type mask and fraction updates to the wrapped object.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationWrapper extends InsetsAnimation {
    public final WindowInsetsAnimation platformAnimation;

    public InsetsAnimationWrapper(WindowInsetsAnimation platformAnimation) {
        // The overridden getters never read the values passed to the base constructor, because
        // each one delegates to platformAnimation.
        super(0, null, 0L);
        this.platformAnimation = platformAnimation;
    }

    @Override
    public final long getDurationMillis() {
        return this.platformAnimation.getDurationMillis();
    }

    @Override
    public final float getInterpolatedFraction() {
        return this.platformAnimation.getInterpolatedFraction();
    }

    @Override
    public final int getTypeMask() {
        return this.platformAnimation.getTypeMask();
    }

    @Override
    public final void setFraction(float fraction) {
        this.platformAnimation.setFraction(fraction);
    }
}
