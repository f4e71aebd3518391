/*
 * Transition listener that calls owner.replaceTargets with arg, items and null when a transition
 * starts. It removes itself when the transition ends, so the call happens once per run. Pause,
 * resume and cancel do nothing.
 */
package unnamed;

import android.transition.Transition;

import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public final class SharedElementTransitionListener implements Transition.TransitionListener {
    public final FragmentTransitionImpl owner;
    public final Object arg;
    public final ArrayList items;

    public SharedElementTransitionListener(final FragmentTransitionImpl owner, final Object arg, final ArrayList items) {
        this.owner = owner;
        this.arg = arg;
        this.items = items;
    }

    @Override
    public final void onTransitionCancel(final Transition transition) {}

    @Override
    public final void onTransitionEnd(final Transition transition) {
        // Without this removal, a reused transition would repeat the target replacement; cancel
        // leaves the listener attached.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(final Transition transition) {}

    @Override
    public final void onTransitionResume(final Transition transition) {}

    @Override
    public final void onTransitionStart(final Transition transition) {
        owner.replaceTargets(arg, items, null);
    }
}
