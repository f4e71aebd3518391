/*
 * BaseDrawable built from a DrawableSource that always reports itself as stateful.
 */
package unnamed;

public final class StatefulDrawable extends BaseDrawable {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulDrawable(DrawableSource src) {
        super(src);
    }
}
