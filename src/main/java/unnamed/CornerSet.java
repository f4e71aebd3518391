package unnamed;

public abstract class CornerSet {
    public final WindowInsetsCompat factory;
    public Insets2[] corners;

    public CornerSet() {
        this(new WindowInsetsCompat());
    }

    /**
     * The mask can cover bits 1 through 256, nine in all, and each set bit stores the insets in
     * its own slot. Mask 3 fills the slots for bits 1 and 2.
     */
    public void setCorner(int i, Insets2 insets) {
        if (this.corners == null) {
            this.corners = new Insets2[9];
        }
        for (int i2 = 1; i2 <= 256; i2 <<= 1) {
            if ((i2 & i) != 0) {
                this.corners[Bits.indexOf(i2)] = insets;
            }
        }
    }

    public final void applyCorners() {
        Insets2[] corners = this.corners;
        if (corners != null) {
            // Unset slots 0 and 1 fall back to the factory's insets, and the two are added into
            // one edge.
            Insets2 first = corners[0];
            Insets2 second = corners[1];
            WindowInsetsCompat factory = this.factory;
            Insets2 inset = second == null ? factory.impl.inset(2) : second;
            applyEdge(Insets2.add(first == null ? factory.impl.inset(1) : first, inset));
            // Corner setters are called only for slots that were set.
            Insets2 topLeft = this.corners[Bits.indexOf(16)];
            if (topLeft != null) {
                setTopLeftCorner(topLeft);
            }
            Insets2 topRight = this.corners[Bits.indexOf(32)];
            if (topRight != null) {
                setTopRightCorner(topRight);
            }
            Insets2 bottomRight = this.corners[Bits.indexOf(64)];
            if (bottomRight != null) {
                setBottomRightCorner(bottomRight);
            }
        }
    }

    public void setTopRightCorner(Insets2 insets) {
    }

    public void setTopLeftCorner(Insets2 insets) {
    }

    public void setBottomRightCorner(Insets2 insets) {
    }

    public abstract void applyEdge(Insets2 insets);

    public abstract WindowInsetsCompat createFactory();

    public abstract void applyCenter(Insets2 insets);

    public CornerSet(WindowInsetsCompat factory) {
        this.factory = factory;
    }
}
