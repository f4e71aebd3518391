package unnamed;

/**
 * A panel of controls whose changed state is applied later.
 */
public final class ControlPanel {
    public boolean changed;

    public final void applyState(boolean animate, boolean force) {
        this.changed = false;
    }
}
