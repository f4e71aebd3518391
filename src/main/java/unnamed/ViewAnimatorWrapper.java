/*
 * Wraps a View's property animator behind a weak reference. Each method looks the view up again
 * and does nothing once the view has been garbage-collected, so the wrapper never keeps the view
 * alive.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {

    public final WeakReference viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference(view);
    }

    public final void cancel() {
        // animate() returns the view's single shared animator, so calls made through different
        // methods configure the same animation.
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration(long j) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().setDuration(j);
        }
    }

    public final void translationY(float f) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
    }

    public final void alpha(float f) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().alpha(f);
        }
    }

    public final void setListener(ViewAnimationListener listener) {
        View view = (View) viewRef.get();
        if (view != null) {
            // A null listener clears the animator's current listener instead of leaving the old
            // one in place.
            if (listener != null) {
                view.animate().setListener(new ViewAnimationListenerBridge(listener, 3, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }
}
