/*
 * Builds WindowInsetsCompat on top of the platform WindowInsets.Builder. Each overridden setter
 * converts an androidx Insets to the platform type and stores it on platformBuilder as one inset
 * kind. createFactory builds the platform insets, wraps them, and sets the corners array as
 * overridden insets.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsBuilderImpl extends CornerSet {
    public final WindowInsets.Builder platformBuilder;

    public WindowInsetsBuilderImpl(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets windowInsets = windowInsetsCompat.toWindowInsets();
        // The builder is seeded from the given insets when they convert to platform WindowInsets,
        // and starts empty when that conversion returns null.
        this.platformBuilder = windowInsets != null ? WindowInsetsHelper.newWindowInsetsBuilderFrom(windowInsets) : WindowInsetsHelper.newWindowInsetsBuilder();
    }

    public WindowInsetsBuilderImpl() {
        this.platformBuilder = WindowInsetsHelper.newWindowInsetsBuilder();
    }

    @Override
    public WindowInsetsCompat createFactory() {
        // applyCorners runs before build(), so anything it writes to platformBuilder ends up in
        // the built insets.
        applyCorners();
        WindowInsetsCompat windowInsetsForView = WindowInsetsCompat.toWindowInsetsCompat(null, this.platformBuilder.build());
        // Set after toWindowInsetsCompat, so these replace whatever that call derived.
        windowInsetsForView.impl.setOverriddenInsets(this.corners);
        return windowInsetsForView;
    }

    @Override
    public void setTopRightCorner(Insets insets2) {
        // Despite the name, this sets the mandatory system gesture insets, and the sibling setters
        // likewise map to stable, system gesture, system window and tappable element insets.
        WindowInsetsHelper.setMandatorySystemGestureInsets(this.platformBuilder, insets2.toPlatformInsets());
    }

    @Override
    public void applyEdge(Insets insets2) {
        WindowInsetsHelper.setStableInsets(this.platformBuilder, insets2.toPlatformInsets());
    }

    @Override
    public void setTopLeftCorner(Insets insets2) {
        WindowInsetsHelper.setSystemGestureInsets(this.platformBuilder, insets2.toPlatformInsets());
    }

    @Override
    public void applyCenter(Insets insets2) {
        WindowInsetsHelper.setSystemWindowInsets(this.platformBuilder, insets2.toPlatformInsets());
    }

    @Override
    public void setBottomRightCorner(Insets insets2) {
        WindowInsetsHelper.setTappableElementInsets(this.platformBuilder, insets2.toPlatformInsets());
    }
}
