/*
 * Runs an action once, just before a view's next draw. runOnNextDraw registers one runner as both
 * the pre-draw and the attach-state listener. The first pre-draw removes both registrations and
 * runs the action, while detaching removes them without running it. The stored observer is
 * refreshed on attach, because a view's observer can change.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnNextDrawRunner implements
        ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final View view;
    public ViewTreeObserver observer;
    public final Runnable action;

    public OnNextDrawRunner(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static void runOnNextDraw(View view, Runnable runnable) {
        if (view == null) {
            // A null view is reported, and nothing is registered.
            ErrorReporter.reportNull("view == null");
            return;
        }

        OnNextDrawRunner runner = new OnNextDrawRunner(view, runnable);

        view.getViewTreeObserver().addOnPreDrawListener(runner);
        view.addOnAttachStateChangeListener(runner);
    }

    @Override
    public final boolean onPreDraw() {
        // The stored observer may no longer be alive, so removal falls back to the view's current
        // observer.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
        action.run();
        // Returning true lets this draw go ahead.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Detaching cancels the action for good, so it will not run after a later reattach.
        this.view.removeOnAttachStateChangeListener(this);
    }
}
