package unnamed;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * Controls the system bars through a window's WindowInsetsController (API 30 and later).
 */
public final class InsetsControllerHolder {
    public final int kind;
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerHolder(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
