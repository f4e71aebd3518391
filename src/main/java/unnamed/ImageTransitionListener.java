/*
 * Animator and transition callbacks that swap an ImageView's matrix around an animation, using the
 * view tag transition_image_transform as a one-matrix stash. applyEndMatrix and onAnimationPause
 * store a matrix there and show the end matrix. restoreStartMatrix and onAnimationResume reapply
 * the stored matrix and clear the slot.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.transition.Transition;

import com.nortalix.bspandroid.free.R;

public final class ImageTransitionListener extends AnimatorListenerAdapter implements TransitionCallbacks {
	public final ImageView imageView;
	public final Matrix startMatrix;
	public final Matrix endMatrix;
	/**
	 * Starts true and is cleared by both start callbacks and by the one-argument end callback, so
	 * after an animation starts, applyEndMatrix acts only if the last end call was the
	 * two-argument one with true.
	 */
	public boolean transformEnabled = true;

	public ImageTransitionListener(ImageView imageView, Matrix matrix, Matrix matrix2) {
		this.imageView = imageView;
		this.startMatrix = matrix;
		this.endMatrix = matrix2;
	}

	@Override
	public final void onTransitionStart(Transition transition) {
	}

	@Override
	public final void applyEndMatrix() {
		if (this.transformEnabled) {
			ImageView imageView = this.imageView;
			imageView.setTag(R.id.transition_image_transform, this.startMatrix);
			ImageViewTransforms.applyMatrix(imageView, this.endMatrix);
		}
	}

	@Override
	public final void onTransitionEnd(Transition transition) {
	}

	@Override
	public final void restoreStartMatrix() {
		ImageView imageView = this.imageView;
		// A null tag means nothing is stored or it was already restored, so a repeated call does
		// nothing; clearing the tag stops a stale matrix being reapplied later.
		Matrix matrix = (Matrix) imageView.getTag(R.id.transition_image_transform);
		if (matrix != null) {
			ImageViewTransforms.applyMatrix(imageView, matrix);
			imageView.setTag(R.id.transition_image_transform, null);
		}
	}

	@Override
	public final void onTransitionCancel(Transition transition) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		this.transformEnabled = false;
	}

	@Override
	public final void onAnimationPause(Animator animator) {
		// The animator must be an ObjectAnimator whose value is a Matrix, or the casts fail; the
		// value is stashed so onAnimationResume can put it back.
		Matrix matrix = (Matrix) ((ObjectAnimator) animator).getAnimatedValue();
		ImageView imageView = this.imageView;
		imageView.setTag(R.id.transition_image_transform, matrix);
		ImageViewTransforms.applyMatrix(imageView, this.endMatrix);
	}

	@Override
	public final void onAnimationResume(Animator animator) {
		ImageView imageView = this.imageView;
		Matrix matrix = (Matrix) imageView.getTag(R.id.transition_image_transform);
		if (matrix != null) {
			ImageViewTransforms.applyMatrix(imageView, matrix);
			imageView.setTag(R.id.transition_image_transform, null);
		}
	}

	@Override
	public final void onAnimationStart(Animator animator, boolean z) {
		this.transformEnabled = false;
	}

	@Override
	public final void onAnimationEnd(Animator animator, boolean z) {
		this.transformEnabled = z;
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		this.transformEnabled = false;
	}

	@Override
	public final void onTransitionPause(Transition transition) {
		throw null;
	}

	@Override
	public final void onTransitionResume(Transition transition) {
		throw null;
	}
}
