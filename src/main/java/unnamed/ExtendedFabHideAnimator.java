/*
 * Hide motion for an ExtendedFloatingActionButton. When an animation starts, it cancels any
 * animator held by the shared AnimatorTracker, records the new one, keeps the button visible and
 * sets fab.t0 to 1. When it ends, it clears the tracker, sets t0 to 0 and makes the button GONE
 * unless the run was cancelled. The cancelled flag links onAnimationCancel to the end handling
 * that follows.
 */
package unnamed;

import android.animation.Animator;

import com.nortalix.bspandroid.free.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabHideAnimator extends FabMotionStrategy {
    public boolean cancelled;
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabHideAnimator(ExtendedFloatingActionButton extendedFloatingActionButton,
                                    AnimatorTracker animatorTracker) {
        super(extendedFloatingActionButton, animatorTracker);
        this.fab = extendedFloatingActionButton;
    }

    @Override
    public final boolean isShowing() {
        ExtendedFloatingActionButton fab = this.fab;
        int visibility = fab.getVisibility();
        int state = fab.t0;
        // Visible and animating out, or hidden and not animating in
        return visibility == 0 ? state == 1 : state != 2;
    }

    @Override
    public final int getMotionSpecResource() {
        return R.animator.mtrl_extended_fab_hide_motion_spec;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        AnimatorTracker tracker = this.tracker;
        Animator previous = (Animator) tracker.currentAnimator;
        // Cancels any running animator first, so the tracker only ever holds one.
        if (previous != null)
            previous.cancel();
        tracker.currentAnimator = animator;
        // Cleared for each new run, because a cancel in an earlier run set it.
        this.cancelled = false;
        // The button must be VISIBLE (0) for the hide animation to be seen, even if it was hidden
        // before.
        this.fab.setVisibility(0);
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        extendedFloatingActionButton.t0 = 1;
    }

    @Override
    public final void onAnimationEnd() {
        this.tracker.currentAnimator = null;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        extendedFloatingActionButton.t0 = 0;
        // 8 is View.GONE. A cancelled hide leaves the button visible.
        if (!this.cancelled)
            extendedFloatingActionButton.setVisibility(8);
    }

    @Override
    public final void hideImmediately() {
        this.fab.setVisibility(8);
    }

    @Override
    public final void onAnimationCancel() {
        super.onAnimationCancel();
        // Set after the base handling, so that a following onAnimationEnd skips the GONE step.
        this.cancelled = true;
    }
}
