package unnamed;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * What TouchListenerDispatcher's popup kind (4) reads: the popup, its handler and the resize runnable.
 */
public final class PopupTouchTarget {
    public Runnable resizeRunnable;
    public Handler handler;
    public PopupWindow popup;
}
