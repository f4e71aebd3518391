package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

// Waits for the first draw of a view.
public class DrawListenerHolder implements ViewTreeObserver.OnDrawListener {
    public DrawState state;
    public View view;

    @Override
    public void onDraw() {
    }
}
