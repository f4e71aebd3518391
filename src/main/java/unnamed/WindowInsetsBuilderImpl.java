package unnamed;

import android.view.WindowInsets;

/**
 * Each setter writes one platform inset type regardless of its name; for example, setTopLeftCorner
 * sets the system gesture insets.
 */
public class WindowInsetsBuilderImpl extends CornerSet {
    public final WindowInsets.Builder platformBuilder;

    public WindowInsetsBuilderImpl(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets windowInsets = windowInsetsCompat.toWindowInsets();
        // A compat object with no platform insets starts from an empty builder.
        this.platformBuilder = windowInsets != null ? WindowInsetsHelper.newWindowInsetsBuilder(windowInsets) : WindowInsetsHelper.newWindowInsetsBuilder();
    }

    public WindowInsetsBuilderImpl() {
        this.platformBuilder = WindowInsetsHelper.newWindowInsetsBuilder();
    }

    @Override
    public WindowInsetsCompat createFactory() {
        // Pending values are applied before build() so they appear in the result.
        applyCorners();
        WindowInsetsCompat windowInsetsForView = WindowInsetsCompat.getInsetsForView(null, this.platformBuilder.build());
        // Set after getInsetsForView, so these replace whatever that call derived.
        windowInsetsForView.impl.setOverriddenInsets(this.corners);
        return windowInsetsForView;
    }

    @Override
    public void setTopRightCorner(Insets2 insets2) {
        WindowInsetsHelper.setMandatorySystemGestureInsets(this.platformBuilder, insets2.toPlatformInsets());
    }

    @Override
    public void applyEdge(Insets2 insets2) {
        WindowInsetsHelper.setStableInsets(this.platformBuilder, insets2.toPlatformInsets());
    }

    @Override
    public void setTopLeftCorner(Insets2 insets2) {
        WindowInsetsHelper.setSystemGestureInsets(this.platformBuilder, insets2.toPlatformInsets());
    }

    @Override
    public void applyCenter(Insets2 insets2) {
        WindowInsetsHelper.setSystemWindowInsets(this.platformBuilder, insets2.toPlatformInsets());
    }

    @Override
    public void setBottomRightCorner(Insets2 insets2) {
        WindowInsetsHelper.setTappableElementInsets(this.platformBuilder, insets2.toPlatformInsets());
    }
}
