/*
 * Path edge that always reports itself visible and delegates to a target after subtracting a fixed
 * offset from the second coordinate.
 */
package unnamed;

public final class OffsetPathEdge extends UnitValue {
    public final PathTarget target;
    public final float yOffset;

    public OffsetPathEdge(PathTarget target, float yOffset) {
        super(0);
        this.target = target;
        this.yOffset = yOffset;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final void apply(float y, float w, float h, EdgePath output) {
        // For example, w = 10 and yOffset = 3 pass 7 to the target; y and h go through unchanged.
        float scaledY = w - yOffset;
        this.target.apply(y, scaledY, h, output);
    }
}
