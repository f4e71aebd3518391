/*
 * Transition listener that runs a stored action when a transition ends. The pause, cancel, idle
 * and done callbacks do nothing.
 */
package unnamed;

import androidx.transition.Transition;

public final class RunnableTransitionListener implements TransitionListener {
  public final RunnableTask2 action;

  public RunnableTransitionListener(RunnableTask2 action) {
    this.action = action;
  }

  @Override
  public final void onTransitionCancel(Transition transition) {
  }

  @Override
  public final void onTransitionEnd(Transition transition) {
    // Routes through runAction so that a transition ending and a direct runAction call run the
    // same action.
    runAction(transition);
  }

  @Override
  public final void onTransitionPause(Transition transition) {
  }

  @Override
  public final void onTransitionStart(Transition transition) {
    throw null;
  }

  @Override
  public final void runAction(Transition transition) {
    this.action.run();
  }

  @Override
  public final void onTransitionIdle() {
  }

  @Override
  public final void onTransitionDone() {
  }
}
