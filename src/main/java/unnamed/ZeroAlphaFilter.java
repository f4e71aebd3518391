/*
 * A BaseFilter for a FabStateAnimator whose getOpacity always reports 0.0.
 */
package unnamed;

public final class ZeroAlphaFilter extends BaseFilter {
    @Override
    public final float getOpacity() {
        return 0.0f;
    }

    public ZeroAlphaFilter(FabStateAnimator animator) {
        super(animator);
    }
}
