/*
 * Drives a floating action button's shadow by giving it a StateListAnimator that sets elevation
 * and translation Z for each drawable state. setElevation rebuilds that animator only while the
 * button still carries the one this class last installed, so an animator set by other code is left
 * in place; on API 21 it only refreshes the drawable state. createShadowAnimator supplies the set
 * for each state. In it, elevation jumps at once while translation Z moves over 100 ms, both
 * through the shared interpolator. Padding is recalculated at the end when a flag on the shadow
 * delegate's target is set, or when minimum size is enforced and the button is smaller than the
 * touch target.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public final class FabStateAnimator extends FloatingButtonBase 
 {
	  public StateListAnimator stateAnimator;

	  public FabStateAnimator(final FloatingActionButton actionButton, final ShadowDelegate shadowDelegate){
	    super(actionButton, shadowDelegate);
	  }

	  @Override
	  public final void setElevation(final float elevation, final float hoveredFocusedTranslationZ, final float pressedTranslationZ){
	    final int version = Build.VERSION.SDK_INT;
	    final FloatingActionButton fab = this.button;
	    // API 21 only refreshes the drawable state.
	    if (version == 21){
	      fab.refreshDrawableState();
	    }else{
	      // Animate the shadow size and Z translation.
	      if (fab.getStateListAnimator() == this.stateAnimator){
	        // A StateListAnimator uses the first state set that matches, so pressed is added
	        // before hovered and focused, and the enabled and empty fallbacks go last.
	        final StateListAnimator stateListAnimator = new StateListAnimator();

	        // Animate elevation and translationZ to the values for the different states.
	        stateListAnimator.addState(FloatingButtonBase.PRESSED_STATES, this.createShadowAnimator(elevation, pressedTranslationZ));
	        stateListAnimator.addState(FloatingButtonBase.HOVERED_FOCUSED_STATES, this.createShadowAnimator(elevation, hoveredFocusedTranslationZ));
	        stateListAnimator.addState(FloatingButtonBase.FOCUSED_STATES, this.createShadowAnimator(elevation, hoveredFocusedTranslationZ));
	        stateListAnimator.addState(FloatingButtonBase.HOVERED_STATES, this.createShadowAnimator(elevation, hoveredFocusedTranslationZ));

	        final AnimatorSet enabledAnimationSet = new AnimatorSet();
	        final ArrayList<Animator> enabledAnimatorsList = new ArrayList<Animator>();
	        // The enabled set plays in sequence: elevation is set instantly, then on API 22 to 24
	        // translation Z is animated to its current value over 100 ms, and finally it settles
	        // to 0 over 100 ms.
	        final ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(fab, "elevation", elevation).setDuration(0);
	        enabledAnimatorsList.add(shadowAnimator);
	        if (version >= 22 && version <= 24){
	          enabledAnimatorsList.add(ObjectAnimator.ofFloat(fab, View.TRANSLATION_Z, fab.getTranslationZ()).setDuration(100));
	        }
	        enabledAnimatorsList.add(ObjectAnimator.ofFloat(fab, View.TRANSLATION_Z, 0f).setDuration(100));
	        enabledAnimationSet.playSequentially(enabledAnimatorsList.toArray(new Animator[0]));
	        enabledAnimationSet.setInterpolator(FloatingButtonBase.SHADOW_INTERPOLATOR);
	        stateListAnimator.addState(FloatingButtonBase.ENABLED_STATES, enabledAnimationSet);

	        // Animate back to 0.
	        stateListAnimator.addState(FloatingButtonBase.EMPTY_STATES, this.createShadowAnimator(0, 0));

	        // Kept so a later call recognises its own animator on the button and rebuilds it with
	        // the new elevation values.
	        this.stateAnimator = stateListAnimator;
	        fab.setStateListAnimator(this.stateAnimator);
	      }
	    }

	    if (((FloatingActionButton)this.shadowDelegate.target).k0 || (this.enforceMinSize && fab.getSizeDimension() < minTouchTargetSize)){
	      this.updatePadding();
	    }
	  }

	  /**
	   * Both animators start together: for example (4, 8) sets elevation to 4 at once and moves
	   * translation Z to 8 over 100 ms; (0, 0) serves the empty state.
	   */
	  public final AnimatorSet createShadowAnimator(final float elevation, final float translationZ){
	    final AnimatorSet animatorSet = new AnimatorSet();
	    final FloatingActionButton fab = this.button;
	    animatorSet.play(ObjectAnimator.ofFloat(fab, "elevation", elevation).setDuration(0))
	               .with(ObjectAnimator.ofFloat(fab, View.TRANSLATION_Z, translationZ).setDuration(100));
	    animatorSet.setInterpolator(FloatingButtonBase.SHADOW_INTERPOLATOR);
	    return animatorSet;
	  }
	}
