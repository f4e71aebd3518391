/*
 * Animator listener that tracks a hide animation on a FloatingButtonBase: onAnimationStart records
 * the animator, sets animState to 1 and clears the cancelled flag, while onAnimationEnd resets
 * both fields and, unless the animation was cancelled, applies the final visibility to imageButton
 * and calls the callback listener's onHidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.VisibilityAwareImageButton;

public final class FabVisibilityListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel and cleared at each start; Animator calls onAnimationEnd after a
     * cancel, so this flag is what stops that end from hiding the button.
     */
    public boolean cancelled;
    public final FloatingButtonBase host;
    public final boolean hideOnEnd;
    public final Config2 callback;

    public FabVisibilityListener(FloatingButtonBase fab, boolean fromUser, Config2 listener) {
        this.host = fab;
        this.hideOnEnd = fromUser;
        this.callback = listener;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FloatingButtonBase fab = this.host;
        // The state is reset before the cancel check, so even a cancelled run leaves no stale
        // animator on the host.
        fab.animState = 0;
        fab.currentAnimator = null;
        if (this.cancelled) {
            return;
        }
        VisibilityAwareImageButton imageButton = fab.imageButton;
        imageButton.a(this.hideOnEnd ? 8 : 4, this.hideOnEnd);
        Config2 listener = this.callback;
        if (listener != null) {
            Listener listener2 = (Listener) listener.listener;
            listener2.onHidden((FloatingActionButton) listener.fab);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        FloatingButtonBase fab = this.host;
        fab.imageButton.a(0, this.hideOnEnd);
        fab.animState = 1;
        fab.currentAnimator = animator;
        this.cancelled = false;
    }
}
