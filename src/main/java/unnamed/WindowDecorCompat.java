/*
 * Forwards to Window.setDecorFitsSystemWindows, which decides whether the decor view fits system
 * window insets.
 */
package unnamed;

import android.view.Window;

public abstract class WindowDecorCompat {
    public static void setFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
