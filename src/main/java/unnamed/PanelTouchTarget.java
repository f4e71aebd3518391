package unnamed;

import android.view.View;

/**
 * What TouchListenerDispatcher's default kind passes touches on to.
 */
public final class PanelTouchTarget {
    public View.OnTouchListener touchListener;
}
