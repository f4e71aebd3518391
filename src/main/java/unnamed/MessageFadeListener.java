/*
 * When an animation ends, removes the player UI's message view from layout and restores its
 * opacity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.nortalix.bsplayeran.BPPlaybackUI;

/**
 * Hides the player's OSD message once its fade-out ends (kind 2).
 */
public final class MessageFadeListener extends AnimatorListenerAdapter {
    public final int kind;
    public final BPPlaybackUI ui;

    public MessageFadeListener(int kind, BPPlaybackUI ui) {
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (ui.messageView != null) {
            ui.messageView.setVisibility(View.GONE);
            // Opacity goes back to full so the next time the view is shown it starts visible
            // rather than faded.
            ui.messageView.setAlpha(1.0f);
        }
    }
}
