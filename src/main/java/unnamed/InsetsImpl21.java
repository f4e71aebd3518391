package unnamed;

import android.view.WindowInsets;

/**
 * Platform insets from API 21.
 */
public class InsetsImpl21 extends InsetsImplWithWindow {
    public InsetsImpl21(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
