/*
 * Holds a View for later access; as a ValueProvider, its get always returns null.
 */
package unnamed;

import android.view.View;

public class ViewWrapper implements ValueProvider {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    @Override
    public final Object get() {
        return null;
    }
}
