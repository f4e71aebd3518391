/*
 * Picks an insets animation backend by platform level. On API 30 and above it wraps the framework
 * WindowInsetsAnimation, and below that it uses LegacyInsetsAnimation; both get the same types,
 * interpolator and duration.
 */
package unnamed;

import android.os.Build;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class AnimatorHolder {

    public InsetsAnimation impl;

    public AnimatorHolder(int types, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new InsetsAnimationWrapper(new WindowInsetsAnimation(types, interpolator, durationMillis));
        } else {
            impl = new LegacyInsetsAnimation(types, interpolator, durationMillis);
        }
    }
}
