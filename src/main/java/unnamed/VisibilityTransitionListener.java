/*
 * Animator and transition listener that hides or shows a view when its animation finishes. While
 * the animation runs it suppresses layout on the view's parent. When the animation ends without
 * being cancelled, it applies the target visibility and invalidates the parent. Layout suppression
 * is then released.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class VisibilityTransitionListener extends AnimatorListenerAdapter implements TransitionListener {
	public final View view;
	/**
	 * This is the visibility applied at the end. Value 0 is View.VISIBLE, which the reverse-start
	 * and resume paths set instead.
	 */
	public final int visibility;
	public final ViewGroup parent;
	public final boolean suppressible;
	public boolean suppressed;
	public boolean cancelled;

	public VisibilityTransitionListener(View view, int visibility) {
		this.cancelled = false;
		this.view = view;
		this.visibility = visibility;
		// The parent is captured at construction, so every later invalidate or suppression targets
		// that parent even if the view is moved.
		this.parent = (ViewGroup)view.getParent();
		this.suppressible = true;
		this.suppressLayout(true);
	}

	public final void suppressLayout(final boolean suppress) {
		// The call only goes through when the state actually changes and a parent exists, so
		// repeated calls do not toggle the parent's suppression twice.
		if (this.suppressible && this.suppressed != suppress && this.parent != null) {
			this.suppressed = suppress;
			ViewGroupHelper.setSuppressLayout(this.parent, suppress);
		}
	}

	@Override
	public final void onAnimationStart(final Animator animator) {
	}

	@Override
	public final void onAnimationCancel(final Animator animator) {
		// The cancel flag stops the end callbacks from applying the target visibility. Layout is
		// still unsuppressed.
		this.cancelled = true;
	}

	@Override
	public final void onAnimationRepeat(final Animator animator) {
	}

	@Override
	public final void onAnimationEnd(final Animator animator) {
		if (!this.cancelled) {
			TransitionViewHelper.setVisibility(this.view, this.visibility);
			if (this.parent != null) {
				this.parent.invalidate();
			}
		}
		this.suppressLayout(false);
	}

	@Override
	public final void onTransitionStarted(final Transition transition) {
		throw null;
	}

	@Override
	public final void onTransitionEnded(final Transition transition) {
		throw null;
	}

	@Override
	public final void onTransitionStart(final Transition transition) {
	}

	@Override
	public final void onTransitionEnd(final Transition transition) {
		transition.y(this);
	}

	@Override
	public final void onTransitionCancel(final Transition transition) {
	}

	@Override
	public final void onAnimationStart(final Animator animator, final boolean b) {
		// When the animation starts in reverse, the view is made visible again right away.
		if (b) {
			TransitionViewHelper.setVisibility(this.view, 0);
			if (this.parent != null) {
				this.parent.invalidate();
			}
		}
	}

	@Override
	public final void onAnimationEnd(final Animator animator, final boolean b) {
		// A reverse end is ignored here, which leaves the view as set by the reverse start.
		if (!b) {
			if (!this.cancelled) {
				TransitionViewHelper.setVisibility(this.view, this.visibility);
				if (this.parent != null) {
					this.parent.invalidate();
				}
			}
			this.suppressLayout(false);
		}
	}

	@Override
	public final void onTransitionPause() {
		// On pause the final visibility is applied and suppression is released. Resume undoes both
		// steps.
		this.suppressLayout(false);
		if (!this.cancelled) {
			TransitionViewHelper.setVisibility(this.view, this.visibility);
		}
	}

	@Override
	public final void onTransitionResume() {
		this.suppressLayout(true);
		if (!this.cancelled) {
			TransitionViewHelper.setVisibility(this.view, 0);
		}
	}
}
