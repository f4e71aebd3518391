/*
 * Applies each frame of a ValueAnimator to a pair of views, in one of two modes chosen by the
 * constructor. Mode 0 turns the animator's Float value into two alpha values for two
 * ActionMenuViews. Mode 1 hands the animated fraction and both views to a ViewTransition. The
 * payload field holds either a reused float[2] buffer or that transition, and mode says which cast
 * is valid.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

public final class AnimatedViewUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object payload;
    public final View firstView;
    public final View secondView;

    public final int mode;

    public AnimatedViewUpdater(ViewTransition transition, View view, View view2) {
        mode = 1;
        this.payload = transition;
        this.firstView = view;
        this.secondView = view2;
    }

    public AnimatedViewUpdater(ActionMenuView actionMenuView, ActionMenuView actionMenuView2) {
        mode = 0;
        this.firstView = actionMenuView;
        this.secondView = actionMenuView2;
        // The two-element buffer is reused on every frame, so a frame allocates nothing;
        // splitFadeValues fills index 0 for the first view and index 1 for the second.
        this.payload = new float[2];
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float[] payload;
        float f;

        switch (mode) {
            case 0:
                // The animator must produce Float values, or this cast throws ClassCastException.
                f = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                payload = (float[])this.payload;
                AppUtils.splitFadeValues(f, payload);
                // Either view may be null; its alpha is simply not set.
                if (firstView != null)
                    firstView.setAlpha(payload[0]);
                if (secondView != null)
                    secondView.setAlpha(payload[1]);
                break;

            default:
                ((ViewTransition)this.payload).apply(firstView, secondView, valueAnimator.getAnimatedFraction());
                break;
        }
    }
}
