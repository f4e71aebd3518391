package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves the drawer arrow along while the drawer panel fades; kind 0 fades out, 1 fades in.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerToggleHelper helper;
    public final int kind;

    public FadeUpdateListener(DrawerToggleHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.helper.onDrawerSlide(((Float) animation.getAnimatedValue()).floatValue());
    }
}
