/*
 * One animator listener serves two unrelated animations, chosen by kind at construction. Kind 0
 * wraps a FragmentHost: when its animation ends it swaps the background image and posts a
 * DeferredTask to the host's view. Kind 1 drives a RotatingView spinner from a SpinnerState: each
 * start zeroes the rotation count, and each repeat saves the current trim and rotation as the next
 * cycle's start values, advances the colour, and either counts a rotation or restarts once if a
 * finish was requested.
 */
package unnamed;

import android.animation.Animator;

import com.nortalix.bspandroid.free.R;

public final class AnimatorHandler implements Animator.AnimatorListener {

    /**
     * 0 for the fragment-host constructor, 1 for the spinner constructor; target and helper are
     * cast according to this value.
     */
    public final int kind;
    public final Object target;
    public final Object helper;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                FragmentHost host = (FragmentHost) this.target;
                ImageSwitcher imageSwitcher = host.imageSwitcher;
                if (imageSwitcher != null) {
                    imageSwitcher.switchImage(R.id.background_imageout, host.image);
                }
                host.view.post((DeferredTask) this.helper);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 0:
                break;
            default:
                RotatingView rotatingView = (RotatingView) this.target;
                SpinnerState spinnerState = (SpinnerState) this.helper;

                // Applies the cycle's end state (interpolated time 1.0) before its values are
                // copied as the next cycle's starting point.
                rotatingView.applyTransformation(1.0f, spinnerState, true);

                spinnerState.startingStartTrim = spinnerState.startTrim;
                spinnerState.startingEndTrim = spinnerState.endTrim;
                spinnerState.startingRotation = spinnerState.rotation;

                // Cycles through the colours, e.g. with 3 colours index 2 wraps to 0.
                spinnerState.setColorIndex((spinnerState.colorIndex + 1) % spinnerState.colors.length);

                // A pending finish clears the flag, restarts the animator at 1332 ms, hides the
                // arrow and returns without incrementing rotationCount.
                if (rotatingView.finishing) {
                    rotatingView.finishing = false;
                    animator.cancel();
                    animator.setDuration(1332L);
                    animator.start();
                    if (spinnerState.showArrow) {
                        spinnerState.showArrow = false;
                    }
                    return;
                }
                rotatingView.rotationCount += 1.0f;
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                break;
            default:
                ((RotatingView) this.target).rotationCount = 0.0f;
                break;
        }
    }

    private final void dispatchCancel(Animator animator) { }
    private final void dispatchEnd(Animator animator) { }
    private final void dispatchRepeat(Animator animator) { }
    private final void dispatchStart(Animator animator) { }
    private final void dispatchStop(Animator animator) { }

    public AnimatorHandler(FragmentHost host) {
        this.kind = 0;
        this.target = host;
        // The deferred task is handed this handler and is posted in onAnimationEnd.
        this.helper = new DeferredTask(7, this);
    }

    public AnimatorHandler(RotatingView view, SpinnerState spinnerState) {
        this.kind = 1;
        this.target = view;
        this.helper = spinnerState;
    }
}
