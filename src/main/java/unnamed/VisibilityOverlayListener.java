/*
 * Tracks an overlay view shown in the scene root's overlay during a Visibility animation, and tags
 * savedView with it under save_overlay_view while it is present. A reversed start adds the overlay
 * and the tag, and a forward end, a plain end or a cancel removes both. Pause takes the view out
 * of the overlay but keeps the tag, and resume re-adds it if it has no parent. canRestoreView
 * records whether removal is still pending, so a cancel after removal does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.Visibility;

import com.nortalix.bspandroid.free.R;

public final class VisibilityOverlayListener extends AnimatorListenerAdapter implements TransitionListener {
    /**
     * Starts true, so a cancel before any animation event still removes the overlay and clears the
     * tag.
     */
    public boolean canRestoreView = true;
    public final View overlayView;
    public final ViewGroup sceneRoot;
    public final View savedView;
    public final Visibility visibility;

    public VisibilityOverlayListener(Visibility visibility, ViewGroup sceneRoot, View overlayView, View savedView) {
        this.visibility = visibility;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.savedView = savedView;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        transition.y(this);
    }

    @Override
    public final void onTransitionStart() {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        if (this.canRestoreView) {
            removeOverlayView();
        }
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    public final void removeOverlayView() {
        this.savedView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        this.canRestoreView = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        // A reversed end leaves the overlay and the tag in place.
        if (!isReverse) {
            removeOverlayView();
        }
    }

    @Override
    public final void onAnimationPause(Animator animation) {
        // Only the overlay is removed; the tag and canRestoreView stay, so a later resume can add
        // the view back.
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onAnimationResume(Animator animation) {
        View view = this.overlayView;
        if (view.getParent() == null) {
            this.sceneRoot.getOverlay().add(view);
        } else {
            this.visibility.d();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        if (isReverse) {
            this.savedView.setTag(R.id.save_overlay_view, this.overlayView);
            this.sceneRoot.getOverlay().add(this.overlayView);
            this.canRestoreView = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        removeOverlayView();
    }

    @Override
    public final void onTransitionStartReversed(Transition transition) {
        throw null;
    }

    @Override
    public final void onTransitionEndReversed(Transition transition) {
        throw null;
    }
}
