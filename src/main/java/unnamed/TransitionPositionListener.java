/*
 * The view tag R.id.transitionPosition on viewInHierarchy is the state that successive listeners
 * share. The constructor takes any position an earlier, cancelled listener stored there and clears
 * the tag. A cancel writes the moving view's current absolute position back into that tag. Pause
 * and resume swap the terminal translation in and out. The end of the transition fixes the
 * terminal translation and detaches the listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.transition.Transition;
import android.view.View;

import com.nortalix.bspandroid.free.R;

/**
 * Follows a translation made by a slide transition: a cancelled animation leaves the position it
 * reached on the view in the hierarchy, so the next transition starts there, and the end of the
 * transition puts the moving view at its terminal translation.
 */
public final class TransitionPositionListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
    public final View movingView;
    public final View viewInHierarchy;
    public final int startX;
    public final int startY;
    public final float terminalX;
    public final float terminalY;
    public int[] transitionPosition;
    public float pausedX;
    public float pausedY;

    public TransitionPositionListener(View movingView, View viewInHierarchy, int startX, int startY, float terminalX, float terminalY) {
        this.movingView = movingView;
        this.viewInHierarchy = viewInHierarchy;
        // The current translation is subtracted so that startX plus a later translation gives the
        // absolute position. For example, a startX of 100 with a translation of 30 stores 70, and
        // a cancel at a translation of 50 then records 120.
        this.startX = startX - Math.round(movingView.getTranslationX());
        this.startY = startY - Math.round(movingView.getTranslationY());
        this.terminalX = terminalX;
        this.terminalY = terminalY;
        // Reuses the array left by an earlier cancelled transition on this view, so repeated
        // cancels do not allocate a new one each time.
        this.transitionPosition = (int[]) viewInHierarchy.getTag(R.id.transitionPosition);
        if (this.transitionPosition != null) {
            // Clearing the tag means a stored position is taken up by one listener only and is not
            // read twice.
            viewInHierarchy.setTag(R.id.transitionPosition, null);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (this.transitionPosition == null) {
            // An array is allocated only when the constructor found none to reuse.
            this.transitionPosition = new int[2];
        }
        this.transitionPosition[0] = Math.round(this.startX + this.movingView.getTranslationX());
        this.transitionPosition[1] = Math.round(this.startY + this.movingView.getTranslationY());
        this.viewInHierarchy.setTag(R.id.transitionPosition, this.transitionPosition);
    }

    @Override
    public final void onAnimationPause(Animator animation) {
        // While paused, the view shows its terminal translation; the reached translation is saved
        // so that onAnimationResume can put it back.
        this.pausedX = this.movingView.getTranslationX();
        this.pausedY = this.movingView.getTranslationY();
        this.movingView.setTranslationX(this.terminalX);
        this.movingView.setTranslationY(this.terminalY);
    }

    @Override
    public final void onAnimationResume(Animator animation) {
        this.movingView.setTranslationX(this.pausedX);
        this.movingView.setTranslationY(this.pausedY);
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        this.movingView.setTranslationX(this.terminalX);
        this.movingView.setTranslationY(this.terminalY);
        // Detaching here stops this listener from reacting if the same Transition object runs
        // again.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }
}
