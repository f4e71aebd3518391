package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * Builds insets before API 29 by replacing values of the platform insets it starts from.
 */
public class InsetsBuilder20 extends CornerSet {
    public WindowInsets platformInsets;

    public InsetsBuilder20(WindowInsetsCompat insets) {
        super(insets);
        this.platformInsets = insets.toWindowInsets();
    }

    @Override
    public WindowInsetsCompat createFactory() {
        applyCorners();
        return WindowInsetsCompat.toWindowInsetsCompat(null, this.platformInsets);
    }

    @Override
    public void applyCenter(Insets insets) {
        if (this.platformInsets != null) {
            this.platformInsets = this.platformInsets.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
        }
    }

    // Platform insets before API 29 can't take new stable insets.
    @Override
    public void applyEdge(Insets insets) {
    }
}
