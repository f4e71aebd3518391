/*
 * Flow collector step that applies each emitted PaneState to a SlidingPaneLayout and animates the
 * resulting relayout with a ChangeBounds transition. The pane is reached through the holder's
 * resultLoader, and when that is null the state is dropped.
 */
package unnamed;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

public final class PaneTransitionEmitter implements FlowEmitter {
    public final AsyncTaskHolder paneHost;

    public PaneTransitionEmitter(AsyncTaskHolder paneHost) {
        this.paneHost = paneHost;
    }

    @Override
    public final Object emit(Object obj, SuspendContinuation continuation) {
        PaneState state = (PaneState) obj;
        Object result;
        // Looked up on every emit, so a loader that is set or cleared later takes effect.
        ComponentDispatcher loader = this.paneHost.resultLoader;
        if (loader == null) {
            result = null;
        }
        else {
            SlidingPaneLayout pane = (SlidingPaneLayout) loader.target;
            pane.u0 = state;
            Transition transition = new ChangeBounds();
            transition.s = 300L;
            transition.z = BezierInterpolatorFactory.create(0.2f, 0.0f, 0.0f, 1.0f);
            // The delayed transition must begin before requestLayout so that the bounds change
            // caused by the new state is captured and animated.
            TransitionManagerUtils.beginDelayedTransition(pane, transition);
            pane.requestLayout();
            result = UnitValue.unit;
        }
        // Neither branch produces the suspended marker, so the emitter returns Unit in both cases.
        return result == CoroutineSuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.unit;
    }
}
