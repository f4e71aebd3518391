package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * Insets read from a platform WindowInsets.
 */
public class InsetsImplWithWindow extends InsetsImpl {
    public final WindowInsets platformInsets;
    // the visible insets of the root view, where known
    public Insets consumedInsets;

    public InsetsImplWithWindow(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host);
        this.platformInsets = platformInsets;
    }

    @Override
    public Insets getSystemWindowInsets() {
        return Insets.of(this.platformInsets.getSystemWindowInsetLeft(), this.platformInsets.getSystemWindowInsetTop(),
                this.platformInsets.getSystemWindowInsetRight(), this.platformInsets.getSystemWindowInsetBottom());
    }
}
