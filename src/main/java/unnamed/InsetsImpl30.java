package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * Platform insets from API 30, which reports the insets of each type itself.
 */
public class InsetsImpl30 extends GestureWindowInsets {
    public static final WindowInsetsCompat CONSUMED = WindowInsetsCompat.toWindowInsetsCompat(null, WindowInsets.CONSUMED);

    public InsetsImpl30(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    // The type bits of WindowInsetsCompat.Type and WindowInsets.Type are the same.
    @Override
    public Insets inset(int typeMask) {
        return Insets.toCompatInsets(this.platformInsets.getInsets(typeMask));
    }
}
