/*
 * Collects Insets per bit of an inset-type mask in a nine-slot array, then pushes them to subclass
 * hooks. setCorner may be called any number of times before applyCorners. applyCorners adds slots
 * 0 and 1 together for applyEdge, using the factory's insets for any slot left unset, and then
 * passes slots 4 to 6 to the three corner hooks. If setCorner was never called, applyCorners does
 * nothing.
 */
package unnamed;

import androidx.core.graphics.Insets;

public abstract class CornerSet {
    public final WindowInsetsCompat factory;
    public Insets[] corners;

    public CornerSet() {
        this(new WindowInsetsCompat());
    }

    public void setCorner(int i, Insets insets) {
        if (this.corners == null) {
            this.corners = new Insets[9];
        }
        // Bits 1 through 256 map to indexes 0 to 8, so a mask can set several slots at once.
        // Example: a mask of 3 stores the same insets in slots 0 and 1. Higher bits are ignored.
        for (int i2 = 1; i2 <= 256; i2 <<= 1) {
            if ((i2 & i) != 0) {
                this.corners[Integer.numberOfTrailingZeros(i2)] = insets;
            }
        }
    }

    public final void applyCorners() {
        Insets[] corners = this.corners;
        if (corners != null) {
            Insets first = corners[0];
            Insets second = corners[1];
            WindowInsetsCompat factory = this.factory;
            // An unset slot falls back to the factory's own insets for the matching type, 1 or 2,
            // so applyEdge always receives a sum.
            Insets inset = second == null ? factory.impl.inset(2) : second;
            applyEdge(Insets.add(first == null ? factory.impl.inset(1) : first, inset));
            Insets topLeft = this.corners[Integer.numberOfTrailingZeros(16)];
            if (topLeft != null) {
                setTopLeftCorner(topLeft);
            }
            Insets topRight = this.corners[Integer.numberOfTrailingZeros(32)];
            if (topRight != null) {
                setTopRightCorner(topRight);
            }
            Insets bottomRight = this.corners[Integer.numberOfTrailingZeros(64)];
            if (bottomRight != null) {
                setBottomRightCorner(bottomRight);
            }
        }
    }

    /**
     * The three corner hooks do nothing by default; subclasses override the ones they support.
     */
    public void setTopRightCorner(Insets insets) {
    }

    public void setTopLeftCorner(Insets insets) {
    }

    public void setBottomRightCorner(Insets insets) {
    }

    public abstract void applyEdge(Insets insets);

    public abstract WindowInsetsCompat createFactory();

    public abstract void applyCenter(Insets insets);

    public CornerSet(WindowInsetsCompat factory) {
        this.factory = factory;
    }
}
