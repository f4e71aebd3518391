/*
 * Handles animator start and end in two modes fixed by the constructor. Mode 0 swaps the
 * visibility of a pair of views, and mode 1 tracks a FloatingButtonBase's animation state and
 * notifies a callback at the end. The fields are typed Object so one class serves both modes, and
 * the mode decides how first and second are cast. In mode 0 the flag decides which event acts:
 * true acts at start, false acts at end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set to 0 by the view-pair constructor and to 1 by the button constructor; any value other
     * than 0 takes the button path in both handlers.
     */
    public final int mode;
    public final Object second;
    public final boolean flag;
    public final Object first;

    public FadeAnimatorListener(boolean flag, View firstView, View secondView) {
        this.mode = 0;
        this.flag = flag;
        this.first = firstView;
        this.second = secondView;
    }

    public FadeAnimatorListener(FloatingButtonBase button, boolean flag, Config2 config) {
        this.mode = 1;
        this.second = button;
        this.flag = flag;
        this.first = config;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        Object first = this.first;
        boolean flag = this.flag;
        Object second = this.second;
        View view;
        switch (mode) {
            case 0:
                view = (View) second;
                // With flag false the end hides first (4) and shows second at full alpha. With
                // flag true the end does nothing, because onAnimationStart already did the work.
                if (!flag) {
                    ((View) first).setVisibility(4);
                    view.setAlpha(1f);
                    view.setVisibility(0);
                    return;
                }
                return;
            default:
                FloatingButtonBase button = (FloatingButtonBase) second;
                // Resets animState from the 2 set at start to 0 and drops the animator reference
                // that onAnimationStart stored.
                button.animState = 0;
                button.currentAnimator = null;
                Config2 config = (Config2) first;
                // A null config skips the callback. Otherwise its callback field is cast to
                // AnimationEndCallback, so any other type stored there throws ClassCastException.
                if (config != null) {
                    ((AnimationEndCallback) config.callback).onAnimationDone();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int mode = this.mode;
        Object first = this.first;
        boolean flag = this.flag;
        Object second = this.second;
        View view;
        switch (mode) {
            case 0:
                view = (View) second;
                // With flag true the start shows first (0), and second becomes transparent and
                // invisible (4), which is the reverse of the end branch for a false flag.
                if (flag) {
                    ((View) first).setVisibility(0);
                    view.setAlpha(0f);
                    view.setVisibility(4);
                    return;
                }
                return;
            default:
                FloatingButtonBase button = (FloatingButtonBase) second;
                button.targetView.applyVisibility(0, flag);
                // The animator is stored together with state 2 so the end handler can clear both
                // as a pair.
                button.animState = 2;
                button.currentAnimator = animator;
                return;
        }
    }
}
