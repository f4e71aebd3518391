/*
 * A Runnable that captures a dispatcher, the rendered Surface and its render time in milliseconds
 * as final fields, all set once at construction.
 */
package unnamed;

import android.view.Surface;

public class SurfaceRenderedEvent implements Runnable {
    public final PairHolder dispatcher;
    public final Surface surface;
    public final long renderTimeMs;

    public SurfaceRenderedEvent(PairHolder dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
    }
}
