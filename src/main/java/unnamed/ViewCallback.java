/*
 * Dispatches to a delegate and is told when a View is attached.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void dispatch(Object delegate);

    void onViewAttached(View view);
}
