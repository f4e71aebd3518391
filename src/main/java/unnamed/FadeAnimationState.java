/*
 * Holds timing values for a fade and computes an alpha for a given time.
 */
package unnamed;

import androidx.core.math.MathUtils;

public final class FadeAnimationState { public long startTime;
    public float speed;
    public long lastUpdate;

    public int holdDuration;
    public int fadeDuration;
    public int repeatCount;

    public float minValue;
    public float targetAlpha;

    public long fadeStartTime;

    /**
     * Before startTime the alpha is 0. During the hold phase it rises linearly from 0 to 0.5. Once
     * fading, it rises from 1 - targetAlpha to 1.
     */
    final public float getAlpha(long currentTime) {
        if (currentTime < this.startTime) {
            return 0.0F;
        }

        // A negative fadeStartTime keeps the method in the hold branch for any time.
        if (this.fadeStartTime >= 0L && currentTime >= this.fadeStartTime) {
            float progress = (float)(currentTime - this.fadeStartTime) / (float)this.fadeDuration;

            progress = MathUtils.clamp(progress, 0.0F, 1.0F);

            // Example: targetAlpha 0.5, fadeDuration 200, and 100 ms into the fade gives progress
            // 0.5, so 0.5*0.5 + 0.5 = 0.75.
            return progress * this.targetAlpha + (1.0F - this.targetAlpha);
        } else {
            float progress = (float)(currentTime - this.startTime) / (float)this.holdDuration;
            progress       = MathUtils.clamp(progress, 0.0F, 1.0F);

            // Example: holdDuration 400, and 200 ms after startTime gives progress 0.5, so the
            // alpha is 0.25.
            return progress * 0.5F;
        }
    }
}
