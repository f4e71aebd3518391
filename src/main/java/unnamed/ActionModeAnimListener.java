/*
 * Finishes an action bar animation for its owner. Mode 0 ends a hide transition and any other mode
 * ends a show. Both paths clear the owner's currentAnimator so that a later animation can start.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeAnimListener extends AnimationListenerAdapter {
    public final DecorActionBar owner;
    public final int mode;

    public ActionModeAnimListener(DecorActionBar actionBar, int i) {
        super();
        this.mode = i;
        this.owner = actionBar;
    }

    @Override
    public final void onAnimationEnd() {
        int i = this.mode;
        DecorActionBar actionBar = this.owner;
        switch (i) {
            case 0:
                // Content translation is reset only when content animations were used and a
                // content view exists, and the container offset is reset along with it.
                if (actionBar.contentAnimationsEnabled && actionBar.contentView != null) {
                    actionBar.contentView.setTranslationY(0.0f);
                    actionBar.container.setTranslationY(0.0f);
                }
                // 8 is View.GONE, so the container stays hidden until the next show.
                actionBar.container.setVisibility(8);
                actionBar.container.setTransitioning(false);
                actionBar.currentAnimator = null;
                // An action mode whose destruction waited for the hide to finish is destroyed now.
                // Both deferred fields are then cleared so this runs only once.
                Config2 config2 = actionBar.deferredModeCallback;
                if (config2 != null) {
                    config2.onDestroyActionMode(actionBar.deferredMode);
                    actionBar.deferredMode = null;
                    actionBar.deferredModeCallback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBar.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap registry = ViewRegistry.registry;
                    // Insets are requested again because the space the bar takes has changed.
                    InsetsHelper.requestApplyInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                actionBar.currentAnimator = null;
                // After a show, only the container's layout is requested again.
                actionBar.container.requestLayout();
                return;
        }
    }
}
